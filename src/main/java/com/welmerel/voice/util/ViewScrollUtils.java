package com.welmerel.voice.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class ViewScrollUtils {

    /**
     * The distance the list has scrolled from its start along orientation.
     */
    public static int getScrollY(RecyclerView recyclerView, int orientation) {
        return orientation == LinearLayoutManager.HORIZONTAL
                ? recyclerView.computeHorizontalScrollOffset()
                : recyclerView.computeVerticalScrollOffset();
    }
}
