/*
 * Drives the message list for one type. loadMessageLists requests a page from DataManager with the
 * view's current cursor. It then shows the empty layout, ends the list or appends the page.
 * readedMessages reports the type as read. On status 0 it zeroes the matching unread count and
 * asks the view to refresh unread state. Both subscriptions are registered through addSubscribe
 * and report through a CommonSubscriber built on the view.
 */
package com.welmerel.voice.ui.mine.message.detail;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.Message;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;

import javax.inject.Inject;

public class MessageDetailPresenter extends RxPresenter<IMessageDetailContract.View> implements IMessageDetailContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MessageDetailPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    /**
     * A type other than comment, like or vote still calls refreshUnread on status 0 but resets no
     * counter. A non-zero status changes nothing.
     */
    @Override
    public void readedMessages() {
        addSubscribe(
                mDataManager.readMessages(mView.getMessageType())
                        .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                            @Override
                            public void onNext(NoDataEntity noDataEntity) {
                                if (noDataEntity.getStatus() == 0) {
                                    if(mView.getMessageType().equals("comment")){
                                        mDataManager.setUnreadCommentCount(0);
                                    }else if(mView.getMessageType().equals("like")){
                                        mDataManager.setUnreadLikeCount(0);
                                    }else if(mView.getMessageType().equals("vote")){
                                        mDataManager.setUnreadVoteCount(0);
                                    }
                                    mView.refreshUnread();
                                }
                            }
                        })

        );
    }

    @Override
    public void loadMessageLists() {
        // a null cursor means the first page is being loaded
        if (mView.getCursor() == null) {
            mView.startLoading();
        }
        // The cursor sent is the view's mCursor at call time. It is null for the first page.
        addSubscribe(mDataManager.getMessageList(mView.getMessageType(), mView.getCursor())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListEntity<Message>>handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<Message>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<Message> data) {
                        LogUtil.d("data" + data.toString());
                        mView.endLoading();
                        // The view's cursor is read again when the response arrives. A cursor that
                        // is still null with an empty list means the type has no messages, so the
                        // empty layout is shown instead of appending.
                        if(mView.getCursor()==null&&Util.listIsEmpty(data.getList())){
                            mView.showNoDataLayout();
                        }else{
                            // Cursor 0 with no items ends paging. Cursor 0 with items is appended
                            // like any other page and stores 0 as the next cursor. Example: cursor
                            // 42 with 10 items appends, and then a request with 42 that returns
                            // cursor 0 and no items calls setEndList.
                            if(data.getCursor()==0&&Util.listIsEmpty(data.getList())){
                                mView.setEndList();
                            }else {
                                mView.setMessageList(data);
                            }
                        }
                    }
                })
        );
    }
}
