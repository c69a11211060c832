/*
 * Declares the join-event screen's presenter and view pair. The presenter submits the join and
 * takes a local image path with its slot position. The view supplies the form values and image
 * URLs, and receives the upload and finish callbacks.
 */
package com.welmerel.voice.ui.activity.join;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

import java.util.List;

public class IJoinEventContract {

    interface Presenter extends IPresenter<View> {

        void joinActivity();

        void getQiniuAuth(String imgPath, int position);
    }

    interface View extends IView {

        String getId();

        String getName();

        String getGroup();

        String getHobby();

        String getDes();

        List<String> getImgs();

        void uploadSuccess(int position, String imgUrl);

        void finishActivity();

    }
}
