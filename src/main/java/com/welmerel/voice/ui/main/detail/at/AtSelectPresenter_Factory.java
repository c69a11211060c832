/*
 * Builds AtSelectPresenter instances for dependency injection. Construction takes a DataManager
 * from the provider, and members injection then runs on the finished object. Callers get the
 * factory through create, and each get returns a new presenter.
 */
package com.welmerel.voice.ui.main.detail.at;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtSelectPresenter_Factory implements Factory<AtSelectPresenter> {
  private final MembersInjector<AtSelectPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public AtSelectPresenter_Factory(
      MembersInjector<AtSelectPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These asserts check their arguments only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AtSelectPresenter get() {
    // Constructor injection happens first and members injection second, so injected fields and
    // methods are only present after the constructor has returned.
    AtSelectPresenter instance = new AtSelectPresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AtSelectPresenter> create(
      MembersInjector<AtSelectPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new AtSelectPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
