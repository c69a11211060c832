/*
 * Wraps a title bar that is already part of the Activity's layout. The constructor finds the view
 * with id layout_title and caches its child views, and the public methods then change icons, click
 * listeners, title text, user info and the background's alpha. It is not a View itself, so the
 * Activity's content view must be set before construction. fillTitle starts the title fully
 * transparent, and setBgAlpha later fades both the title and the background in as its argument
 * grows.
 */
package com.welmerel.voice.weight;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmerel.voice.R;
import com.welmerel.voice.util.BtImageLoaderUtil;

public class BtTitleBar {
    private Activity mContext;
    private View mView;

    private ImageView btnLeft;
    private TextView titleLabel;
    private LinearLayout layoutUser;
    private ImageView ivAvatar;
    private TextView tvName;
    private LinearLayout titleContainer;
    private View layoutView;
    private ImageView btnRight;
    private ImageView btnRightSecond;


    public void setOnClickLeftListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    public void setOnClickRightListener(View.OnClickListener listener) {
        btnRight.setOnClickListener(listener);

    }

    public void setOnUserClickListener(View.OnClickListener listener) {
        layoutUser.setOnClickListener(listener);
    }

    /**
     * Constructing before the Activity's content is set leaves mView null, and initViews then
     * throws on its first child lookup.
     */
    public BtTitleBar(Activity context) {
        mContext = context;
        initViews();
    }

    /**
     * A null resource id hides that button with INVISIBLE, which keeps its space in the layout; a
     * non-null id shows it with that image.
     */
    public void init(@DrawableRes final Integer leftResId, @DrawableRes final Integer rightResId) {
        setMenu(leftResId, rightResId);
    }

    private  void setMenu(Integer leftResId, Integer rightResId) {
        if (this == null) throw new NullPointerException("titlebar is null");
        if (leftResId != null) {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setImageResource(leftResId);

        } else {
            btnLeft.setVisibility(View.INVISIBLE);
        }
        if (rightResId != null) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setImageResource(rightResId);
        } else {
            btnRight.setVisibility(View.INVISIBLE);
        }

    }

    private void initViews() {
        // Only the constructor calls initViews, so mView is always null here and is always looked
        // up.
        if (mView == null) {
            mView= (View) mContext.findViewById(R.id.layout_title);
        }

        layoutView = (View) mView.findViewById(R.id.layout_view);
        btnLeft = (ImageView) mView.findViewById(R.id.btn_left);
        btnRight = (ImageView) mView.findViewById(R.id.btn_right);
        btnRightSecond = (ImageView) mView.findViewById(R.id.btn_right_second);
        ivAvatar = (ImageView) mView.findViewById(R.id.iv_avatar);
        tvName = (TextView) mView.findViewById(R.id.tv_title_name);
        layoutUser = (LinearLayout) mView.findViewById(R.id.layout_user);
        titleContainer = (LinearLayout) mView.findViewById(R.id.title_container);
        titleLabel = (TextView) mView.findViewById(R.id.tv_title_detail);
    }


    public void fillTitle(String title) {
        titleContainer.setVisibility(View.VISIBLE);
        titleLabel.setVisibility(View.VISIBLE);
        titleLabel.setText(title);
        // The label is made visible but fully transparent, so it only appears once setBgAlpha
        // raises its alpha.
        titleLabel.setAlpha(0f);
    }

    public void setUserInfo(String userName, String userAvatar) {
        tvName.setText(userName);
        // Passes bt_icon_head_default to the loader together with the avatar URL.
        BtImageLoaderUtil.getInstance().load(userAvatar, R.drawable.bt_icon_head_default, ivAvatar);
        layoutUser.setVisibility(View.VISIBLE);
    }

    /**
     * A null resId leaves the second right button as it was, and the listener is not attached.
     */
    public void setRightSecondBtn(Integer resId, View.OnClickListener listener) {
        if (resId != null) {
            btnRightSecond.setVisibility(View.VISIBLE);
            btnRightSecond.setImageResource(resId);
            btnRightSecond.setOnClickListener(listener);
        }
    }

    public void setTitleBackground(int color) {
        // Forces full opacity; a later setBgAlpha call overrides it.
        layoutView.setAlpha(1);
        layoutView.setBackgroundColor(color);
    }

    public void setBgAlpha(float y) {
        if (layoutView != null) {
            // Alpha grows linearly with y and is capped at 1. For example, y = 250 gives 0.5, and
            // y = 500 or more gives 1.0. Both the background and the title use the same value.
            float scale = y / 500.0f;
            if (scale > 1.0f) {
                scale = 1.0f;
            }

            layoutView.setAlpha(scale);
            titleLabel.setAlpha(scale);
        }
    }


}
