/*
 * Builds a bottom sheet dialog of action rows inflated from layout_action_sheet, where a ShowView
 * value chooses which rows become visible. The constructor records the default display and, if the
 * context is a View.OnClickListener, takes it as the row listener. builder then inflates the
 * layout, wires that listener to the action rows, sizes the view to the display width and creates
 * the Dialog. builder must run before show, dismiss, setCancelable, setCanceledOnTouchOutside,
 * loadClickListener or any visibility setter, because they use the views and the dialog it
 * creates.
 */
package com.welmerel.voice.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welmerel.voice.R;

public class ActionSheetDialog {
    private Context mContext;
    private Dialog dialog;
    /**
     * Rows start with the visibility the layout gives them. switchShow only turns rows VISIBLE;
     * the set...Visibility methods can hide them again.
     */
    private LinearLayout btnUnfollow, btnReport, btnReply, btnCancel, btnDelete, btnBlack, btnunBlack, btnEdit, btnAskLeft, btnAskRight, btnAskAll;
    private Display display;
    private View.OnClickListener mOnClickListener;

    /**
     * 位置
     */
    private int mPosition;

    public ActionSheetDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // If the context is not a listener, mOnClickListener stays null until loadClickListener
        // sets it, and builder attaches null to the rows.
        if (context instanceof View.OnClickListener)
            mOnClickListener = (View.OnClickListener) context;
    }

    /**
     * Must be called after builder, because configClickListener uses the row fields that builder
     * assigns; calling it earlier throws NullPointerException.
     */
    public void loadClickListener(View.OnClickListener tmp) {
        mOnClickListener = tmp;
        configClickListener();
    }
    /**
     * btnCancel is left out here because builder gives it its own listener, which only dismisses
     * the dialog.
     */
    private void configClickListener() {
        btnUnfollow.setOnClickListener(mOnClickListener);
        btnReport.setOnClickListener(mOnClickListener);
        btnReply.setOnClickListener(mOnClickListener);
        btnDelete.setOnClickListener(mOnClickListener);
        btnunBlack.setOnClickListener(mOnClickListener);
        btnBlack.setOnClickListener(mOnClickListener);
        btnEdit.setOnClickListener(mOnClickListener);
        btnAskLeft.setOnClickListener(mOnClickListener);
        btnAskRight.setOnClickListener(mOnClickListener);
        btnAskAll.setOnClickListener(mOnClickListener);
    }

    /**
     * Chainable. switchShow runs before the Dialog exists because it only touches the inflated
     * views.
     */
    public ActionSheetDialog builder(ShowView value) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_action_sheet, null);

        btnEdit = (LinearLayout) view.findViewById(R.id.btn_edit);
        btnUnfollow = (LinearLayout) view.findViewById(R.id.btn_unfollow);
        btnDelete = (LinearLayout)view.findViewById(R.id.btn_delete) ;
        btnReport = (LinearLayout) view.findViewById(R.id.btn_report);
        btnReply = (LinearLayout) view.findViewById(R.id.btn_reply);
        btnunBlack = (LinearLayout) view.findViewById(R.id.btn_unblack);
        btnBlack = (LinearLayout) view.findViewById(R.id.btn_black);
        btnCancel = (LinearLayout) view.findViewById(R.id.btn_cancel);
        btnAskLeft = (LinearLayout) view.findViewById(R.id.btn_ask_left);
        btnAskRight = (LinearLayout) view.findViewById(R.id.btn_ask_right);
        btnAskAll = (LinearLayout) view.findViewById(R.id.btn_ask_all);

        configClickListener();
        // Display.getWidth is in pixels. Setting it as the minimum width makes the sheet span the
        // full screen width.
        view.setMinimumWidth(display.getWidth());
        switchShow(value);

        dialog = new Dialog(mContext, R.style.SheetDialogStyle);
        dialog.setContentView(view);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        // LEFT|BOTTOM gravity with x and y both 0 pins the sheet to the bottom-left corner, so
        // with the full minimum width it fills the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * 是否可以取消
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        // Uses the dialog from builder; calling this before builder throws NullPointerException.
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 是否可以点击外部取消
     */
    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void setUnfollowVisibility(int visible){
        btnUnfollow.setVisibility(visible);
    }

    public void setBlackVisibility(int visible) {
        btnBlack.setVisibility(visible);
    }

    public void setUnBlackVisibility(int visible) {
        btnunBlack.setVisibility(visible);
    }

    public void setbtnReportVisibility(int visible) {
        btnReport.setVisibility(visible);
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * May be called again after builder. Each call only adds rows, so rows made visible earlier
     * stay visible. VOTE_DETAIL_DELETE and VOICE_DELETE both show the delete row; VOTE_ASK shows
     * all three ask rows.
     */
    public void switchShow(ShowView value) {
        switch (value) {
            case VOTE_DETAIL_DELETE:
            case VOICE_DELETE:
                btnDelete.setVisibility(View.VISIBLE);
                break;
            case PERSON_DETAIL:
                btnUnfollow.setVisibility(View.VISIBLE);
                btnReport.setVisibility(View.VISIBLE);
                break;
            case VOTE_COMMENT:
                btnReply.setVisibility(View.VISIBLE);
                break;
            case PERSONSELF:
                btnEdit.setVisibility(View.VISIBLE);
                break;
            case PERSONOTHER:
                btnReport.setVisibility(View.VISIBLE);
                btnBlack.setVisibility(View.VISIBLE);
                break;
            case VOTE_ASK:
                btnAskLeft.setVisibility(View.VISIBLE);
                btnAskRight.setVisibility(View.VISIBLE);
                btnAskAll.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Each constant selects one set of rows in switchShow.
     */
    public enum ShowView {
        VOTE_DETAIL_DELETE, PERSON_DETAIL, VOTE_COMMENT, PERSONSELF, PERSONOTHER, VOTE_ASK, VOICE_DELETE;
    }
}
