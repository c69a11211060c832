package com.welmerel.voice.weight.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that measures all of its rows, so a RecyclerView with wrap_content height (for example one
 * nested in a card or a scroll view) takes the full height of its content.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
