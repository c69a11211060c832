/*
 * Maps the footer's three load-more states to views in one layout, and the base class switches
 * which of them shows, so each id must exist in that layout.
 */
package com.welmerel.voice.weight.recycleview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.welmerel.voice.R;

/**
 * Footer of the lists: loading, failed (tap to retry) and no-more states.
 */
public class BtLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.bt_layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
