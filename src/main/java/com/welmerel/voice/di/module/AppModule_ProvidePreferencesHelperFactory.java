/*
 * Dagger factory that gets an ImplPreferencesHelper from its provider and returns whatever
 * AppModule.providePreferencesHelper makes of it. DaggerAppComponent feeds it the
 * ImplPreferencesHelper factory and caches the result, so the cookie interceptor and the
 * DataManager share one instance.
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.model.prefs.ImplPreferencesHelper;
import com.welmerel.voice.model.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final AppModule module;

  private final Provider<ImplPreferencesHelper> helperProvider;

  public AppModule_ProvidePreferencesHelperFactory(AppModule module, Provider<ImplPreferencesHelper> helperProvider) {
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public PreferencesHelper get() {
    PreferencesHelper provided = module.providePreferencesHelper(helperProvider.get());
    // A null from the module fails here with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PreferencesHelper> create(AppModule module, Provider<ImplPreferencesHelper> helperProvider) {
    return new AppModule_ProvidePreferencesHelperFactory(module, helperProvider);
  }
}
