/*
 * Loads topics for the topic picker and pushes each result to the view's setTopicList. requestApi
 * fetches hot topics, and searchTopic fetches topics for the view's current keyword. Both run
 * through RxUtil's scheduler and result-handling transformers and register their subscription with
 * addSubscribe.
 */
package com.welmerel.voice.ui.publish.topic;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.TopicEnitiy;
import com.welmerel.voice.util.RxUtil;

import javax.inject.Inject;

public class ChooseTopicPresenter extends RxPresenter<IChooseTopicContract.View> implements IChooseTopicContract.Presenter {

    private DataManager mDataManager;

    /**
     * Holds only the latest search, so an earlier search whose response arrives late cannot
     * overwrite newer results in the list.
     */
    private CommonSubscriber<CommonListEntity<TopicEnitiy>> mSearchSubscriber;

    @Inject
    public ChooseTopicPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void requestApi() {
        addSubscribe(mDataManager.getHotTopics()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<TopicEnitiy>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<TopicEnitiy> entity) {

                        mView.setTopicList(entity);
                    }
                })
        );
    }

    @Override
    public void createTpoic() {

    }

    @Override
    public void searchTopic() {
        // Called on every search text change, so the previous search is disposed before a new one is tracked.
        if (mSearchSubscriber != null) {
            mSearchSubscriber.dispose();
        }
        mSearchSubscriber = new CommonSubscriber<CommonListEntity<TopicEnitiy>>(mView) {
            @Override
            public void onNext(CommonListEntity<TopicEnitiy> entity) {

                mView.setTopicList(entity);
            }
        };
        // The keyword is read when the search starts, so each request carries the text as it stood
        // at that keystroke.
        addSubscribe(mDataManager.getSearchTopics(mView.getKeyword())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(mSearchSubscriber)
        );
    }
}
