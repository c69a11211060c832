/*
 * Dagger factory for the presenter: get passes a DataManager from its provider into the
 * constructor, then runs the members injector on the new instance, so any field injection happens
 * after construction. The asserts reject null arguments only when assertions are enabled. create
 * is the static way to obtain a factory.
 */
package com.welmerel.voice.ui.main.commentdetails;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentDerailsPresenter_Factory implements Factory<CommentDerailsPresenter> {
  private final MembersInjector<CommentDerailsPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public CommentDerailsPresenter_Factory(
      MembersInjector<CommentDerailsPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CommentDerailsPresenter get() {
    CommentDerailsPresenter instance =
        new CommentDerailsPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CommentDerailsPresenter> create(
      MembersInjector<CommentDerailsPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new CommentDerailsPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
