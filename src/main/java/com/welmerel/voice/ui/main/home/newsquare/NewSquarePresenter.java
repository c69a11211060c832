/*
 * Sends the square screen's server calls through DataManager and passes the results back to the
 * view. Each call composes the scheduler helper and registers its subscription through
 * addSubscribe. Each response ends the view's loading state before the view is updated. The feed
 * request takes its cursor from the view at call time. Follow, unfollow and delete report success
 * only for status 0, and only follow passes other statuses to the error handler.
 */
package com.welmerel.voice.ui.main.home.newsquare;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.FeedEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;

import javax.inject.Inject;

public class NewSquarePresenter extends RxPresenter<INewSquareContract.View> implements INewSquareContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public NewSquarePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void requestDatas(final boolean isFirst) {
        mView.isNetworkConnected(Util.isNetworkConnectedd());
        // getCursor is read once, here, so the fragment must set or reset its cursor before
        // calling.
        addSubscribe(mDataManager.getSquare(mView.getCursor())
                .compose(RxUtil.<CommonListEntity<FeedEntity>>rxSchedulerHelper())
                .compose(RxUtil.<CommonListEntity<FeedEntity>>handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<FeedEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<FeedEntity> topicCommonListEntity) {
                        mView.endLoading();
                        // Clearing happens only once the response is in, so a failed refresh
                        // leaves the old rows in place.
                        if(isFirst){
                            mView.clearAllVoice();
                        }
                        mView.setTopicList(topicCommonListEntity);
                    }
                }));

    }

    @Override
    public void btLike(String id) {
        // The like result is only logged and ends loading; the view is not updated from it.
        addSubscribe(mDataManager.btLike(id)
                .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                        }

                    }
                }));
    }

    @Override
    public void btUNnLike(String id) {
        // Same handling as btLike, for the unlike endpoint.
        addSubscribe(mDataManager.btUnLike(id)
                .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                        }

                    }
                }));
    }

    @Override
    public void btJoin(String btid,String joinid) {
        // Sends the chosen option for a vote; the fragment has already updated its count locally.
        addSubscribe(mDataManager.btJoin(btid,joinid)
                .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                        }

                    }
                }));
    }


    @Override
    public void follow(String userId) {
        addSubscribe(mDataManager.follow(userId)
                .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        // Status 0 reports a follow; any other status goes to
                        // ErrorMessageHandleUtil with the server's code and message.
                        if (data.getStatus() == 0) {
                            mView.followSuccess(true);
                        } else {
                            ErrorMessageHandleUtil.handleErrorMessage(data.getStatus(), data.getMessage());
                        }

                    }
                }));
    }

    @Override
    public void unfollow(String userId) {
        addSubscribe(mDataManager.unfollow(userId)
                .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        // Unfollow reports success only for status 0; other statuses are only
                        // logged.
                        if (data.getStatus() == 0) {
                            mView.followSuccess(false);
                        }

                    }
                }));
    }

    @Override
    public void deleteVoice(String voiceId) {
        addSubscribe(mDataManager.deleteVoice(voiceId)
                .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        // The fragment has already removed the row, so this callback only reports
                        // success for status 0.
                        if (data.getStatus() == 0) {
                            mView.deleteSuccess();
                        }

                    }
                }));
    }

    @Override
    public String getUserId() {
        // The fragment compares this id with a post's publisher id to mark the post as the user's
        // own.
        return mDataManager.getUserId();
    }
}
