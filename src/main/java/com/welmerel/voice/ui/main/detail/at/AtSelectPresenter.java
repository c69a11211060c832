/*
 * Presenter for the mention picker. It only stores the injected DataManager, and all of its
 * behaviour comes from RxPresenter.
 */
package com.welmerel.voice.ui.main.detail.at;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.model.DataManager;

import javax.inject.Inject;

public class AtSelectPresenter extends RxPresenter<IAtSelectContract.View> implements IAtSelectContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public AtSelectPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }
}
