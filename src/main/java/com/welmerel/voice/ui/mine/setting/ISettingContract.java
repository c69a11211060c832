/*
 * Declares the settings screen's view and presenter contracts, which add nothing to IView and
 * IPresenter.
 */
package com.welmerel.voice.ui.mine.setting;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public interface ISettingContract {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {
    }
}
