/*
 * Dagger factory that builds a new VoteCommentPresenter on each get call. It takes a DataManager
 * from the provider, passes it to the constructor, then runs the members injector on the instance
 * before returning it. The static create method is how both dependencies are wired into the
 * factory.
 */
package com.welmerel.voice.ui.main.comment;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoteCommentPresenter_Factory implements Factory<VoteCommentPresenter> {
  private final MembersInjector<VoteCommentPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public VoteCommentPresenter_Factory(
      MembersInjector<VoteCommentPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These null checks only run when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public VoteCommentPresenter get() {
    VoteCommentPresenter instance = new VoteCommentPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VoteCommentPresenter> create(
      MembersInjector<VoteCommentPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new VoteCommentPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
