/*
 * Dagger factory for NewPersonPresenter: get() builds a presenter with a DataManager taken from
 * the provider, runs the members injector on it, and returns it. Every get() call makes a new
 * instance.
 */
package com.welmerel.voice.ui.mine.person;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewPersonPresenter_Factory implements Factory<NewPersonPresenter> {
  private final MembersInjector<NewPersonPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public NewPersonPresenter_Factory(
      MembersInjector<NewPersonPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise null arguments are stored
    // without a check.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewPersonPresenter get() {
    NewPersonPresenter instance =
        new NewPersonPresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NewPersonPresenter> create(
      MembersInjector<NewPersonPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new NewPersonPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
