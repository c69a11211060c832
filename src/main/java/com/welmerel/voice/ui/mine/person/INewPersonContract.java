/*
 * Contract pairing the profile screen's view with its presenter. The presenter loads either the
 * signed-in user's profile or another user's profile, handles follow, block, report, vote and
 * delete actions, and reports results through the view callbacks. The view supplies the target
 * user id and the paging cursor that the presenter reads.
 */
package com.welmerel.voice.ui.mine.person;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.FeedEntity;
import com.welmerel.voice.model.entity.PersonEntity;

public interface INewPersonContract {

    interface View extends IView {

        boolean isMine();

        String getUserId();

        void followSuccess(boolean isCare);

        void deleteSuccess();

        void showEmpty(boolean isShow);

        void setUserInfo(PersonEntity data);

        void clearAllVoice();

        void successReport();

        void setVoiceList(CommonListEntity<FeedEntity> data);

        void isNetworkConnected(boolean isConnected);

        /**
         * Cursor for the next page of posts; null asks for the first page.
         */
        Long getCursor();
    }

    interface Presenter extends IPresenter<View> {

        void getUserInfo();

        void requestDatas(boolean clearAdapter);

        void btLike(String btid);

        void btUNnLike(String btid);

        void follow();

        void reportUser();

        void unblack();

        void unfollow();

        void deleteVoice(String voiceId);

        void getMineInfo();

        void btJoin(String voice_id, String option_id);

        String getUserId();
    }
}
