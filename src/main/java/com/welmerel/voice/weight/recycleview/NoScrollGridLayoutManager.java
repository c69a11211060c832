package com.welmerel.voice.weight.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that never scrolls vertically, for a grid shown inside a scrolling page.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
