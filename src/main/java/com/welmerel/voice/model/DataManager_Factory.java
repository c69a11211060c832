/*
 * Supplies DataManager objects through Dagger's Factory interface. The constructor keeps two
 * providers, and each get() call asks both for a value and builds a new DataManager from them,
 * HTTP helper first and preferences helper second.
 */
package com.welmerel.voice.model;

import com.welmerel.voice.http.IHttpHelper;
import com.welmerel.voice.model.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<IHttpHelper> httpHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DataManager_Factory(Provider<IHttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // These checks run only when the JVM enables assertions; otherwise a null provider is stored
    // and fails at the first get().
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    return new DataManager(httpHelperProvider.get(), preferencesHelperProvider.get());
  }

  /**
   * Static shortcut for the constructor that returns the object typed as Factory<DataManager>.
   */
  public static Factory<DataManager> create(Provider<IHttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DataManager_Factory(httpHelperProvider, preferencesHelperProvider);
  }
}
