/*
 * Loads pages of a follow list and sends follow and unfollow requests for FollowActivity.
 * requestApi picks one of four list endpoints from the view's isMine and isFollowing answers and
 * passes the view's current cursor. Every page reply goes through setPersonList, which chooses
 * between the empty layout, appending, and ending the list. Follow and unfollow replies with
 * status 0 tell the view to update the clicked row, and each request is registered through
 * addSubscribe.
 */
package com.welmerel.voice.ui.mine.follow;

import com.welmerel.voice.R;
import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;

import javax.inject.Inject;

public class FollowPresenter extends RxPresenter<IFollowContract.View> implements IFollowContract.Presenter {
    private DataManager mDataManager;

    @Inject public FollowPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    /**
     * isFirst only gates the loading view, title and empty hint; the list request itself is chosen
     * the same way on every page.
     */
    @Override public void requestApi(boolean isFirst) {
        if (isFirst) mView.startLoading();
        int strRes;
        int emptyStrRes;
        // Branch order matters: the second branch is reached only when isMine is true and
        // isFollowing is false. For example, another person's "userId" with "flag" false falls
        // through to the last branch.
        if (mView.isMine() && mView.isFollowing()) {
            getMyFollowingList();
            strRes = R.string.bt_my_following;
            emptyStrRes = R.string.bt_no_data_following_hint;
        } else if (mView.isMine()) {
            getMyFollowerList();
            // Only the user's own follower list marks follow messages as read.
            readedMessages();
            strRes = R.string.bt_my_follower;
            emptyStrRes = R.string.bt_no_data_follower_hint;
        } else if (!mView.isMine() && mView.isFollowing()) {
            getPersonFollowingList();
            strRes = R.string.bt_person_following;
            emptyStrRes = R.string.bt_no_data_person_following_hint;
        } else {
            getPersonFollowerList();
            strRes = R.string.bt_person_follower;
            emptyStrRes = R.string.bt_no_data_person_follower_hint;
        }
        if (isFirst) {
            mView.setTitleStr(strRes);
            mView.setEmptyHint(emptyStrRes);
        }
    }

    /**
     * Example traces: a null cursor with an empty list shows the empty layout; a cursor of 0 with
     * five items appends them and then ends the list; a nonzero cursor with five items appends
     * them and stores that cursor.
     */
    private void setPersonList(CommonListEntity<PersonEntity> data) {
        mView.endLoading();
        // A null cursor means this is the first page, so only an empty first page shows the empty
        // layout; an empty later page just ends the list.
        if (mView.getCursor() == null && Util.listIsEmpty(data.getList())) {
            mView.showNoDataLayout();
        } else {
            // A zero cursor or an empty page marks the list ended, after the page's items, if any,
            // are added.
            if (data.getCursor() == 0 || Util.listIsEmpty(data.getList())) {
                if (!Util.listIsEmpty(data.getList())) {
                    mView.setFollowList(data);
                }
                mView.setEndList();
            } else {
                mView.setFollowList(data);
            }
        }
    }

    /**
     * The four list loaders differ only in endpoint and, for another person, the extra user id;
     * each sends its page to setPersonList.
     */
    private void getMyFollowingList() {
        addSubscribe(mDataManager.getMyFollowingList(mView.getCursor()).compose(RxUtil.<CommonListEntity<PersonEntity>>rxSchedulerHelper())
                .compose(RxUtil.<CommonListEntity<PersonEntity>>handleResult()).subscribeWith(new CommonSubscriber<CommonListEntity<PersonEntity>>
                        (mView) {
                    @Override public void onNext(CommonListEntity<PersonEntity> data) {
                        setPersonList(data);
                    }
                }));
    }

    private void getMyFollowerList() {
        addSubscribe(mDataManager.getMyFollowerList(mView.getCursor()).compose(RxUtil.<CommonListEntity<PersonEntity>>rxSchedulerHelper())
                .compose(RxUtil.<CommonListEntity<PersonEntity>>handleResult()).subscribeWith(new CommonSubscriber<CommonListEntity<PersonEntity>>
                        (mView) {
                    @Override public void onNext(CommonListEntity<PersonEntity> data) {
                        setPersonList(data);
                    }
                }));
    }

    /**
     * getUserId_2 selects whose list is read.
     */
    private void getPersonFollowingList() {
        addSubscribe(mDataManager.getPersonFollowingList(mView.getUserId_2(), mView.getCursor()).compose(RxUtil.<CommonListEntity<PersonEntity>>rxSchedulerHelper
                ()).compose(RxUtil.<CommonListEntity<PersonEntity>>handleResult()).subscribeWith(new CommonSubscriber<CommonListEntity<PersonEntity>>(mView) {
            @Override public void onNext(CommonListEntity<PersonEntity> data) {
                setPersonList(data);
            }
        }));
    }

    private void getPersonFollowerList() {
        addSubscribe(mDataManager.getPersonFollowerList(mView.getUserId_2(), mView.getCursor()).compose(RxUtil.<CommonListEntity<PersonEntity>>rxSchedulerHelper
                ()).compose(RxUtil.<CommonListEntity<PersonEntity>>handleResult()).subscribeWith(new CommonSubscriber<CommonListEntity<PersonEntity>>(mView) {
            @Override public void onNext(CommonListEntity<PersonEntity> data) {
                setPersonList(data);
            }
        }));
    }

    /**
     * Only status 0 updates the row; any other status just ends loading. handleResult is not
     * applied here, so the status is checked directly.
     */
    @Override public void follow(String userId) {
        mView.startLoading();
        addSubscribe(mDataManager.follow(userId).compose(RxUtil.<NoDataEntity>rxSchedulerHelper()).subscribeWith(new CommonSubscriber<NoDataEntity>
                (mView) {
            @Override public void onNext(NoDataEntity data) {
                LogUtil.d("data:" + data.toString());
                mView.endLoading();
                if (data.getStatus() == 0) {
                    mView.successFollow(true);
                }
            }
        }));
    }

    @Override public void unfollow(String userId) {
        mView.startLoading();
        addSubscribe(mDataManager.unfollow(userId).compose(RxUtil.<NoDataEntity>rxSchedulerHelper()).subscribeWith(new CommonSubscriber<NoDataEntity>
                (mView) {
            @Override public void onNext(NoDataEntity data) {
                LogUtil.d("data:" + data.toString());
                mView.endLoading();
                if (data.getStatus() == 0) {
                    mView.successFollow(false);
                }
            }
        }));
    }

    /**
     * On status 0, clears the stored unread follower count and has the view post
     * RefreshUnreadEvent.
     */
    private void readedMessages () {
        addSubscribe(mDataManager.readMessages("follow").compose(RxUtil.<NoDataEntity>rxSchedulerHelper()).subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
            @Override public void onNext(NoDataEntity noDataEntity) {
                if (noDataEntity.getStatus() == 0) {
                    mDataManager.setUnreadFollowerCount(0);
                    mView.refreshUnread();
                }
            }
        }));
    }

    /**
     * Logged-in user id, used by the view's isMine.
     */
    @Override public String getUserId() {
        return mDataManager.getUserId();
    }
}
