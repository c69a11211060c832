/*
 * Draws adapter items as rows around a centre line and turns drags into one scroll offset,
 * mScrollY, from which the current item is derived by rounding rather than stored. Touch handling
 * moves the offset, clamps it on non-cyclic wheels, snaps it to a whole row on release and reports
 * the current item. Drawing works out which rows fall in view from the same offset, wrapping
 * indexes on cyclic wheels.
 */
package com.welmerel.voice.weight.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A picker wheel: the items of an adapter in a vertical column, the centred one being the
 * current item. Dragging scrolls the wheel and releasing snaps it to the nearest item; tapping an
 * item above or below the centre moves it to the centre. Cyclic wheels wrap around.
 */
public class WheelView extends View {
    /**
     * Rows the wheel asks to be tall enough for in onMeasure.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter mAdapter;
    private boolean isCyclic = true;
    private OnItemSelectedListener mOnItemSelectedListener;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private float mItemHeight;
    /**
     * Scroll distance from item 0 being centred.
     */
    private float mScrollY;
    private float mLastY;
    private float mDownY;
    private int mTouchSlop;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // Row height is 2.2 times the 18sp text size; mScrollY is measured in these units.
        mItemHeight = textSize * 2.2f;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Text shown for an item: its picker text when it has one, else its toString.
     */
    static String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mScrollY = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        // Not clamped or wrapped here; getCurrentItem does that when reading.
        mScrollY = index * mItemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Nearest row to the centre; cyclic wheels wrap, e.g. five items and index -1 give (-1 % 5
        // + 5) % 5 = 4, others clamp into 0..count-1.
        int index = Math.round(mScrollY / mItemHeight);
        if (isCyclic) {
            return (index % count + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows tall unless the parent's spec sets the height.
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - mItemHeight / 2, getWidth(), center - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, center + mItemHeight / 2, getWidth(), center + mItemHeight / 2, mLinePaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Rows drawn on each side of the centred one: enough to cover half the height plus one, so
        // rows cut off at the edges are still drawn.
        int half = (int) Math.ceil(getHeight() / mItemHeight / 2) + 1;
        int middle = Math.round(mScrollY / mItemHeight);
        for (int i = middle - half; i <= middle + half; i++) {
            int index = i;
            if (isCyclic) {
                index = (i % count + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            // Row i sits i rows below the centre, moved up by the scroll; e.g. with mScrollY at
            // 1.5 rows, row 2 is half a row below the centre.
            float y = center + i * mItemHeight - mScrollY;
            // Only a row within half a row of the centre is drawn dark.
            boolean selected = Math.abs(y - center) < mItemHeight / 2;
            mTextPaint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Shifting the baseline by half of ascent plus descent centres the glyphs on y.
            canvas.drawText(getContentText(mAdapter.getItem(index)), getWidth() / 2f,
                    y - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive distance, bringing later items to the
                // centre.
                scrollByDistance(mLastY - event.getY());
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Movement under the touch slop counts as a tap, and the touch point's distance
                // from the centre is added: a tap 1.2 rows below the centre adds 1.2 rows, which
                // the snap below rounds to one.
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // a tap brings the tapped item to the centre
                    scrollByDistance(event.getY() - getHeight() / 2f);
                }
                // Snaps to the nearest whole row so the current item sits exactly in the centre.
                mScrollY = Math.round(mScrollY / mItemHeight) * mItemHeight;
                invalidate();
                // Reported on every release or cancel, even when the item did not change.
                if (mOnItemSelectedListener != null && getItemsCount() > 0) {
                    mOnItemSelectedListener.onItemSelected(getCurrentItem());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void scrollByDistance(float distance) {
        mScrollY += distance;
        int count = getItemsCount();
        if (!isCyclic) {
            // Non-cyclic wheels stay between item 0 and the last item; an empty adapter pins the
            // offset at 0.
            mScrollY = Math.max(0, Math.min(Math.max(0, count - 1) * mItemHeight, mScrollY));
        }
        invalidate();
    }
}
