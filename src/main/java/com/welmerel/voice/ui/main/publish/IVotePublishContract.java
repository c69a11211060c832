/*
 * Defines the two sides of the vote-publishing screen. The view supplies the question and the two
 * text or image options, and receives uploaded image URLs and the success signal. The presenter
 * uploads images and publishes.
 */
package com.welmerel.voice.ui.main.publish;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public interface IVotePublishContract {

    interface View extends IView {

        String getText();

        String getLText();

        String getRText();

        String getLImage();

        String getRImage();

        void setImgUrl(String url, int position);

        void publishSuccess();
    }

    interface Presenter extends IPresenter<View> {

        void getQiniuAuth(String imgPath, int position);

        void publishVote();
    }
}
