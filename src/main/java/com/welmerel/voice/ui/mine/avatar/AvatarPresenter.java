/*
 * Presenter for the avatar screen. It only keeps the injected DataManager and adds no requests
 * beyond what RxPresenter gives.
 */
package com.welmerel.voice.ui.mine.avatar;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.model.DataManager;

import javax.inject.Inject;

public class AvatarPresenter extends RxPresenter<IAvatarContract.View> implements IAvatarContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public AvatarPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

}
