/*
 * Pairs the feedback screen and its presenter: the view supplies the text and is told on success.
 */
package com.welmerel.voice.ui.mine.setting.feedback;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public interface IFeedbackContract {
    interface View extends IView {
        String getContent();
        void successFeedback();
    }

    interface Presenter extends IPresenter<View> {
        void submitFeedback();
    }
}
