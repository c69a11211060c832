/*
 * Dagger factory that builds VoteDetailPresenter. It passes the DataManager from its provider to
 * the constructor and then runs member injection on the new instance.
 */
package com.welmerel.voice.ui.main.detail;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoteDetailPresenter_Factory implements Factory<VoteDetailPresenter> {
  private final MembersInjector<VoteDetailPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public VoteDetailPresenter_Factory(
      MembersInjector<VoteDetailPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public VoteDetailPresenter get() {
    // Each get() creates a new presenter with a DataManager drawn from the provider at that
    // moment.
    VoteDetailPresenter instance = new VoteDetailPresenter(mDataManagerProvider.get());
    // Member injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VoteDetailPresenter> create(
      MembersInjector<VoteDetailPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new VoteDetailPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
