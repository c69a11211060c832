/*
 * Fills up to three wheels from nested lists and keeps them in step: the second wheel's list is
 * chosen by the first wheel's position and the third's by the first two. setPicker must run before
 * the text getters, which index the stored lists by the wheels' current items. Without linkage the
 * lower wheels always show the lists at index 0 and no selection listeners are set.
 */
package com.welmerel.voice.weight.wheelview;

import android.view.View;

import com.welmerel.voice.R;

import java.util.List;

/**
 * Up to three linked wheels (options1..options3 inside the given container). When linked, the
 * second wheel shows the list that belongs to the item picked in the first, and the third the one
 * for the item picked in the second.
 */
public class WheelOptions<T> {
    private WheelView wv_option1;
    private WheelView wv_option2;
    private WheelView wv_option3;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private boolean linkage;

    public WheelOptions(View view, boolean linkage) {
        this.linkage = linkage;
        wv_option1 = (WheelView) view.findViewById(R.id.options1);
        wv_option2 = (WheelView) view.findViewById(R.id.options2);
        wv_option3 = (WheelView) view.findViewById(R.id.options3);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;

        wv_option1.setAdapter(new ArrayWheelAdapter<>(mOptions1Items));
        // A null list hides its wheel; visibility is set only here, never by the fill methods.
        wv_option2.setVisibility(mOptions2Items == null ? View.GONE : View.VISIBLE);
        wv_option3.setVisibility(mOptions3Items == null ? View.GONE : View.VISIBLE);
        // Fills the second wheel, and through it the third, for the first wheel's starting
        // position.
        fillOption2();

        if (linkage) {
            wv_option1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // E.g. first list A, B and second lists [a1, a2] and [b1]: picking B gives the
                    // second wheel just b1.
                    fillOption2();
                }
            });
            wv_option2.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    fillOption3();
                }
            });
        }
    }

    /**
     * Each setAdapter resets a wheel to item 0, so the third wheel is filled after the second is
     * back at 0 and the two match.
     */
    private void fillOption2() {
        if (mOptions2Items != null && !mOptions2Items.isEmpty()) {
            int index = linkage ? wv_option1.getCurrentItem() : 0;
            wv_option2.setAdapter(new ArrayWheelAdapter<>(mOptions2Items.get(index)));
        }
        fillOption3();
    }

    private void fillOption3() {
        if (mOptions3Items != null && !mOptions3Items.isEmpty()) {
            List<List<T>> lists = mOptions3Items.get(linkage ? wv_option1.getCurrentItem() : 0);
            wv_option3.setAdapter(new ArrayWheelAdapter<>(lists.get(linkage ? wv_option2.getCurrentItem() : 0)));
        }
    }

    public void setCyclic(boolean cyclic) {
        wv_option1.setCyclic(cyclic);
        wv_option2.setCyclic(cyclic);
        wv_option3.setCyclic(cyclic);
    }

    /**
     * Text of the item picked in the first wheel.
     */
    public String getFirstText() {
        return WheelView.getContentText(mOptions1Items.get(wv_option1.getCurrentItem()));
    }

    /**
     * Text of the item picked in the last wheel shown.
     */
    public String getCurrentText() {
        // Without linkage the lists at index 0 are read, matching what fillOption2 and fillOption3
        // showed.
        int i1 = linkage ? wv_option1.getCurrentItem() : 0;
        if (mOptions3Items != null) {
            int i2 = linkage ? wv_option2.getCurrentItem() : 0;
            return WheelView.getContentText(mOptions3Items.get(i1).get(i2).get(wv_option3.getCurrentItem()));
        }
        if (mOptions2Items != null) {
            return WheelView.getContentText(mOptions2Items.get(i1).get(wv_option2.getCurrentItem()));
        }
        return getFirstText();
    }
}
