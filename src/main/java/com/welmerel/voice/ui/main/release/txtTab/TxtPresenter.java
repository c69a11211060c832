/*
 * Holds the DataManager given at construction and adds nothing beyond what RxPresenter and the
 * contract supply.
 */
package com.welmerel.voice.ui.main.release.txtTab;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.model.DataManager;

import javax.inject.Inject;

public class TxtPresenter extends RxPresenter<ITxtContract.View> implements ITxtContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public TxtPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }
}
