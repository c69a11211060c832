/*
 * Builds a SearchPresenter for dependency injection. get takes a DataManager from the provider for
 * the constructor, then runs the members injector on the new instance, so each call yields a
 * separate presenter. create is the static entry point that stores both arguments.
 */
package com.welmerel.voice.ui.search;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SearchPresenter get() {
    SearchPresenter instance = new SearchPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new SearchPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
