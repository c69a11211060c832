/*
 * Contract for registration. The view supplies the token, country code, nickname, gender and
 * avatar file and is told when the profile is saved. The presenter handles the upload, the submit
 * and logout.
 */
package com.welmerel.voice.ui.login.register;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

import java.io.File;

public class IRegisterContract {

    interface Presenter extends IPresenter<View>{
        void editUserInfo(String imgUrl);
        void getQiniuAuth();
        void logout();
    }

    interface View extends IView{
        String getToken();
        String getCountryCode();
        String getNickname();
        int getGender();
        File getFile();
        void editSuccess();
    }
}
