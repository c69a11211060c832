/*
 * Shows the paged list of system notices and opens a notice's link when it is tapped. Setup builds
 * the title bar and the header, hides the comment bar in the layout, then asks the presenter for
 * the first page and to mark system messages read. Later pages come from load-more, which repeats
 * the same presenter call. The presenter pages by mCursor and answers through setVoteMessageList,
 * setEndList or the empty layout.
 */
package com.welmerel.voice.ui.mine.message.system;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.MessageSystemEntity;
import com.welmerel.voice.model.event.MessageEvent;
import com.welmerel.voice.ui.adapter.SystemMessageAdapter;
import com.welmerel.voice.util.SchemeHandler;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.weight.BtEmptyLayout;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity<SystemMessagePresenter> implements SystemMessageContract.View, View.OnClickListener
        ,BaseQuickAdapter.RequestLoadMoreListener, BtRefreshView.OnRvScrollListener, BtBaseAdapter.OnItemClickListener{

    @BindView(R.id.rv_list)
    BtRefreshView rvList;
    @BindView(R.id.layout_empty)
    BtEmptyLayout layoutEmpty;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;

    private SystemMessageAdapter mAdapter;
    /**
     * Handed to the adapter at construction and only appended to. Item clicks index into it.
     */
    private List<MessageSystemEntity> mDatas = new ArrayList<>();
    /**
     * Null until the first page is appended. The presenter treats null as a first-page load and
     * shows the empty layout only in that case.
     */
    private Long mCursor;
    private BtTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initTitlebar();
        titleBar.fillTitle("通知");
        // GONE removes the comment bar from layout, so it takes no space on this screen.
        layoutComment.setVisibility(android.view.View.GONE);
        layoutEmpty.setHintText("还没有收到通知");
        View headerView = View.inflate(this, R.layout.layout_common_title_header, null);
        // The adapter receives ScreenUtil's screen width less 30. For a width of 1080 it gets
        // 1050.
        mAdapter = new SystemMessageAdapter(mDatas,ScreenUtil.getScreenWidth(this)-30);
        rvList.setAdapter(mAdapter);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.bt_notice));
        rvList.addHeaderView(headerView);
        // No refresh listener is set, so after the first page only load-more requests data.
        rvList.setOnRefreshListener(null);
        rvList.setOnLoadListener(this);
        rvList.setOnScrollListener(this);
        rvList.setOnItemClickListener(this);
        // The two presenter calls are not chained. The read call does not wait for the list.
        mPresenter.getSystemMessages();
        mPresenter.readedMessages();
    }

    private void initTitlebar() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.setOnClickLeftListener(this);
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    /**
     * Posts a MessageEvent with this action string on the default EventBus, for any subscriber to
     * that event.
     */
    @Override
    public void refreshUnread() {
        EventBus.getDefault().post(new MessageEvent("com.welmerel.voice.broadcast.REFRESH_RED_POINT"));
    }
    /**
     * Records the stat with no type, then requests the page after mCursor.
     */
    @Override
    public void onLoadMoreRequested() {
        StatsManager.getInstance().statsApi("messagesys/more", null);
        mPresenter.getSystemMessages();
    }

    @Override
    public Long getCursor() {
        return mCursor;
    }
    @Override
    public void showNoDataLayout() {
        layoutEmpty.show();
    }

    /**
     * Appends the page and stores its cursor for the next request. A last page with cursor 0 sets
     * mCursor to 0 before setEndList runs.
     */
    @Override
    public void setVoteMessageList(CommonListEntity<MessageSystemEntity> data) {
        mDatas.addAll(data.getList());
        mAdapter.notifyDataSetChanged();
        mCursor = data.getCursor();
        rvList.refreshComplete();

    }

    /**
     * Stops the refresh indicator and marks loading as ended. The data is left as it is.
     */
    @Override
    public void setEndList() {
        rvList.refreshComplete();
        rvList.loadEnd();
    }

    /**
     * Feeds each scroll step's vertical delta to the title bar's background alpha.
     */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        titleBar.setBgAlpha(dy);
    }

    /**
     * The position indexes mDatas directly. The notice's link is routed through SchemeHandler
     * after a stat is recorded.
     */
    @Override
    public void onItemClick(int viewType, View view, int position) {
        StatsManager.getInstance().statsApi("messagesys/info", null);
        SchemeHandler.getInstance().handleRouteUrl(mDatas.get(position).getLink(), this,false);
    }
}
