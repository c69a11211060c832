/*
 * Supplies VoicePublishPresenter instances to Dagger. Each get builds a new presenter with a
 * DataManager taken from the provider, then runs the members injector on it. The asserts check for
 * non-null arguments only when Java assertions are enabled.
 */
package com.welmerel.voice.ui.publish;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoicePublishPresenter_Factory implements Factory<VoicePublishPresenter> {
  private final MembersInjector<VoicePublishPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public VoicePublishPresenter_Factory(
      MembersInjector<VoicePublishPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public VoicePublishPresenter get() {
    VoicePublishPresenter instance = new VoicePublishPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<VoicePublishPresenter> create(
      MembersInjector<VoicePublishPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new VoicePublishPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
