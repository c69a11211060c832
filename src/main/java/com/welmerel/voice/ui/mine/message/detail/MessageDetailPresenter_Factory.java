/*
 * Supplies MessageDetailPresenter instances. get builds one with the DataManager from the
 * provider, then runs the members injector on it before returning it. create is a static shorthand
 * for the constructor.
 */
package com.welmerel.voice.ui.mine.message.detail;

import com.welmerel.voice.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDetailPresenter_Factory implements Factory<MessageDetailPresenter> {

    private final MembersInjector<MessageDetailPresenter> membersInjector;
    private final Provider<DataManager> dataManagerProvider;

    public MessageDetailPresenter_Factory(MembersInjector<MessageDetailPresenter> membersInjector,
                                          Provider<DataManager> dataManagerProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null argument is
        // stored and fails in get when it is used.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public MessageDetailPresenter get() {
        MessageDetailPresenter instance = new MessageDetailPresenter(dataManagerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MessageDetailPresenter> create(MembersInjector<MessageDetailPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
        return new MessageDetailPresenter_Factory(membersInjector, dataManagerProvider);
    }
}
