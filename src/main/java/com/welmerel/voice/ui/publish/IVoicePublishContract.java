/*
 * Defines the contract for publishing a post. The view supplies the images, text, anonymous flag,
 * voice entity and options. The presenter handles getQiniuAuth and publishVoice and reports back
 * through publishSuccess or publishError.
 */
package com.welmerel.voice.ui.publish;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.PublishVoiceEntity;

import java.util.List;

public interface IVoicePublishContract {

    interface Presenter extends IPresenter<View> {

        void getQiniuAuth(String images, int type);

        void publishVoice(List<String> list);


    }

    interface View extends IView {

        List<String> getImages();

        String getText();

        /**
         * The anonymous flag is returned as a String, not a boolean.
         */
        String isAnonymous();

        PublishVoiceEntity getvoice();

        List<String> getOptions();

        void publishSuccess();

        void publishError();
    }
}
