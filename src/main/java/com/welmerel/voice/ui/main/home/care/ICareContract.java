/*
 * Declares the Discover tab's view and presenter pair: the view takes a list of Topic through
 * setTopicList, and the presenter, bound to that view through IPresenter, offers a getTopics
 * request.
 */
package com.welmerel.voice.ui.main.home.care;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.Topic;

import java.util.List;

/**
 * Contract between the Discover tab and its presenter.
 */
public interface ICareContract {

    interface View extends IView {

        void setTopicList(List<Topic> topics);
    }

    interface Presenter extends IPresenter<View> {

        void getTopics();
    }
}
