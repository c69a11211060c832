/*
 * Builds a new EventPkPresenter on every get call. The DataManager comes from its provider, and
 * the members injector then runs on the finished instance. create pairs an injector and a provider
 * into a factory.
 */
package com.welmerel.voice.ui.activity.pk;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventPkPresenter_Factory implements Factory<EventPkPresenter> {
  private final MembersInjector<EventPkPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public EventPkPresenter_Factory(
      MembersInjector<EventPkPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These null checks only run when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public EventPkPresenter get() {
    EventPkPresenter instance =
        new EventPkPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EventPkPresenter> create(
      MembersInjector<EventPkPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new EventPkPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
