/*
 * Hosts one tab of a user's vote lists and holds the target person, list type and paging cursor,
 * which the presenter reads back through the view contract. reLoadData resets this state and
 * starts the first page, and reaching the list end asks for the next page. setVoteList appends
 * each page and merges its status map into the adapter. Tapping a row opens the vote detail screen
 * unless the vote's status is 0.
 */
package com.welmerel.voice.ui.main.home.me.tab;

import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseFragment;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.model.entity.VoteListEntity;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabFragment extends BaseFragment<TabPresenter> implements ITabFragmentContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, BtBaseAdapter.OnItemClickListener {
    private TabAdapter mAdapter;
    @BindView(R.id.rv_list)
    BtRefreshView rvList;
    /**
     * Shared with the adapter as its backing list, so appending here and then calling
     * notifyDataSetChanged is what makes rows appear.
     */
    private List<VoteEntity> mVotes = new ArrayList<>();
    private PersonEntity currentPerson;
    private int currentType;
    /**
     * Null until a page arrives; afterwards it holds the cursor the server returned, which the
     * presenter sends with the next request.
     */
    private Long cursor;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_list;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mAdapter = new TabAdapter(mVotes);
        mAdapter.setOnItemClickListener(this);
        rvList.setAdapter(mAdapter);
        // No refresh listener is set; only load-more paging is wired.
        rvList.setOnRefreshListener(null);
        rvList.setOnLoadListener(this);
    }

    /**
     * Needs initEventAndData to have run, since it uses mAdapter. Resetting the cursor to null
     * makes the presenter treat the result as a first page, so an empty result shows the no-data
     * layout instead of ending the list.
     */
    public void reLoadData(PersonEntity person, int type) {
        mVotes.clear();
        mAdapter.notifyDataSetChanged();
        currentPerson = person;
        currentType = type;
        cursor = null;
        mPresenter.loadDatas();
    }

    @Override
    public void onItemClick(int viewType, View view, int i) {
        // A row opens only if it has no status entry or a status other than 0; for example, map
        // {a=2} lets row a open, while {a=0} shows a toast instead.
        if (mAdapter.getVotedMap() == null
                || !mAdapter.getVotedMap().containsKey(mVotes.get(i).getId())
                || mAdapter.getVotedMap().get(mVotes.get(i).getId()) != 0) {
            // Type 1 is the created-votes list, so the target person is set as publisher before
            // the vote is serialised.
            if (currentType == 1) {
                mVotes.get(i).setPublisher(currentPerson);
            }
            // The publisher is sent as JSON, or as the hosting activity's "params" intent extra
            // when absent; a missing status is sent as 0, and the person is passed only when it is
            // not the logged-in user.
            IntentUtil.getInstance().gotoVoteDetailActivity(getActivity(), i, mVotes.get(i).getId(),
                    mVotes.get(i).getPublisher() == null ?
                            getActivity().getIntent().getStringExtra("params")
                            : new Gson().toJson(mVotes.get(i).getPublisher(), new TypeToken<PersonEntity>() {
                    }.getType()), new Gson().toJson(mVotes.get(i), new TypeToken<VoteEntity>() {
                    }.getType()),
                    mAdapter.getVotedMap().get(mVotes.get(i).getId()) == null ? 0 :
                            mAdapter.getVotedMap().get(mVotes.get(i).getId()),
                    mPresenter.userIsMine(currentPerson) ? null : currentPerson);
        } else {
            ToastUtil.show(getString(R.string.bt_vote_ignore_no_detail));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadDatas();
    }

    @Override
    public void setVoteList(VoteListEntity voteListEntity, Map<String, Integer> stringIntegerMap) {
        Log.d("vote reuslt", stringIntegerMap.toString());
        mVotes.addAll(voteListEntity.getList());
        mAdapter.addVotedMap(stringIntegerMap);
        mAdapter.notifyDataSetChanged();
        // Stored last so that the next load-more request continues from this page.
        cursor = voteListEntity.getCursor();
    }

    @Override
    public int getLoadType() {
        return currentType;
    }

    @Override
    public PersonEntity getUser() {
        return currentPerson;
    }

    @Override
    public Long getLastCursor() {
        return cursor;
    }

    @Override
    public void setEndList() {
        rvList.refreshComplete();
        rvList.loadEnd();
    }

    @Override
    public boolean isFollowed() {
        // Always false, so the presenter never takes its followed-user branch.
        return false;
    }
}
