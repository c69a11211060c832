/*
 * Dagger factory that builds NewEventPresenter. get takes a DataManager from its provider, runs
 * the constructor, then applies members injection to the new instance before returning it. create
 * is the static entry point that wires both dependencies.
 */
package com.welmerel.voice.ui.activity;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewEventPresenter_Factory implements Factory<NewEventPresenter> {
  private final MembersInjector<NewEventPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public NewEventPresenter_Factory(
      MembersInjector<NewEventPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public NewEventPresenter get() {
    NewEventPresenter instance =
        new NewEventPresenter(
            mDataManagerProvider.get());
    // Members injection has to follow construction because it works on the finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NewEventPresenter> create(
      MembersInjector<NewEventPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new NewEventPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
