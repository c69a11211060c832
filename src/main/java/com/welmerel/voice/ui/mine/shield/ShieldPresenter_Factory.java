/*
 * Dagger factory that builds ShieldPresenter. It supplies DataManager from its provider and then
 * runs member injection on the new instance.
 */
package com.welmerel.voice.ui.mine.shield;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShieldPresenter_Factory implements Factory<ShieldPresenter> {
  private final MembersInjector<ShieldPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public ShieldPresenter_Factory(
      MembersInjector<ShieldPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These asserts only run when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ShieldPresenter get() {
    ShieldPresenter instance = new ShieldPresenter(mDataManagerProvider.get());
    // Members are injected after construction, so injected fields are not set yet inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ShieldPresenter> create(
      MembersInjector<ShieldPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new ShieldPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
