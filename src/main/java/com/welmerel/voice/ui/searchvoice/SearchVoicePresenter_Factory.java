/*
 * Builds SearchVoicePresenter for dependency injection. get() constructs a presenter with the
 * DataManager from its provider, runs the members injector on it and returns it, so every call
 * yields a new instance.
 */
package com.welmerel.voice.ui.searchvoice;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchVoicePresenter_Factory implements Factory<SearchVoicePresenter> {
  private final MembersInjector<SearchVoicePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public SearchVoicePresenter_Factory(
      MembersInjector<SearchVoicePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These asserts check for null only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchVoicePresenter get() {
    SearchVoicePresenter instance =
        new SearchVoicePresenter(dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<SearchVoicePresenter> create(
      MembersInjector<SearchVoicePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new SearchVoicePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
