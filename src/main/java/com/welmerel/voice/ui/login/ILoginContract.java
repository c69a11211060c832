/*
 * Pairs the login presenter, which requests a code or logs in, with the view that supplies phone
 * input and receives the results.
 */
package com.welmerel.voice.ui.login;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public class ILoginContract {

    interface Presenter extends  IPresenter<View>{
        void loadTestCode();
        void login();
    }

    interface View extends  IView{
        void loginSuccess(boolean isCreate,String token);
        String getCountryCode();
        String getPhoneNum();
        String getCode();
    }
}
