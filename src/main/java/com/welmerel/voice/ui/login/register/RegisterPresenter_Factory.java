/*
 * Dagger Factory for RegisterPresenter. Each get call builds a new presenter from a DataManager
 * taken from the provider, then lets the members injector fill the instance's injected members;
 * nothing is cached. create is a static shortcut to the constructor.
 */
package com.welmerel.voice.ui.login.register;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public RegisterPresenter_Factory(
      MembersInjector<RegisterPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public RegisterPresenter get() {
    RegisterPresenter instance = new RegisterPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new RegisterPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
