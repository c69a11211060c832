/*
 * Builds EventDetailPresenter instances for Dagger. Each get() call constructs a new presenter
 * with a DataManager taken from the provider, runs the members injector on that instance and then
 * returns it. create is a static shortcut for the constructor.
 */
package com.welmerel.voice.ui.activity.detail;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDetailPresenter_Factory implements Factory<EventDetailPresenter> {
    /**
     * The asserts run only when Java assertions are enabled; otherwise a null argument is stored
     * as it is.
     */
    public EventDetailPresenter_Factory(MembersInjector<EventDetailPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mDataManagerProvider != null;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public EventDetailPresenter get() {
        EventDetailPresenter instance = new EventDetailPresenter(mDataManagerProvider.get());
        // Member injection runs after construction, so injected members are set on a fully built
        // presenter.
        membersInjector.injectMembers(instance);
        return instance;
    }

    private final MembersInjector<EventDetailPresenter> membersInjector;

    private final Provider<DataManager> mDataManagerProvider;

    public static Factory<EventDetailPresenter> create(MembersInjector<EventDetailPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new EventDetailPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
