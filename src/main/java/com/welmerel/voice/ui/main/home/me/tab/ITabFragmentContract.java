/*
 * Defines the contract between a vote-list tab and its presenter: the view supplies the load type,
 * target user and paging cursor and receives vote pages with per-vote status maps, while the
 * presenter decides what to load.
 */
package com.welmerel.voice.ui.main.home.me.tab;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteListEntity;

import java.util.Map;

public interface ITabFragmentContract {
    interface View extends IView {
        void setVoteList(VoteListEntity voteListEntity, Map<String, Integer> stringIntegerMap);

        int getLoadType();

        PersonEntity getUser();

        /**
         * Null before the first page; the presenter passes it to every list request and tests it
         * to tell a first page from a later one.
         */
        Long getLastCursor();

        void setEndList();

        boolean isFollowed();
    }

    interface Presenter extends IPresenter<View> {
        boolean isMine();

        boolean userIsMine(PersonEntity user);

        void loadDatas();
    }
}
