/*
 * Groups empty View and Presenter interfaces, with the Presenter bound to this View type.
 */
package com.welmerel.voice.ui.main.release.doubleTab;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public interface IDoublePicContract {
    interface  View extends IView {

    }
    interface Presenter extends IPresenter<IDoublePicContract.View> {

    }
}
