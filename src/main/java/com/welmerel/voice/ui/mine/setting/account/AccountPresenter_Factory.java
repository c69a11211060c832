/*
 * Dagger factory for AccountPresenter: get builds the presenter with a DataManager from the
 * provider, then runs the members injector on it before returning it.
 */
package com.welmerel.voice.ui.mine.setting.account;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final MembersInjector<AccountPresenter> membersInjector;
  private final Provider<DataManager> tDataManagerProvider;

  public AccountPresenter_Factory(
      MembersInjector<AccountPresenter> membersInjector,
      Provider<DataManager> tDataManagerProvider) {
    // Java assert statements run only with assertions enabled, so a null injector or provider is
    // not always caught here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert tDataManagerProvider != null;
    this.tDataManagerProvider = tDataManagerProvider;
  }

  @Override
  public AccountPresenter get() {
    AccountPresenter instance = new AccountPresenter(tDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Returns a new factory wrapping the given injector and provider.
   */
  public static Factory<AccountPresenter> create(
      MembersInjector<AccountPresenter> membersInjector,
      Provider<DataManager> tDataManagerProvider) {
    return new AccountPresenter_Factory(membersInjector, tDataManagerProvider);
  }

}
