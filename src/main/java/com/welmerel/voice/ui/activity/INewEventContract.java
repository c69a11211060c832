/*
 * Declares the event-list screen's two roles. The presenter checks permission and fetches the
 * activity list plus the user's joined and voted records. The view receives the list through
 * setActivityList.
 */
package com.welmerel.voice.ui.activity;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.ActivityEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class INewEventContract {
    interface Presenter extends IPresenter<View> {

        void checkPermissions(RxPermissions rxPermissions);

        void getActivityList();

        void getUserJoinedActivityList();

        void getUserVotedActivityList();
    }

    interface View extends IView {

        void setActivityList(List<ActivityEntity> entity);

    }
}
