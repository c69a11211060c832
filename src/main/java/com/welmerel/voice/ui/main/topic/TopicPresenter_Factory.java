/*
 * Builds TopicPresenter instances for Dagger. Each get call takes a DataManager from the provider,
 * passes it to the constructor and then runs member injection on the new presenter before
 * returning it.
 */
package com.welmerel.voice.ui.main.topic;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicPresenter_Factory implements Factory<TopicPresenter> {
  private final MembersInjector<TopicPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public TopicPresenter_Factory(
      MembersInjector<TopicPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TopicPresenter get() {
    // Each call makes a new presenter; constructor injection comes first, then the members
    // injector fills fields on the finished object.
    TopicPresenter instance = new TopicPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TopicPresenter> create(
      MembersInjector<TopicPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new TopicPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
