/*
 * Contract between the splash view, which navigates onward, and its presenter, which runs the
 * countdown and reports login state.
 */
package com.welmerel.voice.ui.splash;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public interface ISplashContract {
    //view
    interface View extends IView {
        void goToMainActivity();
    }
    interface  Presenter extends IPresenter<View>{
        void startCountDown();
        boolean isLogin();
    }
}
