/*
 * Lists what the edit presenter reads from the view (nickname, age, city, gender, province and the
 * picked file) and the two callbacks it fires. It also lists the view's two requests: fetch an
 * upload token, and save the profile with an image URL.
 */
package com.welmerel.voice.ui.mine.edit;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

import java.io.File;

public interface IEditUserContract {

    interface View extends IView {

        void successUploadImg(String url);

        void editDone();

        String getNickname();

        String getAge();

        String getCity();

        int getGender();

        File getFile();

        String getProvince();
    }

    interface Presenter extends IPresenter<View> {

        void getQiniuAuth();

        void editUserInfo(String imgUrl);
    }
}
