/*
 * Pairs the ranking view, which receives the user's rank and player entity, with a presenter that
 * loads the rank. Both nested interfaces are package-private.
 */
package com.welmerel.voice.ui.activity.rank;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.model.entity.RankEntity;

public class IRankListContract {
    interface View extends IView {
        void setMyRank(RankEntity entity);
        void setPlayerEntity(PlayerEntity entity);
        String getActivityId();
    }
    interface Presenter extends IPresenter<View> {
        void getMyRank();
    }
}
