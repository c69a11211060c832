/*
 * Groups empty View and Presenter interfaces that SinglePicFragment and SinglePicPresenter
 * implement.
 */
package com.welmerel.voice.ui.main.release.singleTab;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public interface ISinglePicContract {
    interface  View extends IView {

    }
    interface Presenter extends IPresenter<ISinglePicContract.View> {

    }
}
