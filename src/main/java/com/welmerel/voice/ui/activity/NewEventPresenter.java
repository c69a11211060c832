/*
 * Drives the event-list screen. checkPermissions asks for phone-state access and, on grant, starts
 * three independent fetches through DataManager. getActivityList shows a loading state and hands
 * the fetched list to the view. The joined and voted fetches store their results back through
 * DataManager and do not touch the view. Each request passes through RxUtil's scheduler and result
 * transformers and is registered with addSubscribe.
 */
package com.welmerel.voice.ui.activity;

import android.Manifest;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.ActivityListEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NewEventPresenter extends RxPresenter<INewEventContract.View> implements INewEventContract.Presenter {


    /**
     * Source of every request here, and the place the joined and voted results are written to.
     */
    private DataManager mDataManager;

    @Inject
    public NewEventPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions) {
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // On denial nothing is fetched and no loading state starts.
                        if (granted) {
                            //获取声圈列表
                            getActivityList();
                            //获取用户参加的声圈记录
                            getUserJoinedActivityList();
                            //获取用户声圈投票记录
                            getUserVotedActivityList();
                        }
                    }
                });
    }

    @Override
    public void getActivityList() {
        // Loading starts before the request. In this class endLoading is called only from onNext,
        // so ending it depends on a value arriving.
        mView.startLoading();
        addSubscribe(mDataManager.getActivityList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ActivityListEntity>(mView) {
                    @Override
                    public void onNext(ActivityListEntity entity) {
                        LogUtil.d("data:"+entity.toString());
                        mView.endLoading();
                        // getList supplies the entities that the view appends to its own list.
                        mView.setActivityList(entity.getList());
                    }
                }));
    }

    @Override
    public void getUserJoinedActivityList() {
        addSubscribe(mDataManager.getUserJoinedActivityList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<String>>(mView) {
                    @Override
                    public void onNext(List<String> entity) {
                        // The joined list is saved as delivered, with no view update.
                        mDataManager.setSpJoinedActivityList(entity);
                    }
                }));
    }

    @Override
    public void getUserVotedActivityList() {
        addSubscribe(mDataManager.getUserVotedActivityList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Map<String, Integer>>(mView) {
                    @Override
                    public void onNext(Map<String, Integer> map) {
                        LogUtil.d("vote data:"+map.toString());
                        // The vote map is stored the same way, with no view update.
                        mDataManager.setSpVotedActivityList(map);
                    }
                }));
    }
}
