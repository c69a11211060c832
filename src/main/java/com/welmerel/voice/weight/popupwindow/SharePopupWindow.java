/*
 * A full-screen share popup that wires six share buttons to one click listener and closes when the
 * surrounding info layout is tapped. Which listener receives the taps depends on the constructor:
 * the one passed in, or the host activity if it implements View.OnClickListener. The caller tells
 * the buttons apart by the clicked view.
 */
package com.welmerel.voice.weight.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.welmerel.voice.R;

public class SharePopupWindow extends PopupWindow{
    RelativeLayout layoutInfo;
    private Activity mContext;
    private View.OnClickListener mOnClickListener;
    private ImageView btnMoments, btnWechat, btnSina, btnQzone, btnQQ, btnMore;
    public SharePopupWindow(Activity context) {
        mContext = context;
        // If the activity is not a listener, the field stays null and the buttons get no handler.
        if (context instanceof View.OnClickListener) {
            mOnClickListener = (View.OnClickListener)context;
        }
        init();
    }

    public SharePopupWindow(Activity context, View.OnClickListener tmp) {
        mContext = context;
        mOnClickListener = tmp;
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_share, null);
        setContentView(view);

        layoutInfo = view.findViewById(R.id.layout_info);

        btnMoments = view.findViewById(R.id.btn_moments);
        btnWechat = view.findViewById(R.id.btn_wechat);
        btnSina = view.findViewById(R.id.btn_sina);
        btnQzone = view.findViewById(R.id.btn_qzone);
        btnQQ = view.findViewById(R.id.btn_qq);
        btnMore = view.findViewById(R.id.btn_more);

        // Taps on the info layout close the popup. Button clicks do not close it, so the caller's
        // listener must dismiss when it needs to.
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        btnMoments.setOnClickListener(mOnClickListener);
        btnWechat.setOnClickListener(mOnClickListener);
        btnSina.setOnClickListener(mOnClickListener);
        btnQzone.setOnClickListener(mOnClickListener);
        btnQQ.setOnClickListener(mOnClickListener);
        btnMore.setOnClickListener(mOnClickListener);

        // Gives the window a background drawable that holds no bitmap, so nothing visible is
        // painted behind the content.
        setBackgroundDrawable(new BitmapDrawable());

        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(View view){
        showAtLocation(view, Gravity.CENTER,0, 0);
    }
}
