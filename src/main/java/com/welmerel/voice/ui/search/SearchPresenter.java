/*
 * Sends the search requests for the search screen and decides how each page reaches the view. Both
 * searches send the view's current cursor and keyword. A vote page needs a second request, for the
 * user's voted map over that page's vote ids, before setVoteList is called, while a person page
 * goes straight to setPersonList. Each request is registered with addSubscribe and handled by a
 * CommonSubscriber built with the view.
 */
package com.welmerel.voice.ui.search;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * 搜索界面
 */
public class SearchPresenter extends RxPresenter<ISearchContract.View> implements ISearchContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public SearchPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    /**
     * Second step of a vote search: fetches the voted map for the page's ids, then gives the page
     * and the map to the view together.
     */
    public void getMyVotedList(Set<String> ids, final CommonListEntity<VoteEntity> vote) {
        addSubscribe(mDataManager.getMyVotedList(ids)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Map<String, Integer>>(mView) {
                    @Override
                    public void onNext(Map<String, Integer> datas) {
                        LogUtil.d("datas:" + datas.toString());
                        SearchPresenter.this.mView.endLoading();
                        SearchPresenter.this.mView.setVoteList(vote, datas);
                        // A cursor of 0 ends the list, but only after this last page has been
                        // shown.
                        if (vote.getCursor() == 0) {
                            SearchPresenter.this.mView.setEndList();
                        }
                    }
                })
        );
    }

    /**
     * Check order matters. An empty first page shows the no-data layout. An empty id set marks the
     * end of the list. Otherwise the voted map is fetched, and a cursor of 0 ends the list after
     * the page is shown.
     */
    private void initIds(CommonListEntity<VoteEntity> vote) {
        Set<String> ids = new HashSet<>();
        for (VoteEntity entity : vote.getList()) {
            ids.add(entity.getId());
        }
        // Because of the null-cursor check, only an empty first page shows the no-data layout; an
        // empty later page falls through to the check below.
        if (mView.getVoteCursor() == null && Util.listIsEmpty(vote.getList())) {
            mView.endLoading();
            mView.showNoDataLayout();
            return;
        }
        // Any non-empty list adds at least one id, so an empty set here means a later page came
        // back empty, which ends the list.
        if (Util.setIsEmpty(ids)) {
            mView.endLoading();
            mView.setEndList();
            return;
        }
        getMyVotedList(ids, vote);
    }

    @Override
    public void searchVote() {
        addSubscribe(
                mDataManager.searchVote(mView.getVoteCursor(), mView.getKeyword())
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new CommonSubscriber<CommonListEntity<VoteEntity>>(mView) {
                            @Override
                            public void onNext(CommonListEntity<VoteEntity> datas) {
                                LogUtil.d("datas:" + datas.getList().toString());
                                // Every vote page goes through initIds, which chooses between no
                                // data, end of list and the voted-map request.
                                SearchPresenter.this.initIds(datas);
                            }
                        })
        );
    }

    @Override
    public void searchPerson() {
        addSubscribe(
                mDataManager.searchPerson(mView.getFollowCursor(), mView.getKeyword())
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new CommonSubscriber<CommonListEntity<PersonEntity>>(mView) {
                            @Override
                            public void onNext(CommonListEntity<PersonEntity> datas) {
                                LogUtil.d("datas:" + datas.getList().toString());
                                // Same end rules as votes, without a voted-map lookup: an empty
                                // first page shows no data, an empty page ends the list, and a
                                // cursor of 0 ends it after the page is shown.
                                if (SearchPresenter.this.mView.getFollowCursor() == null && Util.listIsEmpty(datas.getList())) {
                                    SearchPresenter.this.mView.endLoading();
                                    SearchPresenter.this.mView.showNoDataLayout();
                                    return;
                                }
                                if (Util.listIsEmpty(datas.getList())) {
                                    SearchPresenter.this.mView.endLoading();
                                    SearchPresenter.this.mView.setEndList();
                                    return;
                                }
                                // Reached only when the page has entries, so setPersonList never
                                // receives an empty page.
                                SearchPresenter.this.mView.setPersonList(datas);
                                if (datas.getCursor() == 0) {
                                    SearchPresenter.this.mView.setEndList();
                                }
                            }
                        })
        );
    }
}
