/*
 * Dagger factory that builds a new WelcomePresenter on each get call. It takes a DataManager from
 * the provider, passes it to the constructor, then runs the members injector on the instance
 * before returning it. The static create method is how both dependencies are wired into the
 * factory.
 */
package com.welmerel.voice.ui.login.welcome;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final MembersInjector<WelcomePresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public WelcomePresenter_Factory(
      MembersInjector<WelcomePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These null checks only run when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public WelcomePresenter get() {
    WelcomePresenter instance = new WelcomePresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WelcomePresenter> create(
      MembersInjector<WelcomePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new WelcomePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
