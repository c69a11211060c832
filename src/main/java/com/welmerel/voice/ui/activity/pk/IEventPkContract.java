/*
 * Pairs the comparison screen's view, which supplies the activity id and receives players, with a
 * presenter that fetches players and stores the guide flag.
 */
package com.welmerel.voice.ui.activity.pk;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.PlayerEntity;

import java.util.List;

public interface IEventPkContract {
    interface View extends IView {
        String getActivityId();
        void getPlayerList(List<PlayerEntity> datas);
    }
    interface Presenter extends IPresenter<View> {
        void getPkUserList();
        void setPkGuideShowed(boolean isShowed);
        boolean isPkGuideShowed();
    }
}
