/*
 * Supplies InformPresenter instances for injection. get takes a DataManager from its provider,
 * passes it to the constructor and then runs the members injector on the result, so every call
 * builds a new presenter. The constructor's asserts check both arguments only when assertions are
 * enabled.
 */
package com.welmerel.voice.ui.mine.inform;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InformPresenter_Factory implements Factory<InformPresenter> {
  private final MembersInjector<InformPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public InformPresenter_Factory(MembersInjector<InformPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public InformPresenter get() {  
    InformPresenter instance = new InformPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InformPresenter> create(MembersInjector<InformPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {  
    return new InformPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
