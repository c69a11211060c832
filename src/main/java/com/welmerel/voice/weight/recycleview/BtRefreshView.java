/*
 * Compound view that inflates a layout holding a SwipeRefreshLayout around a RecyclerView and sets
 * up a linear or grid layout manager from XML attributes. Most other methods forward to the
 * RecyclerView, the refresh layout, or the BtBaseAdapter returned by getAdapter. Call setAdapter
 * before any method that goes through getAdapter, since getAdapter casts whatever adapter the list
 * holds, and is null before one is set. While attached to a window the view is registered with
 * EventBus, and a NoNetworkEvent ends both the refresh spinner and load-more.
 */
package com.welmerel.voice.weight.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerel.voice.R;
import com.welmerel.voice.model.event.NoNetworkEvent;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.ViewScrollUtils;

import de.greenrobot.event.EventBus;

public class BtRefreshView extends LinearLayout {

    /**
     * Chooses between a linear list and a grid; the XML attribute at index 0 overrides this
     * default.
     */
    private boolean isLinearLayout = true;
    private RecyclerView rvList;
    private SwipeRefreshLayout srlInfo;
    /**
     * Never changed by attributes; used for the divider, the linear layout manager and the scroll
     * offset passed to scroll listeners.
     */
    private int mOrientation = LinearLayoutManager.VERTICAL;
    private int mDividerColor;
    private int mDividerHeight;
    /**
     * Grid span count, kept as 4 when the attribute at index 3 is absent.
     */
    private int mSpanCount = 4;

    public BtRefreshView(Context context) {
        super(context);
        init(null);
    }

    public BtRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BtRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // Must run before the findViewById calls below, because both ids come from this inflated
        // layout.
        inflate(getContext(), R.layout.bt_layout_refresh, this);
        // Indices into the PullRefreshListView styleable
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PullRefreshListView);
        mDividerColor = typedArray.getColor(1,
                getContext().getResources().getColor(R.color.bt_a2_100));
        // Divider height defaults to 0 pixels when the attribute is absent.
        mDividerHeight = typedArray.getDimensionPixelSize(2, 0);
        mSpanCount = typedArray.getInteger(3, mSpanCount);
        isLinearLayout = typedArray.getBoolean(0, isLinearLayout);
        // Every value has been read at this point, so the TypedArray is recycled here and not used
        // again.
        typedArray.recycle();

        rvList = (RecyclerView) findViewById(R.id.lg_list);
        srlInfo = (SwipeRefreshLayout) findViewById(R.id.layout_info);
        srlInfo.setColorSchemeColors(getContext().getResources().getColor(R.color.lg_o1));


        if (isLinearLayout) {
            // The linear branch draws dividers using mDividerHeight; the grid branch uses
            // DividerGridItemDecoration and the span count instead.
            rvList.addItemDecoration(new BtRecycleViewDivider(getContext(), mOrientation, mDividerHeight, R.color.lg_b5));
            rvList.setLayoutManager(new LinearLayoutManager(getContext(), mOrientation, false));
        } else {
            rvList.addItemDecoration(new DividerGridItemDecoration(getContext()));
            rvList.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount));
        }
        // Copies any background set on this view, for example from XML during the super
        // constructor, onto the list itself.
        rvList.setBackground(getBackground());

    }

    public void showRefresh() {
        // Posting defers the change to the view's message queue rather than applying it during the
        // caller's current work.
        srlInfo.post(new Runnable() {
            @Override
            public void run() {
                srlInfo.setRefreshing(true);
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        rvList.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        rvList.addItemDecoration(decor);
    }


    public void setRefreshing(boolean refreshing) {
        srlInfo.setRefreshing(refreshing);
    }

    public void addHeaderView(View view) {
        // Passes 0 as the second argument of the adapter's addHeaderView.
        addHeaderView(view, 0);
    }

    public void removeHeaderView(View tmp) {
        getAdapter().removeHeaderView(tmp);
    }

    public void removeFooterView(View tmp) {
        getAdapter().removeFooterView(tmp);
    }

    public void addHeaderView(View view, int count) {
        getAdapter().addHeaderView(view, count);
    }

    public void addFooterView(View view) {
        getAdapter().addFooterView(view);
    }

    public RecyclerView getRecyclerView() {
        return rvList;
    }

    public void smoothScrollToPosition(int position) {
        rvList.smoothScrollToPosition(position);
    }

    public int getHeaderViewsCount() {
        return getAdapter().getHeaderViewsCount();
    }

    /**
     * Installs BtLoadMoreView and gives the adapter this view's id, which item-click callbacks
     * receive as their first argument. A null adapter is only logged, and the list keeps whatever
     * adapter it had.
     */
    public void setAdapter(BtBaseAdapter adapter) {
        if (adapter != null && adapter instanceof BtBaseAdapter) {
            adapter.setLoadMoreView(new BtLoadMoreView());
            adapter.setRecyclerView(getId());
            rvList.setAdapter(adapter);
        } else {
            LogUtil.e("没有使用lgBaseAdapter");
        }
    }

    public void setListViewTop() {
        rvList.scrollToPosition(0);
    }


    /**
     * Unchecked cast of whatever adapter the list holds.
     */
    public BtBaseAdapter getAdapter() {
        return (BtBaseAdapter) rvList.getAdapter();
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // A null listener disables the swipe gesture instead of clearing the stored listener.
        if (onRefreshListener == null) {
            srlInfo.setEnabled(false);
        } else {
            srlInfo.setOnRefreshListener(onRefreshListener);
        }
    }

    public void setOnLoadListener(BaseQuickAdapter.RequestLoadMoreListener onLoadListener) {
        if (onLoadListener == null) {
            // A null listener turns load-more off; otherwise the listener is bound to this view's
            // RecyclerView.
            getAdapter().setEnableLoadMore(false);
        } else {
            getAdapter().setOnLoadMoreListener(onLoadListener, getRecyclerView());
        }
    }

    public void setOnItemClickListener(BtBaseAdapter.OnItemClickListener onItemClickListener) {
        getAdapter().setOnItemClickListener(onItemClickListener);
    }

    public void setOnItemLongClickListener(BtBaseAdapter.OnItemLongClickListener onItemLongClickListener) {
        getAdapter().setOnItemLongClickListener(onItemLongClickListener);
    }


    public interface OnRvScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    ;
    public void setOnScrollListener(final OnRvScrollListener listener) {
        if (listener != null) {
            // Only a non-null listener installs a scroll listener. The dy it receives is replaced
            // by ViewScrollUtils.getScrollY for the list and its orientation.
            rvList.setOnScrollListener(new RecyclerViewScrollDetector() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    listener.onScrolled(recyclerView, dx, ViewScrollUtils.getScrollY(recyclerView, mOrientation));
                }
            });
        }
    }

    /**
     * Empty onScrolled so the anonymous subclass above overrides only what it needs.
     */
    abstract class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    }

    public void stopRefresh() {
        srlInfo.post(new Runnable() {
            @Override
            public void run() {
                srlInfo.setRefreshing(false);
            }
        });
    }

    public void stopLoad() {
        getAdapter().loadMoreComplete();
    }

    /**
     * Ends both the pull-to-refresh spinner, through a posted call, and the adapter's load-more
     * state.
     */
    public void refreshComplete() {
        stopRefresh();
        stopLoad();
    }

    public void showNoDataLayout() {
        // Sets the empty view from a layout id rather than from a built View as setEmptyView does.
        getAdapter().setEmptyView(R.layout.bt_layout_no_data);
    }

    ;

    public void loadEnd() {
        getAdapter().loadMoreEnd();
    }

    public void loadFail() {
        // Posted so both steps run later on the list's queue in this order: refresh and load stop
        // first, then load-more is marked failed.
        rvList.post(new Runnable() {
            @Override
            public void run() {
                refreshComplete();
                getAdapter().loadMoreFail();
            }
        });
    }

    public void setEmptyView(View view) {
        getAdapter().setEmptyView(view);
    }

    /**
     * EventBus delivers NoNetworkEvent to this method because of its onEvent name, so a lost
     * network never leaves a spinner running.
     */
    public void onEvent(NoNetworkEvent noNetworkEvent) {
        refreshComplete();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check matters because registering an already registered subscriber
        // makes EventBus throw, and a view can be attached more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach pairs with the attach above, so a detached view receives no
        // further events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
