/*
 * Creates RankListPresenter instances for Dagger. Each get call builds a new presenter around a
 * DataManager taken from the provider, runs the members injector on it and returns it. create is
 * the static entry point that takes both dependencies.
 */
package com.welmerel.voice.ui.activity.rank;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankListPresenter_Factory implements Factory<RankListPresenter> {
  private final MembersInjector<RankListPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public RankListPresenter_Factory(
      MembersInjector<RankListPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public RankListPresenter get() {
    RankListPresenter instance = new RankListPresenter(mDataManagerProvider.get());
    // Member injection happens only after the constructor has run, so injected members are not
    // available during construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RankListPresenter> create(
      MembersInjector<RankListPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new RankListPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
