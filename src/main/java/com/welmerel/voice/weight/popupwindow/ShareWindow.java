/*
 * A bottom share sheet with six share items plus a seventh item that can be turned into a delete
 * action. The three-argument constructor sets showDelete before init, because init reads the flag
 * once to relabel that item. The other constructors leave the flag false, so the layout's own text
 * and icon remain. All seven items report to one listener, while the backdrop and the cancel
 * button dismiss the sheet locally.
 */
package com.welmerel.voice.weight.popupwindow;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmerel.voice.R;

public class ShareWindow extends PopupWindow{
    RelativeLayout container;
    LinearLayout cancelView;
    private Activity mContext;
    private View.OnClickListener mOnClickListener;
    private TextView wechatZone, wechatF, qq, qqZone, weibo, more;
    private TextView otherOne;
    /**
     * Read only inside init, so changing it after construction has no effect on the shown item.
     */
    private boolean showDelete = false;

    public ShareWindow(Activity context) {
        mContext = context;
        if (context instanceof View.OnClickListener) {
            mOnClickListener = (View.OnClickListener)context;
        }
        init();
    }

    public ShareWindow(Activity context, View.OnClickListener tmp) {
        mContext = context;
        mOnClickListener = tmp;
        init();
    }

    public ShareWindow(Activity context, View.OnClickListener tmp, boolean tmpShowDelete) {
        // Must be assigned before init runs, since init is where the item gets relabeled.
        showDelete = tmpShowDelete;
        mContext = context;
        mOnClickListener = tmp;
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_new_share, null);
        setContentView(view);

        container = view.findViewById(R.id.layout_container);
        wechatZone = view.findViewById(R.id.share_to_we_z);
        wechatF = view.findViewById(R.id.share_to_we_f);
        qq = view.findViewById(R.id.share_to_q);
        qqZone = view.findViewById(R.id.share_to_q_zone);
        weibo = view.findViewById(R.id.share_to_webo);
        more = view.findViewById(R.id.share_to_more);
        otherOne = view.findViewById(R.id.share_others);

        // Replaces the extra item's text with the delete label and its top drawable with
        // icon_share_delete.
        if (showDelete) {
            otherOne.setText("删除");
            Drawable nav_up = ContextCompat.getDrawable(mContext, R.drawable.icon_share_delete);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; without this the icon would have empty bounds.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            // Only the top slot is filled, placing the icon above the label; the left, right and
            // bottom slots are cleared.
            otherOne.setCompoundDrawables(null, nav_up, null,null);
        }
        cancelView = view.findViewById(R.id.share_cancel_button);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        wechatZone.setOnClickListener(mOnClickListener);
        wechatF.setOnClickListener(mOnClickListener);
        qq.setOnClickListener(mOnClickListener);
        qqZone.setOnClickListener(mOnClickListener);
        weibo.setOnClickListener(mOnClickListener);
        more.setOnClickListener(mOnClickListener);
        // In both modes the extra item shares the listener with the share items, so the caller
        // must check which view was clicked to tell delete apart from the others.
        otherOne.setOnClickListener(mOnClickListener);

        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(View view){
        showAtLocation(view, Gravity.BOTTOM,0, 0);
    }
}
