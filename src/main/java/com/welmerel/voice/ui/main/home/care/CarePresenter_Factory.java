/*
 * Creates CarePresenter objects on demand: get() passes a DataManager from the provider to the
 * constructor, runs member injection on the result and hands back that new instance.
 */
package com.welmerel.voice.ui.main.home.care;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarePresenter_Factory implements Factory<CarePresenter> {
  private final MembersInjector<CarePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public CarePresenter_Factory(
      MembersInjector<CarePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CarePresenter get() {
    // A fresh presenter each time; this factory caches nothing, so any reuse must come from a
    // scope wrapped around it.
    CarePresenter instance = new CarePresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same as calling the constructor, under the same preconditions on both arguments.
   */
  public static Factory<CarePresenter> create(
      MembersInjector<CarePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new CarePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
