/*
 * Draws the index labels in equal-height cells and maps a vertical touch position back to one of
 * those cells. setIndexsList copies the labels and redraws, and onDraw sizes the text to fit a
 * cell. onTouchEvent converts the touch Y to a cell index and shades the background while pressed.
 * It calls the listener only when that index differs from the last one reported, and that record
 * is cleared when the finger lifts.
 */
package com.welmerel.voice.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical strip of index letters. Touching or sliding over a letter reports it once to the
 * listener.
 */
public class IndexBar extends View {
    private List<String> mIndexsList = new ArrayList<>();
    private IndexChangeListener mIndexChangeListener;
    private Paint mPaint;
    /**
     * Index last reported during the current gesture; -1 means none, so the first touch of a
     * gesture always reports.
     */
    private int mTouchedIndex = -1;

    public IndexBar(Context context) {
        super(context);
        init();
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#666666"));
    }

    public void setIndexsList(List<String> indexsList) {
        // The list is copied, so later changes to the caller's list are not drawn until it is set
        // again.
        mIndexsList = new ArrayList<>(indexsList);
        invalidate();
    }

    public void setIndexChangeListener(IndexChangeListener listener) {
        mIndexChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mIndexsList.size();
        if (count == 0) {
            return;
        }
        float cellHeight = (float) getHeight() / count;
        // Text takes 80% of the cell height or 60% of the view width, whichever is smaller.
        mPaint.setTextSize(Math.min(cellHeight * 0.8f, getWidth() * 0.6f));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            // Centres the glyphs in cell i: ascent is negative, so subtracting half of ascent plus
            // descent puts the baseline below the cell centre.
            float baseline = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mIndexsList.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = mIndexsList.size();
        if (count == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#22000000"));
                // Example: height 260, 26 labels and y 55 give 55/260*26 = 5.5, truncated to index
                // 5.
                int index = (int) (event.getY() / getHeight() * count);
                // Keeps moves that leave the view above or below it on the first or last label.
                index = Math.max(0, Math.min(count - 1, index));
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    if (mIndexChangeListener != null) {
                        mIndexChangeListener.indexChanged(mIndexsList.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                mTouchedIndex = -1;
                return true;
            default:
                return true;
        }
    }

    public interface IndexChangeListener {
        void indexChanged(String indexName);
    }
}
