/*
 * Pairs the screen's getters, which the presenter reads when building requests, with the presenter
 * actions the screen triggers; changeSuccess is the presenter's callback after a completed change.
 */
package com.welmerel.voice.ui.mine.setting.account.changeNewPhone;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public interface IChangePhoneContract {
    interface View extends IView {
        void changeSuccess();
        String getCode();
        String getCountryCode();
        String getPhoneNum();
        String getSign();
        String getTs();
    }
    interface Presenter extends IPresenter<IChangePhoneContract.View> {
        void loadTestCode();
        String getOldPhone();
        void change();
    }
}
