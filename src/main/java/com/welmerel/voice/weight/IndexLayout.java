/*
 * Creates its bar in code and resizes it on every measure pass. The bar's height is the inner
 * height times a ratio that defaults to 1, so by default the bar fills the layout.
 */
package com.welmerel.voice.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Holds an IndexBar at its right edge, vertically centred, with a height that is a share of its
 * own height.
 */
public class IndexLayout extends FrameLayout {
    private IndexBar mIndexBar;
    private float mIndexBarHeightRatio = 1f;

    public IndexLayout(Context context) {
        super(context);
        init();
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mIndexBar = new IndexBar(getContext());
        // Fixed 24 dp width converted to pixels.
        int width = (int) (24 * getResources().getDisplayMetrics().density);
        addView(mIndexBar, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    public void setIndexBarHeightRatio(float ratio) {
        mIndexBarHeightRatio = ratio;
        // The ratio is only read in onMeasure, so a new layout pass is needed.
        requestLayout();
    }

    public IndexBar getIndexBar() {
        return mIndexBar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Set before the parent measures its children, so the bar is measured at the new height;
        // 1000 px with no padding and ratio 0.5 gives 500 px.
        mIndexBar.getLayoutParams().height = (int) (height * mIndexBarHeightRatio);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
