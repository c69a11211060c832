package com.welmerel.voice.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine images. A single image gets a size of its own (set by the subclass through
 * setOneImageLayoutParams, half the width until then); two to nine images fill a grid of square
 * cells, three to a row (four images make a 2x2 grid). Tapping an image reports it.
 */
public abstract class NineGridLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final float SPACING_DP = 3;

    protected Context mContext;
    private int mSpacing;
    private List<String> mUrlList = new ArrayList<>();
    private String mVoiceId;
    private String mCurrentPage;
    private int mOneWidth;
    private int mOneHeight;

    public NineGridLayout(Context context) {
        super(context);
        init(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mSpacing = (int) (SPACING_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the images. voiceId and currentPage are handed back with every tap.
     */
    public void setUrlList(String voiceId, String currentPage, List<String> urlList) {
        mVoiceId = voiceId;
        mCurrentPage = currentPage;
        mUrlList = new ArrayList<>(urlList.subList(0, Math.min(MAX_COUNT, urlList.size())));
        if (getWidth() > 0) {
            refresh();
        } else {
            // the single-image size depends on the width, which is known after the first layout
            post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    private void refresh() {
        removeAllViews();
        mOneWidth = 0;
        mOneHeight = 0;
        int totalWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < mUrlList.size(); i++) {
            final int index = i;
            final String url = mUrlList.get(i);
            ImageView imageView = new ImageView(mContext);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage(mVoiceId, mCurrentPage, index, url, mUrlList);
                }
            });
            addView(imageView);
            if (mUrlList.size() == 1) {
                if (displayOneImage(imageView, url, totalWidth)) {
                    // the subclass asks for the plain cell size
                    mOneWidth = (totalWidth - mSpacing * 2) / 3;
                    mOneHeight = mOneWidth;
                }
            } else {
                displayImage(imageView, url);
            }
        }
        requestLayout();
    }

    /**
     * Sizes the single image, e.g. once its bitmap has loaded.
     */
    protected void setOneImageLayoutParams(ImageView imageView, int width, int height) {
        if (imageView.getParent() != this) {
            // the row was reused for other images before the bitmap arrived
            return;
        }
        mOneWidth = width;
        mOneHeight = height;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        requestLayout();
    }

    private int getColumns() {
        int count = getChildCount();
        if (count == 1) {
            return 1;
        }
        return count == 4 ? 2 : 3;
    }

    private int getCellSize(int totalWidth) {
        return (totalWidth - mSpacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        if (count == 1) {
            int w = mOneWidth > 0 ? mOneWidth : totalWidth / 2;
            int h = mOneHeight > 0 ? mOneHeight : w;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height += h;
        } else if (count > 1) {
            int cell = getCellSize(totalWidth);
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            int rows = (count + getColumns() - 1) / getColumns();
            height += rows * cell + (rows - 1) * mSpacing;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (child.getMeasuredWidth() + mSpacing);
            int top = getPaddingTop() + (i / columns) * (child.getMeasuredHeight() + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /**
     * Shows the only image. Return true to show it as a plain grid cell instead of a size set
     * later through setOneImageLayoutParams.
     */
    protected abstract boolean displayOneImage(ImageView imageView, String url, int parentWidth);

    protected abstract void displayImage(ImageView imageView, String url);

    protected abstract void onClickImage(String voiceId, String currentPage, int index, String url, List<String> urlList);
}
