/*
 * Shows a paged list of messages of the type given by the intent's "type" extra, and routes taps
 * to user pages or message links. Setup builds the title bar, the header and the adapter, picks
 * the titles for comment, like or vote, and then asks the presenter for the first page and to mark
 * the type read. The presenter answers through setMessageList, setEndList or the empty layout.
 * Load-more repeats the same presenter call, which pages by mCursor. mDatas is handed to the
 * adapter, and it is the list that the click handlers index into.
 */
package com.welmerel.voice.ui.mine.message.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.Message;
import com.welmerel.voice.model.event.MessageEvent;
import com.welmerel.voice.ui.adapter.MessageDetailAdapter;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.SchemeHandler;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.weight.BtEmptyLayout;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> implements IMessageDetailContract.View, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BtRefreshView.OnRvScrollListener, BtBaseAdapter.OnItemClickListener {
    @BindView(R.id.rv_message_list)
    BtRefreshView rvList;
    @BindView(R.id.layout_empty)
    BtEmptyLayout layoutEmpty;

    /**
     * Only ever appended to, so each loaded page stays below the earlier ones; positions from
     * clicks index straight into it.
     */
    private List<Message> mDatas = new ArrayList<>();
    /**
     * Cursor returned with the last appended page. It is null until the first page arrives, and
     * the presenter reads null as a first-page load.
     */
    private Long mCursor;
    private MessageDetailAdapter mAdapter;
    private BtTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * The adapter and listeners are set up before the presenter calls, because responses append to
     * mDatas and notify mAdapter.
     */
    @Override
    protected void initEventAndData() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.setOnClickLeftListener(this);

        View headerView = View.inflate(this, R.layout.layout_common_title_header, null);
        mAdapter = new MessageDetailAdapter(mDatas);
        mAdapter.addListener(this);
        rvList.setAdapter(mAdapter);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        // Only "comment", "like" and "vote" set the header title, the empty hint and the title
        // bar. Any other type leaves all three unset here.
        if (getMessageType().equals("comment")) {
            tvTitle.setText("评论");
            layoutEmpty.setHintText("还没有收到评论");
            titleBar.fillTitle("评论");
        } else if (getMessageType().equals("like")) {
            tvTitle.setText("顶");
            layoutEmpty.setHintText("还没有收到顶");
            titleBar.fillTitle("顶");
        } else if (getMessageType().equals("vote")) {
            tvTitle.setText("投票");
            layoutEmpty.setHintText("还没有收到投票");
            titleBar.fillTitle("投票");
        }
        rvList.addHeaderView(headerView);
        // No refresh listener is set, so after the first page only load-more asks for more data.
        rvList.setOnRefreshListener(null);
        rvList.setOnLoadListener(this);
        rvList.setOnScrollListener(this);
        rvList.setOnItemClickListener(this);

        // Neither request is chained to the other's result. The list load does not wait for the
        // read call.
        mPresenter.loadMessageLists();
        mPresenter.readedMessages();
    }

    @Override
    public void showNoDataLayout() {
        layoutEmpty.show();
    }

    /**
     * Appends the page and then stores its cursor, so the next presenter call asks for the page
     * after this one. Example: a first page of 10 items with cursor 42 leaves 10 items in the list
     * and mCursor at 42.
     */
    @Override
    public void setMessageList(CommonListEntity<Message> data) {
        mDatas.addAll(data.getList());
        mAdapter.notifyDataSetChanged();
        mCursor = data.getCursor();
        rvList.refreshComplete();

    }

    /**
     * Posts a MessageEvent with this action string on the default EventBus, for any subscriber to
     * that event.
     */
    @Override
    public void refreshUnread() {
        EventBus.getDefault().post(new MessageEvent("com.welmerel.voice.broadcast.REFRESH_RED_POINT"));
    }

    @Override
    public Long getCursor() {
        return mCursor;
    }

    /**
     * Stops the refresh indicator and marks loading as ended. mDatas and mCursor are left as they
     * are.
     */
    @Override
    public void setEndList() {
        rvList.refreshComplete();
        rvList.loadEnd();
    }

    /**
     * Read from the intent on every call. Both the title choice and each presenter request go
     * through it.
     */
    @Override
    public String getMessageType() {
        return getIntent().getStringExtra("type");
    }

    /**
     * Records a load-more stat with the message type, then asks for the page after the current
     * mCursor.
     */
    @Override
    public void onLoadMoreRequested() {
        StatsManager.getInstance().statsApi("messages/more", getMessageType());
        mPresenter.loadMessageLists();
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            // Avatar taps record a stat, then open the user page of the tapped message's user by
            // id.
            case R.id.iv_avatar_container:
                StatsManager.getInstance().statsApi("messages/avatar", getMessageType());
                // the avatar view's tag holds the item position
                Integer index = Integer.valueOf(view.getTag().toString());
                Message tmp = mDatas.get(index);
                IntentUtil.getInstance().gotoMineActivity(this, tmp.getUser().getId());
                break;
        }

    }

    /**
     * Passes each scroll step's vertical delta to the title bar's background alpha.
     */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        titleBar.setBgAlpha(dy);
    }

    /**
     * The position is used directly as an index into mDatas. That message's target link is logged,
     * counted in stats and handed to SchemeHandler for routing.
     */
    @Override
    public void onItemClick(int viewType, View view, int position) {
        LogUtil.d(mDatas.get(position).getTarget().getLink());
        StatsManager.getInstance().statsApi("messages/link", getMessageType());
        SchemeHandler.getInstance().handleRouteUrl(mDatas.get(position).getTarget().getLink(), this, false);
    }

}
