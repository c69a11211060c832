/*
 * Builds a FeedbackPresenter from the DataManager provider and then applies member injection to
 * it.
 */
package com.welmerel.voice.ui.mine.setting.feedback;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public FeedbackPresenter_Factory(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // The null checks are asserts, so they run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // Each get call makes a new presenter, with whatever DataManager the provider returns at that
    // time.
    FeedbackPresenter instance =
        new FeedbackPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new FeedbackPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
