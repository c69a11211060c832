/*
 * Base RxJava subscriber with an empty onComplete; errors end the view's loading state, a 401
 * ApiException posts NeedLoginEvent, other ApiExceptions go to ErrorMessageHandleUtil.
 */
package com.welmerel.voice.http;

import com.welmerel.voice.base.IView;
import com.welmerel.voice.http.exception.ApiException;
import com.welmerel.voice.model.event.NeedLoginEvent;
import com.welmerel.voice.util.ErrorMessageHandleUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class StatsCommonSubscriber<T> extends ResourceSubscriber<T> {

    private IView mView;

    private String mErrorMsg;

    private boolean isShowErrorState = true;

    protected StatsCommonSubscriber(){}

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // When mView is null the whole error branch is skipped, including the login event for 401.
        if (mView != null) {
            mView.endLoading();
            // Code 401 is tested first, so a login-required error is never also passed to
            // ErrorMessageHandleUtil.
            if (e instanceof ApiException && (((ApiException) e).getErrCode() == 401)) {
                EventBus.getDefault().post(new NeedLoginEvent());
            } else if (e instanceof ApiException) {
                String errorMSG = e.getMessage();
                Integer errorCode = ((ApiException) e).getErrCode();
                ErrorMessageHandleUtil.handleErrorMessage(errorCode, errorMSG);
            }
        }
    }
}
