/*
 * A bottom-anchored share sheet with six share entries and a cancel button, sized to fill the
 * screen so that a tap on the backdrop container dismisses it. All six entries forward to one
 * listener, taken from the constructor argument or from the host activity when it implements
 * View.OnClickListener. The cancel button and the container close the popup locally without
 * notifying that listener.
 */
package com.welmerel.voice.weight.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmerel.voice.R;

public class ShareSingleWindow extends PopupWindow{
    RelativeLayout container;
    LinearLayout cancelView;
    private Activity mContext;
    private View.OnClickListener mOnClickListener;
    private TextView wechatZone, wechatF, qq, qqZone, weibo, more;

    public ShareSingleWindow(Activity context) {
        mContext = context;
        // Otherwise the listener stays null and the six entries get no handler.
        if (context instanceof View.OnClickListener) {
            mOnClickListener = (View.OnClickListener)context;
        }
        init();
    }

    public ShareSingleWindow(Activity context, View.OnClickListener tmp) {
        mContext = context;
        mOnClickListener = tmp;
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_new_single_share, null);
        setContentView(view);

        container = view.findViewById(R.id.share_single_container);
        wechatZone = view.findViewById(R.id.s_share_to_we_z);
        wechatF = view.findViewById(R.id.s_share_to_we_f);
        qq = view.findViewById(R.id.s_share_to_q);
        qqZone = view.findViewById(R.id.s_share_to_q_zone);
        weibo = view.findViewById(R.id.s_share_to_webo);
        more = view.findViewById(R.id.s_share_to_more);

        cancelView = view.findViewById(R.id.s_share_cancel_button);

        // Backdrop taps close the sheet; the isShowing guard turns a repeated tap into a no-op.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // Cancel dismisses directly and never reaches mOnClickListener, so the caller gets no
        // callback for it.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // The share entries do not dismiss the sheet; closing it after a share is left to the
        // listener.
        wechatZone.setOnClickListener(mOnClickListener);
        wechatF.setOnClickListener(mOnClickListener);
        qq.setOnClickListener(mOnClickListener);
        qqZone.setOnClickListener(mOnClickListener);
        weibo.setOnClickListener(mOnClickListener);
        more.setOnClickListener(mOnClickListener);

        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(View view){
        // BOTTOM gravity with zero offsets anchors the full-size window to the bottom of the
        // window that holds the given view.
        showAtLocation(view, Gravity.BOTTOM,0, 0);
    }
}
