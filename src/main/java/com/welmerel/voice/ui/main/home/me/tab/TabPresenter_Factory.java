/*
 * Builds TabPresenter instances for dependency injection. get constructs a presenter with a
 * DataManager from the provider, then lets the members injector fill any injected fields before
 * returning it. The static create method wraps the two collaborators in a new factory.
 */
package com.welmerel.voice.ui.main.home.me.tab;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabPresenter_Factory implements Factory<TabPresenter> {
  private final MembersInjector<TabPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public TabPresenter_Factory(
      MembersInjector<TabPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TabPresenter get() {
    TabPresenter instance = new TabPresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TabPresenter> create(
      MembersInjector<TabPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new TabPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
