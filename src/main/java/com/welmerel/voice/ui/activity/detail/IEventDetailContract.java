/*
 * Pairs the view and presenter interfaces of the event detail screen. The presenter reads the
 * activity id from the view and pushes the loaded event, rank list and player list back through
 * the view's methods.
 */
package com.welmerel.voice.ui.activity.detail;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.ActivityEntity;
import com.welmerel.voice.model.entity.PlayerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IEventDetailContract {

    interface View extends IView {

        /**
         * The key for every request and for the stored voted-count map.
         */
        String getActivityId();
        void setActivityDetail(ActivityEntity entity);
        void setActivityRankList(List<PlayerEntity> entities);
        /**
         * Receives the players rather than returning them.
         */
        void getPlayerList(List<PlayerEntity> players);
    }


    interface Presenter extends IPresenter<View> {

        void getActivityDetail();

        void getActivityRankList();

        void getPkUserList();

        List<String> getSpUserJoinedActivityList();

        Map<String, Integer> getSpUserVotedActivityList();

        /**
         * All three lists are sent together. After a success, the stored vote count is lowered by
         * the size of result.
         */
        void voteActivity(ArrayList<String> leftIds, ArrayList<String> rightIds, ArrayList<Integer> result);

    }

}
