/*
 * Pairs the follow list's view and presenter: FollowActivity implements View and FollowPresenter
 * implements Presenter. The presenter reads the cursor, the user id and isMine/isFollowing from
 * the view, and drives the view through its setters.
 */
package com.welmerel.voice.ui.mine.follow;

import android.support.annotation.StringRes;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.PersonEntity;

public class IFollowContract {

    interface View extends IView {

        void setTitleStr(@StringRes int strRes);

        void setFollowList(CommonListEntity<PersonEntity> data);

        void setEndList();

        void setEmptyHint(@StringRes int resStr);

        /**
         * Null before the first page has arrived.
         */
        Long getCursor();

        String getUserId_2();

        boolean isMine();

        boolean isFollowing();

        /**
         * True after a follow reply, false after an unfollow reply.
         */
        void successFollow(boolean isFollow);

        void refreshUnread();
    }

    interface Presenter extends IPresenter<View> {

        /**
         * True only for a screen's first request.
         */
        void requestApi(boolean isFirst);

        String getUserId();

        void follow(String userId);

        void unfollow(String userId);

    }
}
