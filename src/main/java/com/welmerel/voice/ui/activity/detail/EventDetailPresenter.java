/*
 * Loads the data for an event detail screen and passes it to the view: the event itself, its rank
 * list and a page of players. It also submits votes. Each network call reads the activity id from
 * the view, runs through the RxUtil transformers and a CommonSubscriber bound to the view, and is
 * registered with addSubscribe. mView must be non-null whenever any of these methods runs, because
 * each one reads it immediately. A successful vote lowers the stored vote count for the activity
 * and then requests the rank list again.
 */
package com.welmerel.voice.ui.activity.detail;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.ActivityEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

public class EventDetailPresenter extends RxPresenter<IEventDetailContract.View> implements IEventDetailContract.Presenter {

    /**
     * Serves both the network requests and the locally stored joined and voted lists. It is set
     * once, by the constructor.
     */
    private DataManager mDataManager;


    @Inject
    public EventDetailPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void getActivityDetail() {
        // The view's activity id is read when the request is built, so the view must already be
        // set before this call.
        addSubscribe(mDataManager
                .getActivityDetail(mView.getActivityId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ActivityEntity>(mView) {

                    @Override
                    public void onNext(ActivityEntity entity) {
                        LogUtil.d("entity:" + entity.toString());
                        mView.setActivityDetail(entity);
                    }
                }));
    }


    @Override
    public void getActivityRankList() {
        // Also called after a successful vote, so the ranking shown reflects the new votes.
        addSubscribe(mDataManager
                .getActivityRankList(mView.getActivityId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<PlayerEntity>>(mView) {

                    @Override
                    public void onNext(List<PlayerEntity> datas) {
                        LogUtil.d("datas:" + datas.toString());
                        mView.setActivityRankList(datas);
                    }
                }));
    }


    /**
     * nextInt(10) yields 0 to 9, and the added 1 shifts that to 1 to 10, so repeated calls can
     * fetch different pages. The players are handed to the view's getPlayerList, which receives
     * data here rather than returning it.
     */
    @Override
    public void getPkUserList() {
        // random page number from 1 to 10
        addSubscribe(mDataManager
                .getPkUserList(mView.getActivityId(),
                        new Random().nextInt(10) + 1)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<PlayerEntity>>(mView) {
                    @Override
                    public void onNext(List<PlayerEntity> datas) {
                        LogUtil.d("datas:" + datas.toString());
                        mView.getPlayerList(datas);
                    }
                }));
    }


    /**
     * Reads straight from DataManager with no request and returns whatever list it keeps.
     */
    @Override
    public List<String> getSpUserJoinedActivityList() {
        return mDataManager.getSpJoinedActivityList();
    }

    @Override
    public Map<String, Integer> getSpUserVotedActivityList() {
        return mDataManager.getSpVotedActivityList();
    }


    /**
     * The activity id and the three lists go to DataManager in one request. values is final
     * because the subscriber below reads its size. This chain leaves out RxUtil.handleResult and
     * checks the status itself in onNext.
     */
    @Override
    public void voteActivity(ArrayList<String> leftIds, ArrayList<String> rightIds, final ArrayList<Integer> values) {
        addSubscribe(mDataManager.voteActivity(mView.getActivityId(), leftIds, rightIds, values)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity datas) {
                        LogUtil.d("datas:" + datas.toString());
                        // Any non-zero status is passed to ErrorMessageHandleUtil, and the stored
                        // count and rank list are left unchanged.
                        if (datas.getStatus() != 0) {
                            ErrorMessageHandleUtil.handleErrorMessage(datas.getStatus(), datas.getMessage());
                            return;
                        }
                        // The stored count for this activity drops by the number of values sent,
                        // and a missing entry counts as 0. For example, a stored 3 with two values
                        // becomes 1, and no entry with two values becomes -2.
                        Map<String, Integer> map = getSpUserVotedActivityList();
                        Integer integer = map.get(mView.getActivityId());
                        if (integer == null) {
                            integer = 0;
                        }
                        map.put(mView.getActivityId(), integer - values.size());
                        // The changed map is written back before the rank list is requested again.
                        mDataManager.setSpVotedActivityList(map);
                        getActivityRankList();
                    }
                }));
    }

}
