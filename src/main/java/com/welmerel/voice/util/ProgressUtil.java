/*
 * Keeps at most one ProgressDialog alive through a static field: showDialog builds and shows one
 * only when none is tracked, and dismissDialog closes it and clears the field so the next
 * showDialog can create a new one.
 */
package com.welmerel.voice.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtil {
    private static volatile ProgressUtil instance;
    private static ProgressDialog infoDialog;

    private ProgressUtil(){
    }

    public static ProgressUtil getInstance(){
        if(instance == null){
            synchronized (ProgressUtil.class){
                if (instance == null){
                    instance = new ProgressUtil();
                }
            }
        }
        return instance;
    }

    public ProgressDialog showDialog(Context context, String strContent){
        // Returns null when context is null or a dialog is already tracked; cancelling with back
        // leaves the field set, so later calls return null until dismissDialog runs.
        if(context != null && infoDialog == null) {
            infoDialog = new ProgressDialog(context);
            infoDialog.setCancelable(true);
            infoDialog.setCanceledOnTouchOutside(false);
            infoDialog.setMessage(strContent);
            infoDialog.show();

            return infoDialog;
        } else {
            return null;
        }
    }

    /**
     * Same as above, except cancelable decides whether the back key can close the dialog.
     */
    public ProgressDialog showDialog(Context context, String strContent, boolean cancelable){
        if(context != null && infoDialog == null) {
            infoDialog = new ProgressDialog(context);
            infoDialog.setCancelable(cancelable);
            infoDialog.setCanceledOnTouchOutside(false);
            infoDialog.setMessage(strContent);
            infoDialog.show();

            return infoDialog;
        } else {
            return null;
        }
    }


    public void dismissDialog(){
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, which resets the guard in showDialog.
        infoDialog = null;
    }
}
