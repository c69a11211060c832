/*
 * Contract between the message settings screen and its presenter: the presenter reads and saves
 * the comment, like and vote flags and reports back through changed.
 */
package com.welmerel.voice.ui.mine.setting.MessageManager;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

/**
 * 消息设置协议
 *
 */
public interface IMessageManagerContract {
    interface View extends IView {
        void changed(Boolean hasChange);
    }

    interface Presenter extends IPresenter<View> {
        void changeSettings(int comment, int like, int vote);

        int getCommentState();

        int getLikeState();

        int getVoteState();
    }
}
