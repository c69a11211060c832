/*
 * Shows a full-screen card with a count text, a label and an image, plus share and close buttons;
 * the card scales in on show and out on close. dismiss() only starts the shrink animation, and the
 * window is removed when that animation ends. The window listens to its own animations: it hides
 * the buttons while the card is scaling and restores them afterwards, showing share only when
 * isMine is set.
 */
package com.welmerel.voice.weight.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welmerel.voice.R;
import com.welmerel.voice.util.Util;

public class MaturePopupWindow extends PopupWindow implements Animation.AnimationListener {
    private Activity mContext;
    private boolean isMine;
    private View.OnClickListener mListener;
    private TextView tvNum;
    private TextView tvMature;
    private ImageView ivMature;
    private ImageView btnShare;
    private LinearLayout layoutInfo;
    private ScaleAnimation showAnim;
    private ScaleAnimation hideAnim;
    private ImageView btnClose;

    /**
     * This constructor needs the activity to implement View.OnClickListener; the other takes the
     * share listener as a separate argument.
     */
    public MaturePopupWindow(Activity context, boolean isMine) {
        mContext = context;
        this.isMine = isMine;
        mListener = (View.OnClickListener) context;
        init();
    }

    public MaturePopupWindow(Activity context, View.OnClickListener listener, boolean isMine) {
        mContext = context;
        this.isMine = isMine;
        mListener = listener;
        init();
    }

    public LinearLayout getShareLayout() {
        return layoutInfo;
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_mature, null);
        setContentView(view);
        layoutInfo = (LinearLayout) view.findViewById(R.id.layout_info);

        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvMature = (TextView) view.findViewById(R.id.tv_mature);
        ivMature = (ImageView) view.findViewById(R.id.iv_mature);

        btnShare = (ImageView) view.findViewById(R.id.btn_share);
        btnClose = (ImageView) view.findViewById(R.id.btn_close);
        btnShare.setOnClickListener(mListener);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeLayout();
            }
        });

        // Both animations scale between full size and one tenth over 300 ms, around a pivot at 10%
        // of the parent's width and half its height, so the card grows out of and shrinks toward
        // the left middle.
        hideAnim = new ScaleAnimation(1, 0.1f, 1, 0.1f, Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, 0.5f);
        hideAnim.setDuration(300);
        hideAnim.setAnimationListener(this);

        showAnim = new ScaleAnimation(0.1f, 1, 0.1f, 1, Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, 0.5f);
        showAnim.setDuration(300);
        showAnim.setAnimationListener(this);

        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        // Outside touches do not close the popup, so only the close button and the back key lead
        // to dismiss().
        setOutsideTouchable(false);
    }

    /**
     * Overridden so that every close plays the shrink animation first; the real removal happens in
     * onAnimationEnd.
     */
    @Override
    public void dismiss() {
        closeLayout();
    }

    public void setMatureText(String matrue) {
        tvMature.setText(matrue);
    }

    public void setMatureImg(int num) {
        ivMature.setImageResource(Util.getMatureImg(num));
    }

    public void setNum(String num) {
        // The string resource is picked by isMine and takes num as its one argument; the formatted
        // hint and the raw number both go to the span helper.
        String hint = String.format(mContext.getString(isMine ? R.string.bt_mature_hint_mine : R.string.bt_mature_hint_person), num);
        tvNum.setText(Util.convertStringToSpannableString(hint, num));
    }

    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
        layoutInfo.startAnimation(showAnim);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        btnClose.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        btnClose.setVisibility(View.VISIBLE);
        // Runs at the end of both animations; only the end of hideAnim removes the window, and it
        // calls super.dismiss() because this class's dismiss() would just start hiding again.
        btnShare.setVisibility(isMine ? View.VISIBLE : View.INVISIBLE);
        if (animation == hideAnim) {
            MaturePopupWindow.super.dismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    //关闭蒙层
    private void closeLayout() {
        // The request is ignored when the window is not showing, so calling dismiss() on a closed
        // popup starts no animation.
        if (isShowing()) {
            layoutInfo.startAnimation(hideAnim);
        }
    }
}
