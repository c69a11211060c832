/*
 * Supplies MessageApis by giving HttpModule.provideMessageApis the Retrofit from the injected
 * provider on every get().
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.http.api.MessageApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideMessageApisFactory implements Factory<MessageApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideMessageApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts do nothing when assertions are disabled. In that case a null module or
    // provider only fails when get() first runs.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessageApis get() {
    // The module method runs again on every call. Whether callers share one MessageApis depends on
    // the module or on a scope outside this class.
    MessageApis provided = module.provideMessageApis(retrofitProvider.get());
    if (provided == null) {
      // Turns a null module result into an immediate failure, with the non-null contract stated in
      // the message.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MessageApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideMessageApisFactory(module, retrofitProvider);
  }
}
