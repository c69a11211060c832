/*
 * Pairs the search screen's view and presenter. The presenter reads the cursor and keyword from
 * the view, runs a vote or person search, and hands each result back through setVoteList,
 * setPersonList, setEndList or the no-data layout.
 */
package com.welmerel.voice.ui.search;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteEntity;

import java.util.Map;

/**
 * 搜索界面
 */
public interface ISearchContract {
    interface View extends IView {
        //获取投票列表游标
        Long getVoteCursor();

        //获取用户列表游标
        Long getFollowCursor();

        //获取搜索关键字
        String getKeyword();

        //设置投票列表
        void setVoteList(CommonListEntity<VoteEntity> list, Map<String, Integer> map);

        //设置用户列表
        void setPersonList(CommonListEntity<PersonEntity> list);

        //设置已加载完毕
        void setEndList();
    }

    interface Presenter extends IPresenter<View> {
        //搜索投票
        void searchVote();

        //搜索个人
        void searchPerson();
    }
}
