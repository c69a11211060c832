/*
 * Contract for the report screen: the presenter fetches an upload token and submits reports, while
 * the view supplies the target ids, reason, text, images and report kind, and shows the result.
 */
package com.welmerel.voice.ui.mine.inform;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

import java.util.List;

public interface IInformContract {
    interface Presenter extends IPresenter<View> {
        void getQiniuAuth();

        void inform(List<String> imgUrl);
    }

    interface View extends IView {
        int getSelectType();

        String getId();

        String getBtid();

        String getcommentid();

        String getdesc();

        List<String> getImages();

        int getInformType();

        void successInform();

        void errorInform();
    }
}
