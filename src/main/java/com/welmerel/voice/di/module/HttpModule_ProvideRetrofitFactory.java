/*
 * Builds the Retrofit instance with HttpModule.provideRetrofit from the PreferencesHelper the
 * provider gives. As a Factory<Retrofit>, it fits the Provider<Retrofit> parameter that the API
 * factories in this package take.
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.model.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public HttpModule_ProvideRetrofitFactory(HttpModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
    // These asserts are checked only when assertions are enabled. Otherwise a null argument is
    // accepted and fails in get().
    assert module != null;
    this.module = module;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public Retrofit get() {
    // Every get() asks for PreferencesHelper and calls provideRetrofit again. Nothing here reuses
    // an earlier Retrofit.
    Retrofit provided = module.provideRetrofit(preferencesHelperProvider.get());
    if (provided == null) {
      // A null Retrofit is rejected here, so no API factory receives null from this source.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Retrofit> create(HttpModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new HttpModule_ProvideRetrofitFactory(module, preferencesHelperProvider);
  }
}
