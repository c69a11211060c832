/*
 * Shows a scrolling list of people for one follow relationship and lets the user follow or
 * unfollow each of them. When the intent carries a JSON "params" string, the list is parsed from
 * it and shown whole, with no paging. Otherwise FollowPresenter fetches pages using the cursor
 * held here and answers through setFollowList or setEndList. A follow-button click records the row
 * in mPosition, and the presenter's follow or unfollow reply comes back through successFollow,
 * which rewrites that row's relation.
 */
package com.welmerel.voice.ui.mine.follow;

import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.event.RefreshUnreadEvent;
import com.welmerel.voice.ui.adapter.FollowAdapter;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.weight.BtEmptyLayout;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseActivity<FollowPresenter> implements IFollowContract.View, View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BtRefreshView.OnRvScrollListener, BtBaseAdapter.OnItemClickListener {

    @BindView(R.id.rv_list) BtRefreshView rvList;
    @BindView(R.id.layout_empty) BtEmptyLayout layoutEmpty;

    /**
     * Row of the last follow-button click; successFollow and the unfollow dialog act on whatever
     * row it holds when they run.
     */
    private int mPosition;
    /**
     * Relation of that row at click time; successFollow derives the new value from it.
     */
    private int mRelation;
    /**
     * Paging cursor, null until the first page arrives; the presenter sends it with every list
     * request.
     */
    private Long mCursor;
    private TextView tvTitle;
    private BtTitleBar titleBar;
    /**
     * Backing list shared with the adapter, so each change here is followed by
     * notifyDataSetChanged.
     */
    private List<PersonEntity> mDatas = new ArrayList<>();
    private FollowAdapter mAdapter;

    @Override protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_person_vote;
    }

    /**
     * The header, and so tvTitle, must exist before the source is chosen, because both paths write
     * the title: the presenter through setTitleStr during requestApi(true), or the vote branch
     * directly.
     */
    @Override protected void initEventAndData() {
        initTitlebar();
        View headerView = View.inflate(this, R.layout.layout_person_follow_header, null);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        mAdapter = new FollowAdapter(mDatas);
        mAdapter.setOnClickListener(this);
        rvList.setAdapter(mAdapter);
        rvList.addHeaderView(headerView);
        rvList.setOnRefreshListener(null);
        rvList.setOnLoadListener(this);
        rvList.setOnScrollListener(this);
        rvList.setOnItemClickListener(this);
        // No "params" extra means a paged network load; passing true makes the presenter show
        // loading and set the title and empty hint.
        if (TextUtils.isEmpty(getIntent().getStringExtra("params"))) {
            mPresenter.requestApi(true);
        } else {
            tvTitle.setText(getString(R.string.bt_common_vote_person));
            Type type = new TypeToken<List<PersonEntity>>() {}.getType();
            // Parses the extra as a JSON array of PersonEntity; the whole list is shown at once,
            // and setEndList marks it ended so no page is requested.
            List<PersonEntity> list = new Gson().fromJson(getIntent().getStringExtra("params"), type);
            mDatas.addAll(list);
            mAdapter.setVisibleFollowBtn(true);
            mAdapter.notifyDataSetChanged();
            setEndList();
        }
    }

    private void initTitlebar() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.setOnClickLeftListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_follow:
                // The button's tag is read as the row index in text form.
                mPosition = Integer.valueOf(v.getTag().toString());
                mRelation = mDatas.get(mPosition).getRelation();
                // Relations 0 and 2 send a follow request directly; any other value asks for
                // confirmation first and unfollows only if confirmed.
                if (mRelation == 0 || mRelation == 2) {
                    mPresenter.follow(mDatas.get(mPosition).getId());
                } else {
                    showAlert();
                }
                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override public void showNoDataLayout() {
        layoutEmpty.show();
    }

    @Override public Long getCursor() {
        return mCursor;
    }

    /**
     * Other person's id from the "userId" extra; null or empty means the user's own list.
     */
    @Override public String getUserId_2() {
        return getIntent().getStringExtra("userId");
    }

    @Override public boolean isMine() {
        // It is the user's own list when no "userId" extra is given or when it equals the
        // logged-in id from the presenter.
        return TextUtils.isEmpty(getUserId_2()) || mPresenter.getUserId().equals(getUserId_2());
    }

    @Override public void setEmptyHint(@StringRes int resStr) {
        layoutEmpty.setHintText(getString(resStr));
    }

    /**
     * The "flag" extra selects the following list when true and the follower list when false or
     * absent.
     */
    @Override public boolean isFollowing() {
        return getIntent().getBooleanExtra("flag", false);
    }

    @Override public void setTitleStr(int strRes) {
        tvTitle.setText(getString(strRes));
    }

    /**
     * Appends one page and stores its cursor for the next onLoadMoreRequested call.
     */
    @Override public void setFollowList(CommonListEntity<PersonEntity> data) {
        mDatas.addAll(data.getList());
        mAdapter.notifyDataSetChanged();
        mCursor = data.getCursor();
        rvList.refreshComplete();
    }

    @Override public void setEndList() {
        rvList.refreshComplete();
        rvList.loadEnd();
    }

    /**
     * Follow success maps 2 to 3 and anything else to 1; unfollow success maps 3 to 2 and anything
     * else to 0. For example, a row at 2 that is followed becomes 3, and unfollowing it returns it
     * to 2.
     */
    @Override public void successFollow(boolean isFollow) {
        if (isFollow) {
            mRelation = mRelation == 2 ? 3 : 1;
            mDatas.get(mPosition).setRelation(mRelation);
        } else {
            mRelation = mRelation == 3 ? 2 : 0;
            mDatas.get(mPosition).setRelation(mRelation);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override public void refreshUnread() {
        EventBus.getDefault().post(new RefreshUnreadEvent());
    }

    /**
     * Later pages pass false, so the loading view, title and empty hint are not touched again.
     */
    @Override public void onLoadMoreRequested() {
        mPresenter.requestApi(false);
    }

    /**
     * Passes the scroll delta dy straight to the title bar's background alpha.
     */
    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        titleBar.setBgAlpha(dy);
    }

    @Override public void onItemClick(int viewId, View view, int position) {
        IntentUtil.getInstance().gotoMineActivity(this, mDatas.get(position).getId());
    }

    /**
     * Cancel does nothing; confirm sends an unfollow for the row in mPosition at that moment.
     */
    private void showAlert() {
        new AlertDialog.Builder(this).setMessage(R.string.bt_unfollow_hint).setCancelable(false).setNegativeButton(getString
                (R.string.bt_cancel), null).setPositiveButton(getString(R.string.bt_confirm), new DialogInterface
                .OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                mPresenter.unfollow(mDatas.get(mPosition).getId());
            }
        }).show();
    }
}
