/*
 * Dagger factory for the DataManager binding. Each get pulls an IHttpHelper and a
 * PreferencesHelper from their providers and passes them to AppModule.provideDataManager.
 * DaggerAppComponent wraps this factory in a scoped provider, so get runs once per component.
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.http.IHttpHelper;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<IHttpHelper> httpHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AppModule_ProvideDataManagerFactory(AppModule module,
      Provider<IHttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    assert module != null;
    this.module = module;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    // The http helper is fetched before the preferences helper. With the scoped providers
    // DaggerAppComponent passes in, both are the shared instances.
    DataManager provided =
        module.provideDataManager(httpHelperProvider.get(), preferencesHelperProvider.get());
    // A null from AppModule becomes a NullPointerException here instead of reaching injected
    // fields.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataManager> create(AppModule module,
      Provider<IHttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider,
        preferencesHelperProvider);
  }
}
