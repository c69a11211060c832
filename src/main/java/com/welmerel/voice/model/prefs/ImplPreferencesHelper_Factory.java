package com.welmerel.voice.model.prefs;

import dagger.internal.Factory;

/**
 * ImplPreferencesHelper needs nothing, so one shared factory instance builds a fresh helper on
 * every get().
 */
public enum ImplPreferencesHelper_Factory implements Factory<ImplPreferencesHelper> {
  INSTANCE;

  @Override
  public ImplPreferencesHelper get() {
    return new ImplPreferencesHelper();
  }

  public static Factory<ImplPreferencesHelper> create() {
    return INSTANCE;
  }
}
