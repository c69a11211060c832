package com.welmerel.voice.ui.main.home.message;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

/**
 * Contract between the Message tab and its presenter. The unread counts are the stored ones.
 */
public interface IMessageContract {

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {

        int getUnreadCommentCount();

        int getUnreadLikeCount();

        int getUnreadVoteCount();

        int getUnreadFollowerCount();

        int getUnreadSystemCount();

        String getUserId();
    }
}
