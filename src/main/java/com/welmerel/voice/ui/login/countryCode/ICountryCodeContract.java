/*
 * Groups the country code screen's View and Presenter interfaces; neither adds methods to its
 * base.
 */
package com.welmerel.voice.ui.login.countryCode;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public class ICountryCodeContract {

    interface Presenter extends IPresenter<View>{
     }

    interface View extends IView{

    }
}
