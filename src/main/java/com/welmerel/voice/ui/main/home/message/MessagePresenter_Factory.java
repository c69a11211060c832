/*
 * Produces MessagePresenter objects: each get() constructs a new one from the DataManager that the
 * provider returns, then applies member injection before returning it to the caller.
 */
package com.welmerel.voice.ui.main.home.message;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final MembersInjector<MessagePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public MessagePresenter_Factory(
      MembersInjector<MessagePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // Both arguments must be non-null; this is enforced only when assertions are on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MessagePresenter get() {
    // The DataManager reaches the presenter through its constructor; everything else injectable is
    // set by the next step.
    MessagePresenter instance = new MessagePresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MessagePresenter> create(
      MembersInjector<MessagePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new MessagePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
