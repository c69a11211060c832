/*
 * Watches every touch the pager dispatches with a GestureDetector and, on a tap, tells the
 * listener the index of the page shown; dragging still pages as usual because the detector only
 * observes.
 */
package com.welmerel.voice.weight.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ViewPager that reports a tap (a touch without a drag) on the current page.
 */
public class EventViewPager extends ViewPager {
    private OnItemClickListener mOnItemClickListener;
    private GestureDetector mGestureDetector;

    public EventViewPager(Context context) {
        super(context);
        init();
    }

    public EventViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // No call without a listener or with no pages, since getCurrentItem has no page to
                // name then.
                if (mOnItemClickListener != null && getAdapter() != null && getAdapter().getCount() > 0) {
                    mOnItemClickListener.onItemClick(getCurrentItem());
                }
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fed before super so the detector sees the whole gesture even when a child consumes it;
        // its result is ignored and the pager's own handling decides the return value.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
