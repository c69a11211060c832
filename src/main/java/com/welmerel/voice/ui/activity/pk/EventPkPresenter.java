/*
 * Presenter for the comparison screen. It requests players for the activity id the view supplies
 * and passes them back through getPlayerList. It also keeps the one-time guide flag in
 * DataManager.
 */
package com.welmerel.voice.ui.activity.pk;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class EventPkPresenter extends RxPresenter<IEventPkContract.View> implements IEventPkContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public EventPkPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }



    @Override
    public void getPkUserList() {
        mView.startLoading();
        // The second argument is a random integer from 1 to 10 inclusive, because nextInt(10)
        // yields 0 to 9.
        addSubscribe(mDataManager.getPkUserList(mView.getActivityId(), new Random().nextInt(10)+ 1)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<PlayerEntity>>(mView) {

                    @Override
                    public void onNext(List<PlayerEntity> datas) {
                        LogUtil.d("datas:" + datas.toString());
                        // Loading is ended here only for a delivered result; any other outcome is
                        // left to CommonSubscriber, which is given the view.
                        mView.endLoading();
                        mView.getPlayerList(datas);
                    }
                }));
    }

    @Override
    public void setPkGuideShowed(boolean isShowed) {
        mDataManager.setPkGuideShowed(isShowed);
    }

    @Override
    public boolean isPkGuideShowed() {
        return mDataManager.isPkGuideShowed();
    }
}
