/*
 * Runs a keyword search over votes and users and shows one result list at a time under two tab
 * buttons. Each tab keeps its own list, adapter, cursor and last searched keyword. The presenter
 * reads the cursor and keyword from here, and a null cursor asks for a first page that replaces
 * the list. The keyboard search key searches the selected tab, switching tabs searches again only
 * when the keyword has changed, and load-more fetches the next page with the saved cursor. An
 * emptied search box resets both tabs.
 */
package com.welmerel.voice.ui.search;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.ui.adapter.FollowAdapter;
import com.welmerel.voice.ui.adapter.PersonVoteAdapter;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.BtEmptyLayout;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;
import com.welmerel.voice.weight.recycleview.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity<SearchPresenter> implements ISearchContract.View, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BtBaseAdapter.OnItemClickListener, TextView.OnEditorActionListener, BtRefreshView.OnRvScrollListener, TextWatcher {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_vote)
    BtRefreshView rvVote;
    @BindView(R.id.rv_person)
    BtRefreshView rvPerson;
    @BindView(R.id.btn_vote)
    LinearLayout btnVote;
    @BindView(R.id.btn_person)
    LinearLayout btnPerson;
    @BindView(R.id.layout_empty)
    BtEmptyLayout layoutEmpty;
    private BtTitleBar titleBar;

    //搜索结果---投票列表
    private List<VoteEntity> mVoteDatas = new ArrayList<>();
    /**
     * Keyword of the last vote search; a tab switch compares it with the box to decide whether to
     * search again.
     */
    private String mVoteKeyword = "";
    private PersonVoteAdapter mVoteAdapter;
    /**
     * Cursor for the next vote page; null makes the next result replace the list instead of being
     * appended.
     */
    private Long mVoteCursor;

    //搜索结果---用户列表
    private List<PersonEntity> mPersonDatas = new ArrayList<>();
    /**
     * Keyword of the last user search, used in the same way as mVoteKeyword for the user tab.
     */
    private String mPersonKeyword = "";
    private FollowAdapter mFollowAdapter;
    private Long mFollowCursor;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEventAndData() {
        initTitlebar();
        btnVote.setSelected(true);
        // Integer steps: half the screen width, divided by 3, times 4; for example, a 1080 px
        // screen gives 540, then 180, then 720.
        int itemWidth = ScreenUtil.getScreenWidth(this) / 2 / 3 * 4;
        mVoteAdapter = new PersonVoteAdapter(mVoteDatas, itemWidth, new PersonEntity());
        mFollowAdapter = new FollowAdapter(mPersonDatas);
        mFollowAdapter.setVisibleFollowBtn(true);
        rvVote.setLayoutManager(new FullyGridLayoutManager(this, 2));
        rvVote.setAdapter(mVoteAdapter);
        rvVote.setOnRefreshListener(null);
        // Both lists share this activity as their load, item and scroll listener;
        // onLoadMoreRequested and onItemClick tell them apart by visibility and by view id.
        rvVote.setOnLoadListener(this);
        rvVote.setOnItemClickListener(this);
        rvVote.setOnScrollListener(this);
        rvPerson.setAdapter(mFollowAdapter);
        rvPerson.setOnRefreshListener(null);
        rvPerson.setOnLoadListener(this);
        rvPerson.setOnItemClickListener(this);
        rvPerson.setOnScrollListener(this);
        etSearch.setOnEditorActionListener(this);
        etSearch.addTextChangedListener(this);
        layoutEmpty.setHintText(getString(R.string.bt_no_data_search_vote_hint));
        btnVote.setOnClickListener(this);
        btnPerson.setOnClickListener(this);
    }

    private void initTitlebar() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_close_black, null);
        titleBar.setOnClickLeftListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_vote:
                rvVote.setVisibility(View.VISIBLE);
                rvPerson.setVisibility(View.GONE);
                btnVote.setSelected(true);
                btnPerson.setSelected(false);
                // Returning to the vote tab searches again only when the box text differs from the
                // last vote keyword; the list and cursor are reset first, so the result comes in
                // as a new first page.
                if (!mVoteKeyword.equals(getKeyword())) {
                    mVoteCursor = null;
                    mVoteDatas.clear();
                    mVoteAdapter.notifyDataSetChanged();
                    mVoteKeyword = getKeyword();
                    mPresenter.searchVote();
                }
                break;
            case R.id.btn_person:
                rvVote.setVisibility(View.GONE);
                rvPerson.setVisibility(View.VISIBLE);
                btnVote.setSelected(false);
                btnPerson.setSelected(true);
                // The same rule applies to the user tab, with its own keyword and cursor.
                if (!mPersonKeyword.equals(getKeyword())) {
                    mFollowCursor = null;
                    mPersonDatas.clear();
                    mFollowAdapter.notifyDataSetChanged();
                    mPersonKeyword = getKeyword();
                    mPresenter.searchPerson();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Long getVoteCursor() {
        return mVoteCursor;
    }

    @Override
    public Long getFollowCursor() {
        return mFollowCursor;
    }

    @Override
    public String getKeyword() {
        return etSearch.getText().toString().trim();
    }

    @Override
    public void setVoteList(CommonListEntity<VoteEntity> list, Map<String, Integer> map) {
        // A null cursor marks a first page, so the old results are replaced; otherwise the page is
        // appended.
        if (getVoteCursor() == null) {
            mVoteDatas.clear();
        }
        mVoteDatas.addAll(list.getList());
        // The voted map goes to the adapter, and onItemClick later reads it back by vote id.
        mVoteAdapter.addVotedMap(map.isEmpty() ? new HashMap<String, Integer>() : map);
        mVoteAdapter.notifyDataSetChanged();
        // The returned cursor is kept for the next load-more; the presenter treats 0 as the last
        // page.
        mVoteCursor = list.getCursor();
        rvVote.refreshComplete();
        layoutEmpty.hide();
        // Visibility follows the selected tab rather than the list just filled, so a response for
        // the hidden tab does not show that tab.
        rvVote.setVisibility(btnVote.isSelected() ? View.VISIBLE : View.GONE);
        rvPerson.setVisibility(btnVote.isSelected() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPersonList(CommonListEntity<PersonEntity> list) {
        // A first user page replaces the list, and later pages are appended, in the same way as
        // votes.
        if (getFollowCursor() == null) {
            mPersonDatas.clear();
        }
        mPersonDatas.addAll(list.getList());
        mFollowAdapter.notifyDataSetChanged();
        mFollowCursor = list.getCursor();
        rvPerson.refreshComplete();
        layoutEmpty.hide();
        rvPerson.setVisibility(btnVote.isSelected() ? View.GONE : View.VISIBLE);
        rvVote.setVisibility(btnVote.isSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * Acts on the selected tab's list: it stops that list's refresh and marks it as fully loaded.
     */
    @Override
    public void setEndList() {
        (btnVote.isSelected() ? rvVote : rvPerson).refreshComplete();
        (btnVote.isSelected() ? rvVote : rvPerson).loadEnd();
    }

    @Override
    public void showNoDataLayout() {
        // An empty first result clears only the selected tab and resets its cursor, then shows the
        // shared empty layout in place of that tab's list.
        if (btnVote.isSelected()) {
            mVoteCursor = null;
            mVoteDatas.clear();
            mVoteAdapter.notifyDataSetChanged();
            rvVote.setVisibility(View.GONE);
        } else {
            mFollowCursor = null;
            mPersonDatas.clear();
            mFollowAdapter.notifyDataSetChanged();
            rvPerson.setVisibility(View.GONE);
        }
        layoutEmpty.show();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more goes to whichever list is visible, which is the selected tab's list.
        if (rvVote.getVisibility() == View.VISIBLE) {
            mPresenter.searchVote();
        } else {
            mPresenter.searchPerson();
        }
    }

    @Override
    public void onItemClick(int viewId, View view, int i) {
        if (viewId == R.id.rv_vote) {
            LogUtil.d("publisher:" + mVoteDatas.get(i).getPublisher());
            // Only votes with a publisher open the detail screen; the vote and its publisher are
            // sent as JSON, with the user's voted value for that id, or 0 if the map has none.
            if (mVoteDatas.get(i).getPublisher() != null) {
                IntentUtil.getInstance().gotoVoteDetailActivity(this, mVoteDatas.get(i).getId(), new Gson().toJson(mVoteDatas.get(i).getPublisher(), new TypeToken<PersonEntity>() {
                }.getType()), new Gson().toJson(mVoteDatas.get(i), new TypeToken<VoteEntity>() {
                }.getType()), mVoteAdapter.getVotedMap().get(mVoteDatas.get(i).getId()) == null ? 0 : mVoteAdapter.getVotedMap().get(mVoteDatas.get(i).getId()).intValue());
            }
        } else {
            // Any other list id is the user list, so the tapped user's id opens the mine screen.
            IntentUtil.getInstance().gotoMineActivity(this, mPersonDatas.get(i).getId());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key starts the selected tab from its first page and records the keyword, so
        // switching back to this tab later does not repeat the same search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (btnVote.isSelected()) {
                mVoteKeyword = getKeyword();
                mVoteCursor = null;
                mPresenter.searchVote();
                Util.closeSoftInputKeyboard(this);
            } else {
                mPersonKeyword = getKeyword();
                mFollowCursor = null;
                mPresenter.searchPerson();
                Util.closeSoftInputKeyboard(this);
            }
        }
        // Returning true marks every editor action as handled, not only the search action.
        return true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The vertical scroll delta of either list goes straight to the title bar.
        titleBar.setBgAlpha(dy);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An emptied search box clears both lists and resets the stored keywords and cursors.
        if (TextUtils.isEmpty(getKeyword())) {
            mVoteKeyword = "";
            mPersonKeyword = "";
            mVoteCursor = null;
            mFollowCursor = null;
            mVoteDatas.clear();
            mPersonDatas.clear();
            mVoteAdapter.notifyDataSetChanged();
            mFollowAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
