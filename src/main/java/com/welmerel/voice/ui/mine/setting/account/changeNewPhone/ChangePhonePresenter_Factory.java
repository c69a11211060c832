/*
 * Creates ChangePhonePresenter instances for Dagger. get() builds a presenter with a DataManager
 * from the provider and then lets membersInjector fill any injected members, so constructor
 * arguments come first and member injection second. Each get() call returns a new instance.
 */
package com.welmerel.voice.ui.mine.setting.account.changeNewPhone;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePhonePresenter_Factory implements Factory<ChangePhonePresenter> {
  private final MembersInjector<ChangePhonePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public ChangePhonePresenter_Factory(
      MembersInjector<ChangePhonePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // Java assert statements run only when assertions are enabled, so a null argument normally
    // passes here unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChangePhonePresenter get() {
    ChangePhonePresenter instance = new ChangePhonePresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChangePhonePresenter> create(
      MembersInjector<ChangePhonePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ChangePhonePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
