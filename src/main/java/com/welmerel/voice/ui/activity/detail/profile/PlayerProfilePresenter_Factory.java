/*
 * Builds PlayerProfilePresenter instances for Dagger. get() creates a new presenter on every call,
 * using the DataManager from the provider, then runs the members injector on it and returns it.
 * create wraps the constructor.
 */
package com.welmerel.voice.ui.activity.detail.profile;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerProfilePresenter_Factory implements Factory<PlayerProfilePresenter> {
    public PlayerProfilePresenter_Factory(MembersInjector<PlayerProfilePresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        // These asserts are checked only when Java assertions are enabled; otherwise a null is
        // stored unchecked.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mDataManagerProvider != null;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public PlayerProfilePresenter get() {
        PlayerProfilePresenter instance = new PlayerProfilePresenter(mDataManagerProvider.get());
        // Member injection runs after the constructor, so injected members land on a fully built
        // presenter.
        membersInjector.injectMembers(instance);
        return instance;
    }

    private final MembersInjector<PlayerProfilePresenter> membersInjector;

    private final Provider<DataManager> mDataManagerProvider;

    public static Factory<PlayerProfilePresenter> create(MembersInjector<PlayerProfilePresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new PlayerProfilePresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
