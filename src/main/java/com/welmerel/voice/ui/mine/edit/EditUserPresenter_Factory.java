/*
 * Dagger factory that builds an EditUserPresenter from a DataManager provider and then runs member
 * injection on the new instance.
 */
package com.welmerel.voice.ui.mine.edit;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditUserPresenter_Factory implements Factory<EditUserPresenter> {
  private final MembersInjector<EditUserPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public EditUserPresenter_Factory(
      MembersInjector<EditUserPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored without error.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public EditUserPresenter get() {
    // Constructor injection comes first, then injectMembers fills injected fields. Each get()
    // therefore returns a new, fully injected presenter.
    EditUserPresenter instance =
        new EditUserPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EditUserPresenter> create(
      MembersInjector<EditUserPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new EditUserPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
