/*
 * Fetches the topic list from DataManager and hands it to the view. The subscription is registered
 * through addSubscribe from RxPresenter.
 */
package com.welmerel.voice.ui.main.home.care;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.Topic;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;

import javax.inject.Inject;

/**
 * Loads the topic list shown on the Discover tab.
 */
public class CarePresenter extends RxPresenter<ICareContract.View> implements ICareContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public CarePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void getTopics() {
        // rxSchedulerHelper sets the threads and handleResult unwraps the response before onNext;
        // errors go to CommonSubscriber, which is given the view.
        addSubscribe(mDataManager.getTopics()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListEntity<Topic>>handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<Topic>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<Topic> data) {
                        LogUtil.d("data:" + data.toString());
                        // Only the list reaches the view; setTopicList shows no rows when it is
                        // empty.
                        mView.setTopicList(data.getList());
                    }
                }));
    }
}
