/*
 * A centered full-screen popup that explains one of three vote options. The ReplainType passed to
 * the constructor goes through init to switchText, which loads a matching title, info and content
 * string set into the three text views. The commit button only closes the popup. The views must be
 * looked up before switchText runs, since it writes into them.
 */
package com.welmerel.voice.weight.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welmerel.voice.R;

public class VotePopupWindow extends PopupWindow{
    private Activity mContext;
    private TextView tvTitle, tvInfo, tvContent, btnCommit;

    public VotePopupWindow(Activity context, ReplainType type) {
        mContext = context;
        // The type is used only during construction; the shown text cannot be changed afterwards.
        init(type);
    }

    private void init(ReplainType type) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_vote_explain, null);
        setContentView(view);

        tvTitle = view.findViewById(R.id.tv_title);
        tvInfo = view.findViewById(R.id.tv_info);
        tvContent = view.findViewById(R.id.tv_content);
        btnCommit = view.findViewById(R.id.btn_commit);
        // Commit only dismisses; no result is passed back to the caller.
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        switchText(type);

        setBackgroundDrawable(new BitmapDrawable());

        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void switchText(ReplainType type) {
        // These start empty, so a case without a match leaves all three views blank.
        String title = "";
        String info = "";
        String content = "";

        // A null type throws NullPointerException here, because a Java switch on an enum
        // dereferences the value.
        switch (type) {
            // Each case reads three resources that share a prefix; for example, TYPE_EGG loads
            // bt_vote_egg, bt_vote_egg_info and bt_vote_egg_content.
            case TYPE_INDEX :
                title = mContext.getString(R.string.bt_general_index);
                info = mContext.getString(R.string.bt_general_index_info);
                content = mContext.getString(R.string.bt_general_index_content);
                break;
            case TYPE_IGNORE :
                title = mContext.getString(R.string.bt_vote_ignore);
                info = mContext.getString(R.string.bt_vote_ignore_info);
                content = mContext.getString(R.string.bt_vote_ignore_content);
                break;
            case TYPE_EGG :
                title = mContext.getString(R.string.bt_vote_egg);
                info = mContext.getString(R.string.bt_vote_egg_info);
                content = mContext.getString(R.string.bt_vote_egg_content);
                break;
            default:
                break;
        }

        tvTitle.setText(title);
        tvInfo.setText(info);
        tvContent.setText(content);
    }

    public void show(View view){
        showAtLocation(view, Gravity.CENTER,0, 0);
    }

    /**
     * switchText matches these constants by name, so their declaration order does not affect which
     * texts are shown.
     */
    public enum ReplainType {
        TYPE_EGG, TYPE_IGNORE, TYPE_INDEX
    }
}
