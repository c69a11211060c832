/*
 * Dagger factory for ChooseTopicPresenter. On each call, get builds a new instance from the
 * DataManager provider, then runs the members injector on it before returning it.
 */
package com.welmerel.voice.ui.publish.topic;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseTopicPresenter_Factory implements Factory<ChooseTopicPresenter> {
  private final MembersInjector<ChooseTopicPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public ChooseTopicPresenter_Factory(MembersInjector<ChooseTopicPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise null arguments are stored
    // as they are.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ChooseTopicPresenter get() {  
    ChooseTopicPresenter instance = new ChooseTopicPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<ChooseTopicPresenter> create(MembersInjector<ChooseTopicPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {  
    return new ChooseTopicPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
