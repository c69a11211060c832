package com.welmerel.voice.weight.cardlayout;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the cards out as a centred stack: adapter position 0 on top, with up to
 * CardConfig.DEFAULT_SHOW_ITEM cards behind it, each a step smaller and lower. Touching the top
 * card starts a swipe in the touch helper.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private RecyclerView mRecyclerView;
    private ItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        mRecyclerView = recyclerView;
        mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        float translateY = CardConfig.DEFAULT_TRANSLATE_Y * mRecyclerView.getResources().getDisplayMetrics().density;
        // the bottom card is added first, so the top card is drawn (and touched) last
        for (int position = Math.min(itemCount - 1, CardConfig.DEFAULT_SHOW_ITEM); position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            view.setScaleX(1 - position * CardConfig.DEFAULT_SCALE);
            view.setScaleY(1 - position * CardConfig.DEFAULT_SCALE);
            view.setTranslationY(position * translateY);
            view.setRotation(0);
            if (position == 0) {
                view.setOnTouchListener(mOnTouchListener);
            } else {
                view.setOnTouchListener(null);
            }
        }
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mItemTouchHelper.startSwipe(mRecyclerView.getChildViewHolder(v));
            }
            return false;
        }
    };
}
