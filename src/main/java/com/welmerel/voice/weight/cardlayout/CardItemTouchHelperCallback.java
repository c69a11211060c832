/*
 * Works inside ItemTouchHelper. The movement flags allow horizontal swipes and no reordering.
 * onChildDraw runs on each frame of a swipe, tilting the top card and resizing the cards behind
 * it. onSwiped removes the item from the list passed in and refreshes the whole adapter, and
 * clearView resets the tilt.
 */
package com.welmerel.voice.weight.cardlayout;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.List;

/**
 * Swipes the top card of a CardLayoutManager stack left or right. While dragging it reports a
 * signed ratio (-1 fully left .. 1 fully right) and raises the cards behind; once the card flies
 * out it is removed from the shared list, the adapter is told, and the listener gets the removed
 * item with its direction.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter adapter;
    /**
     * Positions in this list must match adapter positions, because the removal is followed only by
     * notifyDataSetChanged.
     */
    private List<T> dataList;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList, OnSwipeListener<T> listener) {
        this.adapter = adapter;
        this.dataList = dataList;
        this.mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Drops the start-swipe touch listener from the card that has left.
        viewHolder.itemView.setOnTouchListener(null);
        // With the top card at position 0, this removes the front item from the list.
        T removed = dataList.remove(viewHolder.getLayoutPosition());
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, removed,
                    direction == ItemTouchHelper.LEFT ? CardConfig.SWIPED_LEFT : CardConfig.SWIPED_RIGHT);
            // Checked after the removal, so it fires once the last card has gone, and only when a
            // listener exists.
            if (adapter.getItemCount() == 0) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        // Example: width 1000, the default threshold of 0.5 and dX -250 give -250/500 = -0.5. The
        // clamp keeps the ratio within -1..1 once the finger passes the threshold.
        float ratio = dX / (recyclerView.getWidth() * getSwipeThreshold(viewHolder));
        ratio = Math.max(-1f, Math.min(1f, ratio));
        itemView.setRotation(ratio * CardConfig.DEFAULT_ROTATE_DEGREE);

        // the cards behind move one step towards the front as the top card leaves
        float translateY = CardConfig.DEFAULT_TRANSLATE_Y * recyclerView.getResources().getDisplayMetrics().density;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            // Children are added bottom card first, so the last child is the top card at level 0
            // and earlier children have higher levels.
            int level = childCount - 1 - i;
            if (child == itemView || level <= 0) {
                continue;
            }
            // With a ratio of 0.5, a level-2 card is drawn as level 1.5; at a full swipe it
            // reaches level 1's scale and offset.
            float step = level - Math.abs(ratio);
            child.setScaleX(1 - step * CardConfig.DEFAULT_SCALE);
            child.setScaleY(1 - step * CardConfig.DEFAULT_SCALE);
            child.setTranslationY(step * translateY);
        }

        if (mListener != null) {
            int direction = CardConfig.SWIPING_NONE;
            if (ratio < 0) {
                direction = CardConfig.SWIPING_LEFT;
            } else if (ratio > 0) {
                direction = CardConfig.SWIPING_RIGHT;
            }
            mListener.onSwiping(viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Reset, so a reused view does not keep the tilt.
        viewHolder.itemView.setRotation(0f);
    }
}
