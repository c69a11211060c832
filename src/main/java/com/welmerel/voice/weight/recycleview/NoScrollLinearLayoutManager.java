package com.welmerel.voice.weight.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list whose scrolling can be switched off, for a list shown inside a scrolling page.
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
