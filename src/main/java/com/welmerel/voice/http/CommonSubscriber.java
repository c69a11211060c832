/*
 * Base RxJava subscriber whose subclasses supply onNext, with shared error handling. onError stops
 * the view's loading state. It then sends a 401 ApiException to EventBus as a NeedLoginEvent,
 * passes other ApiExceptions' code and message to ErrorMessageHandleUtil, and reports any other
 * error with code -1.
 */
package com.welmerel.voice.http;

import com.welmerel.voice.base.IView;
import com.welmerel.voice.http.exception.ApiException;
import com.welmerel.voice.model.event.NeedLoginEvent;
import com.welmerel.voice.util.ErrorMessageHandleUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private IView mView;
    /**
     * Optional fallback text. The constructors without it leave it null, and it is then sent as an
     * empty string.
     */
    private String mErrorMsg;
    private boolean isShowErrorState = true;

    protected CommonSubscriber(IView view) {
        mView = view;
    }

    protected CommonSubscriber(IView view, String errorMsg) {
        mView = view;
        mErrorMsg = errorMsg;
    }

    protected CommonSubscriber(IView view, String errorMsg, boolean isShowErrorState) {
        mView = view;
        mErrorMsg = errorMsg;
        this.isShowErrorState = isShowErrorState;
    }

    protected CommonSubscriber(IView view, boolean isShowErrorState) {
        mView = view;
        this.isShowErrorState = isShowErrorState;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // With a null view nothing happens at all, so errors are silenced rather than reported.
        if (mView != null) {
            mView.endLoading();
            if (e instanceof ApiException && ((ApiException) e).getErrCode() == 401) {
                EventBus.getDefault().post(new NeedLoginEvent());
                // Returning here skips message handling, so a 401 produces only the login event.
                return;
            }
            else if(e instanceof ApiException){
                String errorMSG = (e).getMessage();
                Integer errorCode = ((ApiException) e).getErrCode();
                ErrorMessageHandleUtil.handleErrorMessage(errorCode,errorMSG);
            } else {
                // No server status (no network, an unreadable reply): the subscriber's own message,
                // or the generic one.
                ErrorMessageHandleUtil.handleErrorMessage(-1, mErrorMsg == null ? "" : mErrorMsg);
            }
        }

    }
}
