package com.welmerel.voice.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A PK panel. It takes every touch from its children, so that the drag handled by PkLayout's
 * touch listener is never taken over by the lists inside.
 */
public class PkScrollView extends ScrollView {

    public PkScrollView(Context context) {
        super(context);
    }

    public PkScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
