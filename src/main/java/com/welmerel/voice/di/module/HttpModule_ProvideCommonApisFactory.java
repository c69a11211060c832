/*
 * Supplies CommonApis by passing the Retrofit from retrofitProvider to
 * HttpModule.provideCommonApis on every get().
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.http.api.CommonApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideCommonApisFactory implements Factory<CommonApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideCommonApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    // Asserts are skipped when assertions are disabled, so a null module or provider is stored and
    // only fails later inside get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApis get() {
    // Nothing is cached here. Two get() calls make two module calls, and each one receives a
    // freshly requested Retrofit.
    CommonApis provided = module.provideCommonApis(retrofitProvider.get());
    if (provided == null) {
      // Rejects a null result at once, so the object graph is never handed a null CommonApis.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CommonApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideCommonApisFactory(module, retrofitProvider);
  }
}
