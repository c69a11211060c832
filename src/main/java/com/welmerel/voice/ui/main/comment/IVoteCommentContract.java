/*
 * Contract between the vote-comment screen and its presenter: the presenter reads the vote id,
 * draft text, reply target and paging cursor from the View and pushes results back through its
 * callbacks.
 */
package com.welmerel.voice.ui.main.comment;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.VoteCommentEntity;

public interface IVoteCommentContract {
    interface View extends IView{
        String getVoteId();
        String getContent();
        String getReplied();
        Long getCursor();
        void setVoteCommentList(CommonListEntity<VoteCommentEntity> list);
        void successComment();
        void setEndList();
    }

    interface Presenter extends IPresenter<View>{
        void getVoteCommentList();
        void publishComment();
    }
}
