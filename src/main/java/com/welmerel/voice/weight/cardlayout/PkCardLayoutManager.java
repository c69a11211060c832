package com.welmerel.voice.weight.cardlayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the player cards out as a stack: adapter position 0 on top and the next card behind it, a
 * step smaller and lower. Cards are not swiped; the owner animates the top one away and removes
 * it.
 */
public class PkCardLayoutManager extends RecyclerView.LayoutManager {
    private static final int SHOW_ITEM = 1;
    private RecyclerView mRecyclerView;

    public PkCardLayoutManager(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        float translateY = CardConfig.DEFAULT_TRANSLATE_Y * mRecyclerView.getResources().getDisplayMetrics().density;
        for (int position = Math.min(itemCount - 1, SHOW_ITEM); position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // also clears the fly-out translation a reused card may still carry
            view.setScaleX(1 - position * CardConfig.DEFAULT_SCALE);
            view.setScaleY(1 - position * CardConfig.DEFAULT_SCALE);
            view.setTranslationY(position * translateY);
        }
    }
}
