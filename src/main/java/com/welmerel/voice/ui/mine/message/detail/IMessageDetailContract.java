/*
 * Pairs a view and a presenter for a message list of one type. The presenter pages with the view's
 * cursor and type and marks the type read. The view takes pages, the end signal and unread
 * refreshes.
 */
package com.welmerel.voice.ui.mine.message.detail;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.Message;

public interface IMessageDetailContract {

    interface View extends IView {
        Long getCursor();
        void setMessageList(CommonListEntity<Message> data);
        void setEndList();
        String getMessageType();
        void refreshUnread();
    }


    interface Presenter extends IPresenter<View> {
        void loadMessageLists();
        void readedMessages();
    }
}
