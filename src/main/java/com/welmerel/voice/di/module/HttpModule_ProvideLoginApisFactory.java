/*
 * Supplies LoginApis by handing the provider's Retrofit to HttpModule.provideLoginApis each time
 * get() runs.
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.http.api.LoginApis;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideLoginApisFactory implements Factory<LoginApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideLoginApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    // These checks are active only when assertions are enabled. Without them a null argument is
    // kept and fails on the first get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApis get() {
    // Retrofit is requested before the module method runs, so an exception in the Retrofit
    // provider surfaces from this call.
    LoginApis provided = module.provideLoginApis(retrofitProvider.get());
    if (provided == null) {
      // A null LoginApis from the module stops here with a NullPointerException rather than being
      // returned.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideLoginApisFactory(module, retrofitProvider);
  }
}
