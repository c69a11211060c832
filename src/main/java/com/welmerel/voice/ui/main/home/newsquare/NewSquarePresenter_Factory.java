/*
 * Dagger factory that builds NewSquarePresenter with a DataManager from its provider and then runs
 * the members injector on the new instance. A fresh presenter is created on each get call, and
 * create only wraps the two arguments.
 */
package com.welmerel.voice.ui.main.home.newsquare;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewSquarePresenter_Factory implements Factory<NewSquarePresenter> {
  private final MembersInjector<NewSquarePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public NewSquarePresenter_Factory(
      MembersInjector<NewSquarePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewSquarePresenter get() {
    NewSquarePresenter instance = new NewSquarePresenter(dataManagerProvider.get());
    // Member injection runs after construction, so injected fields are not set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NewSquarePresenter> create(
      MembersInjector<NewSquarePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new NewSquarePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
