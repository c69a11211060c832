/*
 * Links the topic picker's view and presenter: the presenter reads the search keyword from the
 * view and hands topic lists back to it.
 */
package com.welmerel.voice.ui.publish.topic;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.TopicEnitiy;

public interface IChooseTopicContract {
    interface View extends IView {

        void setTopicList(CommonListEntity<TopicEnitiy> entity);

        String getKeyword();

    }


    interface Presenter extends IPresenter<View> {

        void requestApi();

        void createTpoic();

        void searchTopic();

    }
}
