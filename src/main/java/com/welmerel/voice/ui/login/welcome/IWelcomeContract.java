/*
 * Pairs welcome-screen view and presenter types, adding nothing to their base interfaces.
 */
package com.welmerel.voice.ui.login.welcome;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public class IWelcomeContract {
    interface View extends IView{

    }

    interface Presenter extends IPresenter<View>{

    }
}
