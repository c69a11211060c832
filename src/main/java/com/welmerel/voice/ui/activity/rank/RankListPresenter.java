/*
 * Fetches the user's own rank in the view's activity and, when there is one, their player profile,
 * passing each result to the view. getMyRank starts the chain, and the profile request is made
 * only from inside the rank callback. Both requests go through the same scheduler and
 * result-handling transformers and are registered with addSubscribe.
 */
package com.welmerel.voice.ui.activity.rank;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.model.entity.RankEntity;
import com.welmerel.voice.util.RxUtil;

import javax.inject.Inject;

public class RankListPresenter extends RxPresenter<IRankListContract.View> implements IRankListContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public RankListPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getMyRank() {
        // No request is made unless the activity id is in the locally stored list of joined
        // activities, so a user who never joined gets no rank call.
        if (mDataManager.getSpJoinedActivityList().contains(mView.getActivityId())) {
            addSubscribe(mDataManager.getMyRank(mView.getActivityId())
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<RankEntity>(mView) {
                        @Override
                        public void onNext(RankEntity rankEntity) {
                            // A value of 0 is treated as no rank, so neither the view nor the
                            // profile request is touched.
                            if (rankEntity.getValue() != 0) {
                                mView.setMyRank(rankEntity);
                                getPlayerProfileMine();
                            }
                        }
                    }));
        }


    }

    /**
     * 简介
     */
    private void getPlayerProfileMine() {
        addSubscribe(mDataManager.getPlayerProfileMine(mView.getActivityId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<PlayerEntity>(mView) {

                    @Override
                    public void onNext(PlayerEntity playerEntity) {
                        mView.setPlayerEntity(playerEntity);
                    }

                }));
    }
}
