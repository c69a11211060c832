/*
 * Supplies SystemMessagePresenter instances. get constructs one with the provider's DataManager,
 * then applies the members injector before returning it. create is a static shorthand for the
 * constructor.
 */
package com.welmerel.voice.ui.mine.message.system;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemMessagePresenter_Factory implements Factory<SystemMessagePresenter> {

    private final MembersInjector<SystemMessagePresenter> membersInjector;
    private final Provider<DataManager> mDataManagerProvider;

    public SystemMessagePresenter_Factory(MembersInjector<SystemMessagePresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        // Checked only when Java assertions are enabled. Otherwise a null provider is stored and
        // fails once get is called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mDataManagerProvider != null;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public SystemMessagePresenter get() {
        SystemMessagePresenter instance = new SystemMessagePresenter(mDataManagerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SystemMessagePresenter> create(MembersInjector<SystemMessagePresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new SystemMessagePresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
