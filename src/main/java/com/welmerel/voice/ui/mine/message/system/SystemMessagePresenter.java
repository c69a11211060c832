/*
 * Drives the system-notice list. getSystemMessages requests a page with the view's cursor and then
 * shows the empty layout, appends, or appends and ends. readedMessages marks the "system" type
 * read. On status 0 it zeroes the system unread count and asks the view to refresh unread state.
 * Both subscriptions are registered through addSubscribe and report through a CommonSubscriber
 * built on the view.
 */
package com.welmerel.voice.ui.mine.message.system;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.MessageSystemEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;

import javax.inject.Inject;

public class SystemMessagePresenter extends RxPresenter<SystemMessageContract.View> implements SystemMessageContract.Presenter {


    private DataManager mDataManager;


    @Inject
    public SystemMessagePresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }


    @Override
    public void readedMessages() {
        addSubscribe(
                mDataManager.readMessages("system")
                        .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                            @Override
                            public void onNext(NoDataEntity noDataEntity) {
                                // Any status other than 0 leaves the unread count and the view
                                // untouched.
                                if (noDataEntity.getStatus() == 0) {
                                    mDataManager.setUnreadSystemCount(0);
                                    mView.refreshUnread();
                                }
                            }
                        })

        );
    }

    @Override
    public void getSystemMessages() {
        // a null cursor means the first page is being loaded
        if (mView.getCursor() == null) {
            mView.startLoading();
        }
        // The cursor sent is the view's mCursor when the call is made, null for the first page.
        addSubscribe(mDataManager.getSystemMessageList(mView.getCursor())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListEntity<MessageSystemEntity>>handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<MessageSystemEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<MessageSystemEntity> data) {
                        LogUtil.d("data" + data.toString());
                        mView.endLoading();
                        // Evaluated when the response arrives. Only a first-page response with no
                        // items shows the empty layout. An empty later page falls through to the
                        // cursor check.
                        if (mView.getCursor() == null && Util.listIsEmpty(data.getList())) {
                            mView.endLoading();
                            mView.showNoDataLayout();
                        } else {
                            // Cursor 0 marks the last page: its items, if any, are appended first
                            // and then loading is ended. Example: a final page of 3 items shows
                            // them and stops load-more. Any other cursor appends and keeps paging.
                            if (data.getCursor() == 0) {
                                mView.endLoading();
                                if (!Util.listIsEmpty(data.getList())) {
                                    mView.setVoteMessageList(data);
                                }
                                mView.setEndList();
                            } else {
                                mView.setVoteMessageList(data);
                            }

                        }
                    }
                })
        );
    }
}
