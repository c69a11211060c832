/*
 * Presenter for the country code screen; it stores the injected DataManager and adds nothing
 * beyond its RxPresenter base and the contract interface.
 */
package com.welmerel.voice.ui.login.countryCode;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.model.DataManager;

import javax.inject.Inject;

public class CountryCodePresenter extends RxPresenter<ICountryCodeContract.View> implements ICountryCodeContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public CountryCodePresenter(DataManager tmpManager) {
        this.mDataManager = tmpManager;
    }

}
