/*
 * Shows a full-screen popup holding a year.month.day text and two buttons. The constructor
 * inflates the layout and wires both buttons once: the host activity handles the complete button,
 * while the close button dismisses the popup itself.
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
import android.widget.TextView;

import com.welmerel.voice.R;

public class DailyPopupWindow extends PopupWindow {
    private Activity mContext;
    private View.OnClickListener mListener;
    private TextView tvTime;
    private ImageView btnClose;
    private TextView btnComplete;

    public DailyPopupWindow(Activity context) {
        mContext = context;
        // The activity must implement View.OnClickListener, or this cast throws ClassCastException
        // and the popup is never built.
        mListener = (View.OnClickListener) context;
        init();
    }

    public void setTimeText(int year,int month,int day)
    {
        // Numbers are joined with no zero-padding, so year y, month 3 and day 7 come out as y.3.7.
        tvTime.setText(year+"."+month+"."+day);
    }

    private void init()
    {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        final View view= LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_daily,null);
        setContentView(view);
        tvTime=(TextView)view.findViewById(R.id.tv_time);
        btnClose=(ImageView)view.findViewById(R.id.btn_close);
        btnComplete=(TextView)view.findViewById(R.id.btn_complete);
        btnComplete.setOnClickListener(mListener);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while the popup is still showing.
                if(isShowing())
                {
                    dismiss();
                }
            }
        });
        // A non-null background, along with outside-touchable and focusable, lets a tap outside
        // the content or the back key close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(View view)
    {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
