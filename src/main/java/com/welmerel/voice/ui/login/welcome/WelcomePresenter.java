/*
 * Presenter for the welcome screen that only keeps the DataManager Dagger passes to its
 * constructor and otherwise relies on RxPresenter.
 */
package com.welmerel.voice.ui.login.welcome;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.model.DataManager;

import javax.inject.Inject;

public class WelcomePresenter extends RxPresenter<IWelcomeContract.View> implements IWelcomeContract.Presenter{
    private DataManager mDataManager;

    @Inject
    public WelcomePresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }
}
