/*
 * Makes SplashPresenter objects for the graph: each get() builds a new presenter with a
 * DataManager from the provider and then runs member injection on it.
 */
package com.welmerel.voice.ui.splash;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // Takes effect only with assertions enabled; a null otherwise fails inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Constructor injection happens first, so the DataManager is available to the constructor
    // while injected fields are not.
    SplashPresenter instance = new SplashPresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new SplashPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
