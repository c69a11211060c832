/*
 * Supplies a new HomePresenter on every get(): the presenter is built with a DataManager from the
 * provider, and the members injector then completes it before it is returned.
 */
package com.welmerel.voice.ui.main.home;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // Checked only with assertions enabled, as are the other null checks here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // The provider is asked once per call, so its own scoping decides whether presenters share one
    // DataManager.
    HomePresenter instance = new HomePresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new HomePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
