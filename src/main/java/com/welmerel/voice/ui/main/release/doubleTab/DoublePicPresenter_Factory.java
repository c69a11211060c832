/*
 * Builds DoublePicPresenter instances through Dagger's Factory interface. get() takes a
 * DataManager from its provider and passes it to the constructor. It then lets the members
 * injector fill any injected fields before returning the instance. Each get() call makes a new
 * presenter, and create() wraps the two dependencies.
 */
package com.welmerel.voice.ui.main.release.doubleTab;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoublePicPresenter_Factory implements Factory<DoublePicPresenter> {
  private final MembersInjector<DoublePicPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public DoublePicPresenter_Factory(
      MembersInjector<DoublePicPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DoublePicPresenter get() {
    DoublePicPresenter instance = new DoublePicPresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DoublePicPresenter> create(
      MembersInjector<DoublePicPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new DoublePicPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
