/*
 * Dagger factory that builds MessageManagerPresenter: get pulls a DataManager from its provider
 * and passes it to the constructor. It then lets the members injector fill any injectable members
 * of the new instance before returning it.
 */
package com.welmerel.voice.ui.mine.setting.MessageManager;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageManagerPresenter_Factory implements Factory<MessageManagerPresenter> {
  private final MembersInjector<MessageManagerPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public MessageManagerPresenter_Factory(
      MembersInjector<MessageManagerPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise null arguments pass
    // through.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MessageManagerPresenter get() {
    MessageManagerPresenter instance = new MessageManagerPresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut returning a new factory for the given injector and provider.
   */
  public static Factory<MessageManagerPresenter> create(
      MembersInjector<MessageManagerPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new MessageManagerPresenter_Factory(membersInjector, dataManagerProvider);
  }

}
