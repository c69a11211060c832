/*
 * Pairs the avatar view and presenter: the view must supply the avatar URL to show, and the
 * presenter declares nothing.
 */
package com.welmerel.voice.ui.mine.avatar;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;

public interface IAvatarContract {

    interface View extends IView {

        String getAvatar();

    }

    interface Presenter extends IPresenter<View> {
    }
}
