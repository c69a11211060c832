/*
 * Builds TxtPresenter instances for injection: get creates a new presenter each call, taking a
 * DataManager from the provider, then applies member injection.
 */
package com.welmerel.voice.ui.main.release.txtTab;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TxtPresenter_Factory implements Factory<TxtPresenter> {
  private final MembersInjector<TxtPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public TxtPresenter_Factory(
      MembersInjector<TxtPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is
    // stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TxtPresenter get() {
    TxtPresenter instance = new TxtPresenter(dataManagerProvider.get());
    // Member injection runs after the constructor, so injected fields are still unset while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TxtPresenter> create(
      MembersInjector<TxtPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new TxtPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
