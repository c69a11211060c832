/*
 * Backs a person profile screen by turning view requests into DataManager calls and sending the
 * results back to the view. Each method builds an Rx chain from one DataManager call, applies
 * RxUtil.rxSchedulerHelper, subscribes with a CommonSubscriber bound to the view, and registers
 * the subscription through addSubscribe. Profile and voice-list loads also pass through
 * RxUtil.handleResult and deliver typed entities. Report, follow, like, join, unblack and delete
 * receive a raw NoDataEntity whose status is checked, with 0 treated as success. The view supplies
 * the user id and paging cursor, and requestDatas uses the view's isMine flag to choose between
 * the own list and another user's list.
 */
package com.welmerel.voice.ui.mine.person;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.FeedEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewPersonPresenter extends RxPresenter<INewPersonContract.View> implements INewPersonContract.Presenter {

    /**
     * Set once by the injected constructor; every request below goes through it, and getMineInfo
     * also writes the avatar back into it.
     */
    DataManager mDataManager;

    @Inject
    public NewPersonPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getMineInfo() {
        // The view learns the connection state before the request starts, but the request is
        // issued either way.
        mView.isNetworkConnected(Util.isNetworkConnectedd());
        // handleResult comes after the scheduler step and turns the response into the PersonEntity
        // that onNext receives.
        addSubscribe(mDataManager.getMineInfo().compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<PersonEntity>(mView) {
                    @Override
                    public void onNext(PersonEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.setUserInfo(data);
                        // Only this own-profile path stores the avatar in the DataManager;
                        // getUserInfo, which loads a user by the view's id, leaves it as it was.
                        mDataManager.setUserAvatar(data.getAvatar());
                    }
                })
        );
    }

    @Override
    public void getUserInfo() {
        mView.isNetworkConnected(Util.isNetworkConnectedd());
        addSubscribe(mDataManager.getUserInfo(mView.getUserId()).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<PersonEntity>(mView) {
                    @Override
                    public void onNext(PersonEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.setUserInfo(data);
                    }
                })
        );
    }

    @Override
    public void reportUser() {
        // No handleResult here, so onNext gets the raw NoDataEntity: any reply ends the loading
        // state, but only status 0 calls successReport.
        addSubscribe(mDataManager.reportUser(mView.getUserId()).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            mView.successReport();
                        }
                    }
                })
        );
    }

    @Override
    public void follow() {
        addSubscribe(mDataManager.follow(mView.getUserId()).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        // A nonzero status goes with its message to ErrorMessageHandleUtil; status
                        // 0 needs no further handling here.
                        if (data.getStatus() != 0) {
                            ErrorMessageHandleUtil.handleErrorMessage(data.getStatus(), data.getMessage());
                        }
                    }
                })
        );
    }

    @Override
    public void unfollow() {
        addSubscribe(mDataManager.unfollow(mView.getUserId()).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {

                        }
                    }
                })
        );
    }

    @Override
    public void requestDatas(boolean isFirst) {
        // isMine picks the endpoint: the own list is fetched by cursor alone, another user's list
        // by user id and cursor.
        if (mView.isMine()) {
            getMyVoicelist(isFirst);
        } else {
            getUserVoicelist(isFirst);
        }
    }

    //获取自己的作品
    public void getMyVoicelist(final boolean isFirst) {
        // Pages by the cursor the view currently holds; isFirst marks a fresh load.
        addSubscribe(mDataManager.getMyVoiceList(mView.getCursor()).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<SquareEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<SquareEntity> topicCommonListEntity) {
                        // On a fresh load the view is cleared and told whether this page is empty,
                        // so an empty first page shows the empty state while an empty later page
                        // changes nothing.
                        if (isFirst) {
                            mView.clearAllVoice();
                            mView.showEmpty(Util.listIsEmpty(topicCommonListEntity.getList()));
                        }
                        // Each SquareEntity is wrapped in its own FeedEntity in server order, so a
                        // page of 3 items becomes 3 feeds; the new list keeps the response cursor
                        // for the view.
                        List<FeedEntity> list = new ArrayList<>();
                        for (SquareEntity entity : topicCommonListEntity.getList()) {
                            FeedEntity feedEntity = new FeedEntity();
                            feedEntity.setFeed(entity);
                            list.add(feedEntity);
                        }
                        CommonListEntity<FeedEntity> feedEntityCommonListEntity = new CommonListEntity<>();
                        feedEntityCommonListEntity.setList(list);
                        feedEntityCommonListEntity.setCursor(topicCommonListEntity.getCursor());
                        mView.setVoiceList(feedEntityCommonListEntity);
                    }
                })
        );
    }

    /**
     * Follows the same flow as getMyVoicelist but for the view's user id; a fresh load clears the
     * list without calling showEmpty.
     */
    public void getUserVoicelist(final boolean isFirst) {
        addSubscribe(mDataManager.getUserVoiceList(mView.getUserId(), mView.getCursor()).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<SquareEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<SquareEntity> topicCommonListEntity) {
                        if (isFirst) {
                            mView.clearAllVoice();
                        }
                        List<FeedEntity> list = new ArrayList<>();
                        for (SquareEntity entity : topicCommonListEntity.getList()) {
                            FeedEntity feedEntity = new FeedEntity();
                            feedEntity.setFeed(entity);
                            list.add(feedEntity);
                        }
                        CommonListEntity<FeedEntity> feedEntityCommonListEntity = new CommonListEntity<>();
                        feedEntityCommonListEntity.setList(list);
                        feedEntityCommonListEntity.setCursor(topicCommonListEntity.getCursor());
                        mView.setVoiceList(feedEntityCommonListEntity);
                    }
                })
        );
    }

    @Override
    public void btLike(String id) {
        // Likes the item with this id; the reply is only logged, with no view update and no
        // endLoading call.
        addSubscribe(mDataManager.btLike(id).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        if (data.getStatus() == 0) {

                        }
                    }
                })
        );
    }

    @Override
    public void btUNnLike(String id) {
        // Same as btLike, but the request goes through DataManager.btUnLike.
        addSubscribe(mDataManager.btUnLike(id).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        if (data.getStatus() == 0) {

                        }
                    }
                })
        );
    }

    @Override
    public void btJoin(String btid, String joinid) {
        // Both ids go to DataManager.btJoin unchanged; any reply ends the loading state.
        addSubscribe(mDataManager.btJoin(btid, joinid).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());

                        mView.endLoading();
                        if (data.getStatus() == 0) {
                        }
                    }
                })
        );
    }

    @Override
    public void unblack() {
        // Unblocks the user id the view currently holds; any reply ends the loading state.
        addSubscribe(mDataManager.unblack(mView.getUserId()).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {

                        }
                    }
                })
        );
    }


    @Override
    public void deleteVoice(String voiceId) {
        // Unlike the other actions here, deletion starts the loading state itself; endLoading runs
        // on any reply and only status 0 calls deleteSuccess.
        mView.startLoading();
        addSubscribe(mDataManager.deleteVoice(voiceId).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            mView.deleteSuccess();
                        }
                    }
                })
        );
    }




    @Override
    public String getUserId() {
        // Reads the id from the DataManager, not from the view, so it can differ from the id that
        // the requests above send.
        return mDataManager.getUserId();
    }
}
