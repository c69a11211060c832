/*
 * Declares the swipe callbacks: onSwiping with a drag ratio and direction, onSwiped with the item
 * and its direction, plus two callbacks that take no arguments.
 */
package com.welmerel.voice.weight.cardlayout;

import android.support.v7.widget.RecyclerView;

public interface OnSwipeListener<T> {

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwipedClear();

    void onShowExplain();
}
