/*
 * Builds VotePublishPresenter for Dagger: get constructs one with a DataManager from its provider,
 * runs the members injector, and returns a new instance on each call. create is the static entry
 * point that wires the two dependencies in.
 */
package com.welmerel.voice.ui.main.publish;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VotePublishPresenter_Factory implements Factory<VotePublishPresenter> {
  private final MembersInjector<VotePublishPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public VotePublishPresenter_Factory(
      MembersInjector<VotePublishPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These asserts take effect only when Java assertions are enabled; otherwise null dependencies
    // are stored without complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public VotePublishPresenter get() {
    VotePublishPresenter instance =
        new VotePublishPresenter(mDataManagerProvider.get());
    // Member injection runs after construction, so the constructor can rely only on the
    // DataManager argument.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VotePublishPresenter> create(
      MembersInjector<VotePublishPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new VotePublishPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
