/*
 * Defines the contract for the blocked-users screen: the presenter loads the list and blocks a
 * user, while the view supplies the cursor, target id and reasons and receives results.
 */
package com.welmerel.voice.ui.mine.shield;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.PersonEntity;

public interface IShieldContract {

    interface Presenter extends IPresenter<View> {

        /**
         * Loads one page of blocked users, using the cursor the view currently holds.
         */
        void requestApi(boolean refresh);
        String getUserId();
        void shieldUser();
    }

    interface View extends IView {
        String getUserIdExtra();
        /**
         * Returns the reason bitmask sent with a block request.
         */
        int getValue();
        Long getCursor();
        void setShieldList(CommonListEntity<PersonEntity> data);

        void setEndList();

        void successShield();

    }
}
