/*
 * Holds the injected DataManager and adds no behavior beyond what RxPresenter and the empty
 * contract provide.
 */
package com.welmerel.voice.ui.main.release.singleTab;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.model.DataManager;

import javax.inject.Inject;

public class SinglePicPresenter extends RxPresenter<ISinglePicContract.View> implements ISinglePicContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public SinglePicPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

}
