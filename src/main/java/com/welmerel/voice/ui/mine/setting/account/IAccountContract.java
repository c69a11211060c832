/*
 * Account screen contract: the presenter logs out and supplies the phone number, and the view
 * opens the welcome screen.
 */
package com.welmerel.voice.ui.mine.setting.account;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

/**
 * 我的账号协议
 */
public interface IAccountContract {
    interface View extends IView {
        void gotoWelcomeActivity();
    }

    interface Presenter extends IPresenter<View> {
        void logout();

        String getPhone();
    }
}
