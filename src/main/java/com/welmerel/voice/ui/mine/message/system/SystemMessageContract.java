/*
 * Pairs the system-notice view with its presenter. The presenter pages notices using the view's
 * cursor and marks system messages read. The view takes pages, the end signal and unread
 * refreshes.
 */
package com.welmerel.voice.ui.mine.message.system;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.MessageSystemEntity;

public interface SystemMessageContract {

    interface View extends IView {
        Long getCursor();
        void setVoteMessageList(CommonListEntity<MessageSystemEntity> data);
        void setEndList();
        void refreshUnread();

    }

    interface Presenter extends IPresenter<View> {
        void getSystemMessages();
        void readedMessages();
    }
}
