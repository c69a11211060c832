/*
 * Declares the empty view and presenter roles that TxtFragment and TxtPresenter implement.
 */
package com.welmerel.voice.ui.main.release.txtTab;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public interface ITxtContract {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {
    }
}
