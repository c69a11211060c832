/*
 * Answers the Message tab's count and user-id queries by passing each one straight to DataManager.
 * The presenter keeps no copies, so every call returns what DataManager holds at that moment.
 */
package com.welmerel.voice.ui.main.home.message;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.model.DataManager;

import javax.inject.Inject;

/**
 * Reads the unread counts that the account refresh and the message lists store.
 */
public class MessagePresenter extends RxPresenter<IMessageContract.View> implements IMessageContract.Presenter {
    private DataManager mDataManager;

    /**
     * Dagger supplies the DataManager through this constructor, which is the only place
     * mDataManager is set.
     */
    @Inject
    public MessagePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public int getUnreadCommentCount() {
        return mDataManager.getUnreadCommentCount();
    }

    @Override
    public int getUnreadLikeCount() {
        return mDataManager.getUnreadLikeCount();
    }

    @Override
    public int getUnreadVoteCount() {
        return mDataManager.getUnreadVoteCount();
    }

    @Override
    public int getUnreadFollowerCount() {
        return mDataManager.getUnreadFollowerCount();
    }

    @Override
    public int getUnreadSystemCount() {
        return mDataManager.getUnreadSystemCount();
    }

    @Override
    public String getUserId() {
        // The follower row in the fragment opens the follow list for this id.
        return mDataManager.getUserId();
    }
}
