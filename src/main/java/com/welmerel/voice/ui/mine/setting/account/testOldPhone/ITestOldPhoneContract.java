/*
 * Pairs the old-phone check screen with its presenter: the view supplies the typed code and is
 * told the result, and the presenter reads the stored phone and sends the requests.
 */
package com.welmerel.voice.ui.mine.setting.account.testOldPhone;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public interface ITestOldPhoneContract {
    interface View extends IView {
        String getTestCode();
        void testPhoneDone(boolean isSuccess);
    }

    interface Presenter extends IPresenter<View> {
        void loadTestCode();
        String getPhone();
        String getCountryCode();
        void testOldPhone();

    }
}
