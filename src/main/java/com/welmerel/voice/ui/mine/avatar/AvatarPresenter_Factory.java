/*
 * Dagger factory that builds an AvatarPresenter from a DataManager provider and then runs member
 * injection on the new instance.
 */
package com.welmerel.voice.ui.mine.avatar;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvatarPresenter_Factory implements Factory<AvatarPresenter> {
  private final MembersInjector<AvatarPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public AvatarPresenter_Factory(
      MembersInjector<AvatarPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored without error.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public AvatarPresenter get() {
    // Constructor injection comes first, then injectMembers fills injected fields. Each get()
    // therefore returns a new, fully injected presenter.
    AvatarPresenter instance =
        new AvatarPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AvatarPresenter> create(
      MembersInjector<AvatarPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new AvatarPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
