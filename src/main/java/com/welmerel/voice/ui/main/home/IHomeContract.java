package com.welmerel.voice.ui.main.home;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.DailyRemindEntity;
import com.welmerel.voice.model.entity.VoteEntity;

import java.util.List;

/**
 * Contract between the home screen and its presenter.
 */
public interface IHomeContract {

    interface View extends IView {

        void initUnread();

        void initUserFollowingCount(int followingCount);

        void setVoteDaily(List<VoteEntity> datas);

        void showRecommendPersonList();

        void showConvention();
    }

    interface Presenter extends IPresenter<View> {

        String getUserId();

        /**
         * Loads the app settings and the daily recommendation once, when the screen starts.
         */
        void requestApi();

        /**
         * Refreshes the stored account, unread counts and push settings.
         */
        void alive();

        void setConventionRead();

        void logout();

        /**
         * Never null.
         */
        DailyRemindEntity getDailyRemind();

        void setDailyRemind(DailyRemindEntity entity);

        boolean hasUnreadMessage();
    }
}
