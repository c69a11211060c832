/*
 * Declares the contract between the vote-detail screen and VoteDetailPresenter. The presenter
 * reads its inputs from View getters: getId, getCursor, getVote, getContent, getReplied and
 * getPageUser. It pushes each network result back through the View's set and success or fail
 * callbacks.
 */
package com.welmerel.voice.ui.main.detail;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteCommentEntity;
import com.welmerel.voice.model.entity.VoteEntity;

import java.util.List;

public interface IVoteDetailContract {

    interface Presenter extends IPresenter<View>{

        void getVoteDetail();

        void getCommentList();

        void vote();

        void showEggConfirmDialog(String id);

        void reportVote(String id);

        void deleteVote();

        void getMyVoted();

        void getUserVotesValue();

        void getVotedPersonList(String id);

        void publishComment();

        String getUserId();

        String getAvatar();

        void updateJointCount();

        String getShareDomain();

        String getUserName();
    }

    interface View extends IView{

        void setVoteDetail(VoteEntity voteEntity);

        void setVoteCommentList(CommonListEntity<VoteCommentEntity> voteCommentEntities);

        void setEndList();

        void successVote();

        void failVote();

        void showEggPopupWindow();

        void showEggConfirmDialog();

        void successReport();

        void successDelete();

        void setVotedValue(int voted);

        void setPageUserVotedValue(int voted);

        void successComment();

        void setPersonList(List<PersonEntity> personEntities);

        PersonEntity getPageUser();

        /**
         * Filled from the first VotedPersonEntity returned for this vote; the same ids are then
         * used to fetch the matching persons.
         */
        void setVotedPersonIds(List<Integer> left,List<Integer> right);

        int getVote();

        String getId();

        String getReplied();

        String getContent();

        /**
         * Called when there are no voted persons to load, and again after a fetched person list
         * has been delivered.
         */
        void setEndRequestCommonPerson();

        /**
         * VoteDetailPresenter treats a null cursor as the first page, which decides whether an
         * empty result shows the no-data layout.
         */
        Long getCursor();

        void addPerson(PersonEntity personEntity);

        VoteEntity getVoteEntity();

        PersonEntity getPersonEntity();
    }

}
