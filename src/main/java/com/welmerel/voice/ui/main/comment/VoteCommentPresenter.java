/*
 * Loads pages of a vote's comments and posts new comments or replies, reading each input from the
 * View and reporting back through its callbacks. Both requests are registered with addSubscribe
 * and handled by a CommonSubscriber given mView; only the list request also goes through
 * RxUtil.handleResult.
 */
package com.welmerel.voice.ui.main.comment;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.VoteCommentEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;

import javax.inject.Inject;

public class VoteCommentPresenter extends RxPresenter<IVoteCommentContract.View> implements IVoteCommentContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public VoteCommentPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getVoteCommentList() {
        // The loading indicator is shown only for the first page, when no cursor is held yet.
        if (mView.getCursor() == null) mView.startLoading();
        addSubscribe(
                mDataManager
                    .getVoteCommentList(mView.getVoteId(), mView.getCursor())
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<CommonListEntity<VoteCommentEntity>>(mView) {
                        @Override
                        public void onNext(CommonListEntity<VoteCommentEntity> data) {
                            LogUtil.d("data:"+data.toString());
                            mView.endLoading();
                            // Three outcomes: an empty first page shows the empty layout; an empty
                            // later page with cursor 0 ends load-more; anything else goes to the
                            // list. E.g. a page of 20 rows with cursor 0 is still shown, and only
                            // the next, empty request ends the list.
                            if (mView.getCursor() == null && Util.listIsEmpty(data.getList())){
                                mView.showNoDataLayout();
                            }else if (data.getCursor() == 0 && Util.listIsEmpty(data.getList())){
                                mView.setEndList();
                            }else {
                                mView.setVoteCommentList(data);
                            }

                        }
                    })
        );
    }

    @Override
    public void publishComment() {
        mView.startLoading();
        addSubscribe(
                mDataManager
                    .publishComment(mView.getVoteId(), mView.getContent(), mView.getReplied())
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                        @Override
                        public void onNext(NoDataEntity data) {
                            LogUtil.d("data:"+data.toString());
                            mView.endLoading();
                            // Only status 0 counts as success; any other status just ends the
                            // loading state and leaves the draft in place.
                            if (data.getStatus() == 0){
                                mView.successComment();
                            }
                        }
                    })
        );

    }
}
