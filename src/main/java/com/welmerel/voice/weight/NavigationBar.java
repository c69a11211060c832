/*
 * Wraps an activity's title bar. The constructor finds the bar view by id in the activity, then
 * its back button and title text, which loadTitle and setOnClickLeftListener then drive.
 */
package com.welmerel.voice.weight;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmerel.voice.R;

public class NavigationBar {
    private TextView tvTitle;
    private ImageView btnLeft;
    private Activity mContext;
    private View mView;
    private int barId;

    public NavigationBar(Activity tContent, int tBarId) {
        this.mContext = tContent;
        this.barId = tBarId;
        initViews();
    }

    private void initViews() {
        // The activity's content must already be set, or findViewById returns null for barId and
        // the lookups below fail.
        if (mView == null) mView = mContext.findViewById(barId);
        btnLeft = (ImageView) mView.findViewById(R.id.btn_left);
        tvTitle = (TextView) mView.findViewById(R.id.tv_navigation_title);
    }

    public void loadTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnClickLeftListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

}
