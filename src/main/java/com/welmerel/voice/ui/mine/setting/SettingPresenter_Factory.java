/*
 * Dagger factory for SettingPresenter: get() builds a presenter with a DataManager taken from the
 * provider, runs the members injector on it, and returns it. Every get() call makes a new
 * instance.
 */
package com.welmerel.voice.ui.mine.setting;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise null arguments are stored
    // without a check.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SettingPresenter get() {
    SettingPresenter instance =
        new SettingPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new SettingPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
