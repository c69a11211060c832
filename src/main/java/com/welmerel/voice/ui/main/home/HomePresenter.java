package com.welmerel.voice.ui.main.home;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.AliveEntity;
import com.welmerel.voice.model.entity.CollocationEntity;
import com.welmerel.voice.model.entity.DailyEntity;
import com.welmerel.voice.model.entity.DailyRemindEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.util.AccountUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Presenter for the home screen: app settings, the daily recommendation, the account refresh and
 * the unread state behind the Message tab's red point.
 */
public class HomePresenter extends RxPresenter<IHomeContract.View> implements IHomeContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public HomePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public String getUserId() {
        return mDataManager.getUserId();
    }

    @Override
    public void requestApi() {
        if (mDataManager.getIsRead() == 0) {
            mView.showConvention();
        }
        // The settings body is not wrapped in the status envelope, so no handleResult here.
        addSubscribe(mDataManager.getCollocationInfo()
                .compose(RxUtil.<CollocationEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CollocationEntity>(mView) {
                    @Override
                    public void onNext(CollocationEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mDataManager.setShareDomain(data.getShareDomain());
                        mDataManager.setPersonFollowing(data.getFollowings());
                        mDataManager.setDefualtPerson(data.getDefaultFollowing());
                        mView.initUserFollowingCount(data.getFollowings() == null ? 0 : data.getFollowings().size());
                        mView.showRecommendPersonList();
                    }
                }));
        // The recommendation is shown at most once each morning and once each afternoon.
        if (isDailyShown()) {
            return;
        }
        addSubscribe(mDataManager.getVotedDaily()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<DailyEntity>handleResult())
                .subscribeWith(new CommonSubscriber<DailyEntity>(mView) {
                    @Override
                    public void onNext(DailyEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.setVoteDaily(data.getTips());
                    }
                }));
    }

    /**
     * Tells whether the recommendation already showed in the current half-day. A new day resets
     * both flags, as HomeActivity does.
     */
    private boolean isDailyShown() {
        DailyRemindEntity entity = mDataManager.getDailyRemind();
        Calendar c = Calendar.getInstance();
        String date = c.get(Calendar.YEAR) + "" + (c.get(Calendar.MONTH) + 1) + "" + c.get(Calendar.DAY_OF_MONTH);
        if (!date.equals(entity.getDate())) {
            entity.setDate(date);
            entity.setShowAM(false);
            entity.setShowPM(false);
            mDataManager.setDailyRemind(entity);
        }
        return c.get(Calendar.HOUR_OF_DAY) < 12 ? entity.isShowAM() : entity.isShowPM();
    }

    @Override
    public void alive() {
        addSubscribe(mDataManager.alive()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<AliveEntity>handleResult())
                .subscribeWith(new CommonSubscriber<AliveEntity>(mView) {
                    @Override
                    public void onNext(AliveEntity data) {
                        LogUtil.d("data:" + data.toString());
                        AccountUtil.getInstance().configAccount(mDataManager, data.getUser(), data.getUnread(), data.getPush());
                        mView.initUnread();
                    }
                }));
    }

    @Override
    public void setConventionRead() {
        addSubscribe(mDataManager.convention(mDataManager.getUserId(), 1)
                .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        if (data.getStatus() == 0) {
                            mDataManager.setIsRead(1);
                        }
                    }
                }));
    }

    @Override
    public void logout() {
        // Kept out of the presenter's subscriptions: Home closes with the cleared task right away.
        mDataManager.logout()
                .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        // Called when the server asked for a new login, so the local account is
                        // cleared whatever the status.
                        AccountUtil.getInstance().configLogOut(mDataManager);
                    }
                });
    }

    @Override
    public DailyRemindEntity getDailyRemind() {
        return mDataManager.getDailyRemind();
    }

    @Override
    public void setDailyRemind(DailyRemindEntity entity) {
        mDataManager.setDailyRemind(entity);
    }

    @Override
    public boolean hasUnreadMessage() {
        return mDataManager.getUnreadVoteCount() + mDataManager.getUnreadSystemCount() + mDataManager.getUnreadCommentCount()
                + mDataManager.getUnreadFollowerCount() + mDataManager.getUnreadLikeCount() > 0;
    }
}
