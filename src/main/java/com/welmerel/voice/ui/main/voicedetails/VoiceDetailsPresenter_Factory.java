/*
 * Builds VoiceDetailsPresenter for Dagger. get() takes a DataManager from the provider, constructs
 * the presenter with it, then runs the members injector on that instance before returning it, so
 * each call yields a new presenter.
 */
package com.welmerel.voice.ui.main.voicedetails;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceDetailsPresenter_Factory implements Factory<VoiceDetailsPresenter> {
  private final MembersInjector<VoiceDetailsPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public VoiceDetailsPresenter_Factory(
      MembersInjector<VoiceDetailsPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These null checks only run when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public VoiceDetailsPresenter get() {
    VoiceDetailsPresenter instance = new VoiceDetailsPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VoiceDetailsPresenter> create(
      MembersInjector<VoiceDetailsPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new VoiceDetailsPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
