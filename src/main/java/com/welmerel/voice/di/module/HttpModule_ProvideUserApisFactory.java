/*
 * Supplies UserApis by calling HttpModule.provideUserApis with the Retrofit fetched from the
 * provider on each get().
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.http.api.UserApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideUserApisFactory implements Factory<UserApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideUserApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    // These checks run only when assertions are enabled. Without them, a null argument goes
    // unnoticed until get() runs.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApis get() {
    // Retrofit is fetched per call and the module is invoked per call, so this class caches
    // nothing.
    UserApis provided = module.provideUserApis(retrofitProvider.get());
    if (provided == null) {
      // Rejects a null module result immediately, so injection never yields a null UserApis.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideUserApisFactory(module, retrofitProvider);
  }
}
