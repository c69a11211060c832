/*
 * Defines the view and presenter roles for publishing a vote: the presenter has one publish call
 * per editor kind, and the view reports the outcome and supplies the followed-up vote and ask
 * type.
 */
package com.welmerel.voice.ui.main.release;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.VoteEntity;

public interface IReleaseVoteContract {

    interface View extends IView {

        void publishSuccess();

        void publishFailed(String msg);

        VoteEntity getAskedVote();

        int loadAskedType();
    }

    interface Presenter extends IPresenter<View> {

        void publishDoublePicVote(VoteEntity entity);

        void publishSinglePicVote(VoteEntity entity);

        void publishTextVote(VoteEntity entity);
    }

}
