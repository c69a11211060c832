/*
 * Pairs the mention picker's view and presenter types. Neither nested interface adds methods
 * beyond IView and IPresenter.
 */
package com.welmerel.voice.ui.main.detail.at;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public interface IAtSelectContract {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {
    }
}
