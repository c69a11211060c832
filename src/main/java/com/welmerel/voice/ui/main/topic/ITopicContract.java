/*
 * Pairs a topic screen's view with its presenter: the view supplies a topic id, a cursor and vote
 * selections and receives person lists, vote lists and success callbacks, while the presenter
 * exposes loading, voting, reporting, sharing and permission actions.
 */
package com.welmerel.voice.ui.main.topic;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.model.entity.VotedPersonEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.Map;

public interface ITopicContract {
    interface View extends IView {
        String getTopicId();

        Long getCursor();

        List<String> getVoteList();

        Map<String,Integer> getUploadVoteList();

        void setPersonList(List<PersonEntity> entities);

        void setVotePersonList(List<VotedPersonEntity> entityList);

        void setHomeVoteList(CommonListEntity<VoteEntity> entityList);

        void successVote();

        void successReport();

        void showReportConfirmDialog();
    }

    /**
     * Parameterised by this contract's View type through IPresenter.
     */
    interface Presenter extends IPresenter<View> {
        void getTopicVotes();

        void updateJointCount();

        void reportVote(String topicId);

        String getShareDomain();

        String getUserId();

        String getUserName();

        void addSpVoteList(String topicId, int value);

        void uploadVoteList();

        void checkPermissions(RxPermissions rxPermissions);

        /**
         * Unlike the view's method of the same name, this one takes a topic id.
         */
        void showReportConfirmDialog(String topicId);

        /**
         * Mirrors the view's getUploadVoteList, with the same String-to-Integer map type.
         */
        Map<String,Integer> getUploadVoteList();
    }
}
