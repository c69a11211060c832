/*
 * Builds a TestOldPhonePresenter with a DataManager taken from the provider, then runs the members
 * injector on it.
 */
package com.welmerel.voice.ui.mine.setting.account.testOldPhone;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestOldPhonePresenter_Factory implements Factory<TestOldPhonePresenter> {
  private final MembersInjector<TestOldPhonePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public TestOldPhonePresenter_Factory(
      MembersInjector<TestOldPhonePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These null checks are asserts, so they run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TestOldPhonePresenter get() {
    // Each get call makes a new presenter and asks the provider for a DataManager again; the
    // constructor runs first, so injected members are set only afterwards.
    TestOldPhonePresenter instance =
        new TestOldPhonePresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TestOldPhonePresenter> create(
      MembersInjector<TestOldPhonePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new TestOldPhonePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
