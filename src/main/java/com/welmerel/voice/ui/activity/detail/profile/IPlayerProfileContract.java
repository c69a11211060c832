/*
 * Pairs the view and presenter of the player profile screen; the presenter reads both ids from the
 * view and delivers the loaded player through setPlayerProfile.
 */
package com.welmerel.voice.ui.activity.detail.profile;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.PlayerEntity;

public class IPlayerProfileContract {

    interface View extends IView {
        String getActivityId();

        /**
         * A null or empty value selects the request that sends only the activity id.
         */
        String getUserId_2();

        void setPlayerProfile(PlayerEntity entity);
    }


    interface Presenter extends IPresenter<View> {

        void getPlayerProfile();

    }
}
