/*
 * Presenter for the two-picture tab; it only keeps the DataManager supplied by injection and adds
 * no behaviour of its own.
 */
package com.welmerel.voice.ui.main.release.doubleTab;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.model.DataManager;

import javax.inject.Inject;

public class DoublePicPresenter extends RxPresenter<IDoublePicContract.View> implements IDoublePicContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public DoublePicPresenter(DataManager mDataManager){
        this.mDataManager = mDataManager;
    }

}
