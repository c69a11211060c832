/*
 * Sends the text from the view's getContent to DataManager.feedback and shows loading until a
 * reply arrives. A reply with status 0 calls successFeedback on the view. Any other status goes to
 * ErrorMessageHandleUtil with the server's status and message. The subscription is handed to
 * addSubscribe.
 */
package com.welmerel.voice.ui.mine.setting.feedback;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;

import javax.inject.Inject;

public class FeedbackPresenter extends RxPresenter<IFeedbackContract.View>
        implements IFeedbackContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public FeedbackPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void submitFeedback() {
        mView.startLoading();
        // The content is read when submitFeedback runs, not when the reply arrives.
        addSubscribe(mDataManager.feedback(mView.getContent())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        // Loading ends before the status check, so it ends on both accepted and
                        // refused replies.
                        mView.endLoading();
                        // A refused feedback shows the server's error and keeps the screen open.
                        if (data.getStatus() != 0) {
                            ErrorMessageHandleUtil.handleErrorMessage(data.getStatus(), data.getMessage());
                            return;
                        }
                        mView.successFeedback();
                    }
                }));
    }
}
