/*
 * Loads a player's profile and hands it to the view. getPlayerProfile chooses a request by whether
 * the view supplies a second user id. Without one it calls getPlayerProfileMine with only the
 * activity id; with one it calls getPlayerProfile with both ids. Both paths use the same RxUtil
 * transformers and a CommonSubscriber bound to the view, are registered with addSubscribe, and end
 * in setPlayerProfile.
 */
package com.welmerel.voice.ui.activity.detail.profile;

import android.text.TextUtils;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;

import javax.inject.Inject;

public class PlayerProfilePresenter extends RxPresenter<IPlayerProfileContract.View> implements IPlayerProfileContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public PlayerProfilePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getPlayerProfile() {
        // Null and empty both count as no user id.
        if (TextUtils.isEmpty(mView.getUserId_2())) {
            getPlayerProfileMine();
        } else {
            getPlayerProfileOther();
        }
    }

    /**
     * Sends only the activity id.
     */
    private void getPlayerProfileMine() {
        addSubscribe(mDataManager
                .getPlayerProfileMine(mView.getActivityId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<PlayerEntity>(mView) {

                    @Override
                    public void onNext(PlayerEntity entity) {
                        LogUtil.d("data:" + entity.toString());
                        mView.setPlayerProfile(entity);
                    }
                }));
    }

    /**
     * Sends the activity id together with the second user id read from the view.
     */
    private void getPlayerProfileOther() {
        addSubscribe(mDataManager
                .getPlayerProfile(mView.getActivityId(), mView.getUserId_2())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<PlayerEntity>(mView) {

                    @Override
                    public void onNext(PlayerEntity entity) {
                        LogUtil.d("data:" + entity.toString());
                        mView.setPlayerProfile(entity);
                    }
                }));
    }

}
