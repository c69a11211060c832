/*
 * Presenter for message settings, backed by DataManager. The three getters read the stored
 * comment, like and vote flags. changeSettings stores the new flags locally, then uploads them and
 * tells the view when the server accepts.
 */
package com.welmerel.voice.ui.mine.setting.MessageManager;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;

import javax.inject.Inject;

/**
 * 消息设置P层
 */
public class MessageManagerPresenter extends RxPresenter<IMessageManagerContract.View> implements IMessageManagerContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MessageManagerPresenter(DataManager tDataManager) {
        mDataManager = tDataManager;
    }

    @Override
    public int getCommentState() {
        return mDataManager.getPushCommentState();
    }

    @Override
    public int getLikeState() {
        return mDataManager.getPushLikeState();
    }

    @Override
    public int getVoteState() {
        return mDataManager.getPushVoteState();
    }

    @Override
    public void changeSettings(int comment, int like, int vote) {
        // Local values are written before the request, so they stay changed even if the upload
        // does not succeed.
        mDataManager.setPushComment(comment);
        mDataManager.setPushLike(like);
        mDataManager.setPushVote(vote);

        // Loading starts here and is ended in onNext.
        mView.startLoading();

        addSubscribe(mDataManager.changePushSettings(comment, like, vote).compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        // Status 0 counts as success; any other status ends loading without
                        // calling changed.
                        if (data.getStatus() == 0) {
                            mView.changed(true);
                        }
                    }
                }));
    }
}
