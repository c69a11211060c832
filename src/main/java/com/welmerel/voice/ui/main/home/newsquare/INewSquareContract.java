package com.welmerel.voice.ui.main.home.newsquare;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.FeedEntity;

/**
 * Contract between the square feed and its presenter.
 */
public interface INewSquareContract {

    interface View extends IView {

        /**
         * Appends one page of the feed and keeps its cursor for the next request.
         */
        void setTopicList(CommonListEntity<FeedEntity> data);

        void success(String message);

        /**
         * Null asks for the first page.
         */
        Long getCursor();

        void clearAllVoice();

        boolean isMine();

        void followSuccess(boolean isCare);

        void deleteSuccess();

        void isNetworkConnected(boolean isNet);
    }

    interface Presenter extends IPresenter<View> {

        void requestDatas(boolean isFirst);

        void btLike(String id);

        void btUNnLike(String id);

        void btJoin(String btid, String joinid);

        void follow(String userId);

        void unfollow(String userId);

        void deleteVoice(String voiceId);

        String getUserId();
    }
}
