/*
 * Builds JoinEventPresenter instances for Dagger. The constructor stores a members injector and a
 * DataManager provider. Each get call builds a new presenter from a fresh provider value, then
 * runs member injection on it, so injected fields are set after the constructor returns.
 */
package com.welmerel.voice.ui.activity.join;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinEventPresenter_Factory implements Factory<JoinEventPresenter> {
  private final MembersInjector<JoinEventPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public JoinEventPresenter_Factory(
      MembersInjector<JoinEventPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise null arguments are stored
    // as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public JoinEventPresenter get() {
    JoinEventPresenter instance = new JoinEventPresenter(mDataManagerProvider.get());
    // Injection happens after construction, so the presenter's constructor cannot rely on
    // member-injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JoinEventPresenter> create(
      MembersInjector<JoinEventPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new JoinEventPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
