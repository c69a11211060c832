/*
 * Dagger Factory for CountryCodePresenter. Each get call builds a new presenter from a DataManager
 * taken from the provider, then lets the members injector fill the instance's injected members;
 * nothing is cached. create is a static shortcut to the constructor.
 */
package com.welmerel.voice.ui.login.countryCode;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCodePresenter_Factory implements Factory<CountryCodePresenter> {
  private final MembersInjector<CountryCodePresenter> membersInjector;

  private final Provider<DataManager> tmpManagerProvider;

  public CountryCodePresenter_Factory(
      MembersInjector<CountryCodePresenter> membersInjector,
      Provider<DataManager> tmpManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert tmpManagerProvider != null;
    this.tmpManagerProvider = tmpManagerProvider;
  }

  @Override
  public CountryCodePresenter get() {
    CountryCodePresenter instance = new CountryCodePresenter(tmpManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CountryCodePresenter> create(
      MembersInjector<CountryCodePresenter> membersInjector,
      Provider<DataManager> tmpManagerProvider) {
    return new CountryCodePresenter_Factory(membersInjector, tmpManagerProvider);
  }
}
