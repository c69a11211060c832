/*
 * Builds SinglePicPresenter instances through Dagger's Factory interface. get() passes a
 * DataManager from its provider to the constructor. It then lets the members injector fill any
 * injected fields before returning. Each call makes a new presenter, and create() wraps the two
 * dependencies.
 */
package com.welmerel.voice.ui.main.release.singleTab;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SinglePicPresenter_Factory implements Factory<SinglePicPresenter> {
  private final MembersInjector<SinglePicPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public SinglePicPresenter_Factory(
      MembersInjector<SinglePicPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These checks run only with JVM assertions enabled; otherwise a null argument is stored and
    // fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SinglePicPresenter get() {
    SinglePicPresenter instance = new SinglePicPresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SinglePicPresenter> create(
      MembersInjector<SinglePicPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new SinglePicPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
