/*
 * Loads pages of a user's created or joined votes and, for each page, fetches the logged-in user's
 * status for every vote before handing both to the view. loadDatas picks one of four list requests
 * from the load type and whether the target user is the logged-in user. Each request feeds
 * initIds, which gathers the vote ids and either ends the list or requests the status map through
 * getMyVotedList. The view must already hold a user and a load type, and its cursor decides which
 * page comes next.
 */
package com.welmerel.voice.ui.main.home.me.tab;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.model.entity.VoteListEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class TabPresenter extends RxPresenter<ITabFragmentContract.View> implements ITabFragmentContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public TabPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public boolean isMine() {
        // Compares the stored login id with the view's user id, so the view's user must be set
        // before this is called.
        return mDataManager.getUserId().equals(mView.getUser().getId());
    }

    @Override
    public boolean userIsMine(PersonEntity person) {
        return mDataManager.getUserId().equals(person.getId());
    }

    @Override
    public void loadDatas() {
        // 1: created votes, 2: joined votes
        if (mView.getLoadType() == 1) {
            if (mDataManager.getUserId().equals(mView.getUser().getId())) {
                getMyCreateVoteList();
            } else {
                getPersonCreateVoteList();
            }
        }
        if (mView.getLoadType() == 2) {
            if (mDataManager.getUserId().equals(mView.getUser().getId())) {
                getMyJoinVoteList();
            } else {
                getPersonJoinVoteList();
            }
        }
    }

    /**
     * Second stage of each page: sends the page's vote ids and receives a map from vote id to the
     * logged-in user's status.
     */
    private void getMyVotedList(Set<String> ids, VoteListEntity voteListEntity) {
        addSubscribe(mDataManager.getMyVotedList(ids).
                compose(RxUtil.<Map<String, Integer>>rxSchedulerHelper()).
                compose(RxUtil.<Map<String, Integer>>handleResult()).
                subscribeWith(new CommonSubscriber<Map<String, Integer>>(mView) {
                    @Override
                    public void onNext(Map<String, Integer> datas) {
                        LogUtil.d("datas:" + datas.toString());
                        // Loading ends here rather than in the list callbacks, because a page is
                        // shown only once its statuses arrive.
                        mView.endLoading();
                        // TabFragment always answers false, so the page and the map go straight to
                        // the view.
                        if (mView.isFollowed()) {
                            getPersonVotedList(ids, voteListEntity, datas);
                        } else {
                            mView.setVoteList(voteListEntity, datas);
                        }
                        // A returned cursor of 0 marks the last page, so load-more is closed right
                        // after it is shown.
                        if (voteListEntity.getCursor() == 0) {
                            mView.setEndList();
                        }
                    }
                }));
    }

    /**
     * Fetches the target user's statuses for the same vote ids; on success it only logs the map
     * and ends loading.
     */
    private void getPersonVotedList(Set<String> ids, VoteListEntity voteListEntity, Map<String, Integer> myVotes) {
        addSubscribe(mDataManager.getPersonVotedList(mView.getUser().getId(), ids).
                compose(RxUtil.<Map<String, Integer>>rxSchedulerHelper()).
                compose(RxUtil.<Map<String, Integer>>handleResult()).
                subscribeWith(new CommonSubscriber<Map<String, Integer>>(mView) {
                    @Override
                    public void onNext(Map<String, Integer> datas) {
                        LogUtil.d("datas:" + datas.toString());
                        mView.endLoading();
                    }
                }));
    }

    /**
     * The four list loaders differ only in their request: the user's own lists need just the
     * cursor, while another person's lists also take that person's id, and every result goes to
     * initIds.
     */
    private void getMyCreateVoteList() {
        addSubscribe(mDataManager.getMyCreateVoteList(mView.getLastCursor()).
                compose(RxUtil.<VoteListEntity>rxSchedulerHelper()).
                compose(RxUtil.<VoteListEntity>handleResult()).
                subscribeWith(new CommonSubscriber<VoteListEntity>(mView) {
                    @Override
                    public void onNext(VoteListEntity votEntities) {
                        initIds(votEntities);
                    }
                }));
    }

    private void getMyJoinVoteList() {
        addSubscribe(mDataManager.getMyJoinVoteList(mView.getLastCursor()).
                compose(RxUtil.<VoteListEntity>rxSchedulerHelper()).
                compose(RxUtil.<VoteListEntity>handleResult()).
                subscribeWith(new CommonSubscriber<VoteListEntity>(mView) {
                    @Override
                    public void onNext(VoteListEntity votEntities) {
                        initIds(votEntities);
                    }
                }));
    }

    private void getPersonCreateVoteList() {
        addSubscribe(mDataManager.getPersonCreateVoteList(mView.getUser().getId(),
                mView.getLastCursor()).
                compose(RxUtil.<VoteListEntity>rxSchedulerHelper()).
                compose(RxUtil.<VoteListEntity>handleResult()).
                subscribeWith(new CommonSubscriber<VoteListEntity>(mView) {
                    @Override
                    public void onNext(VoteListEntity votEntities) {
                        initIds(votEntities);
                    }
                }));
    }

    private void getPersonJoinVoteList() {
        addSubscribe(mDataManager.getPersonJoinVoteList(mView.getUser().getId(),
                mView.getLastCursor()).
                compose(RxUtil.<VoteListEntity>rxSchedulerHelper()).
                compose(RxUtil.<VoteListEntity>handleResult()).
                subscribeWith(new CommonSubscriber<VoteListEntity>(mView) {
                    @Override
                    public void onNext(VoteListEntity votEntities) {
                        initIds(votEntities);
                    }
                }));
    }

    /**
     * Ids go into a set, so duplicates collapse. A first page (null cursor) with an empty list
     * shows the no-data layout. A later page with no ids ends the list. Otherwise statuses are
     * fetched; for example, cursor 12 with an empty list calls setEndList, and a null cursor with
     * two votes calls getMyVotedList.
     */
    private void initIds(VoteListEntity voteListEntity) {
        Set<String> list = new HashSet<>();
        for (VoteEntity item : voteListEntity.getList()) {
            list.add(item.getId());
        }
        if (mView.getLastCursor() == null && Util.listIsEmpty(voteListEntity.getList())) {
            mView.endLoading();
            mView.showNoDataLayout();
        } else if (Util.setIsEmpty(list)) {
            mView.endLoading();
            mView.setEndList();
        } else {
            getMyVotedList(list, voteListEntity);
        }
    }
}
