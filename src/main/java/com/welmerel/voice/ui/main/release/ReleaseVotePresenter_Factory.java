/*
 * Dagger factory that builds a ReleaseVotePresenter: get() constructs it with a DataManager taken
 * from the provider and then runs the members injector on the new instance. The static create
 * method is the way to obtain such a factory.
 */
package com.welmerel.voice.ui.main.release;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleaseVotePresenter_Factory implements Factory<ReleaseVotePresenter> {
  private final MembersInjector<ReleaseVotePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public ReleaseVotePresenter_Factory(
      MembersInjector<ReleaseVotePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These asserts reject null arguments only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ReleaseVotePresenter get() {
    ReleaseVotePresenter instance = new ReleaseVotePresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReleaseVotePresenter> create(
      MembersInjector<ReleaseVotePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ReleaseVotePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
