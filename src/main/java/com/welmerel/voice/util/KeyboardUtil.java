/*
 * Detects the soft keyboard by measuring how much of the window's decor view is hidden from below,
 * and hides the keyboard on request. One shared instance comes from getInstance. Each setListener
 * call adds its own layout listener with its own shown flag, so each listener tracks state on its
 * own. closeInputKeyboard is static and needs no instance.
 */
package com.welmerel.voice.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * Created lazily on the first getInstance call.
     */
    private static KeyboardUtil instance = null;

    public static KeyboardUtil getInstance() {
        if (instance == null) {
            synchronized (KeyboardUtil.class) {
                if (instance == null) {
                    instance = new KeyboardUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Watches the activity's visible area. When more than a quarter of the window is covered from
     * below, the soft keyboard counts as shown. The listener hears each change once, with the
     * covered height.
     */
    public void setListener(Activity activity, final OnKeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a layout pass with the keyboard hidden reports nothing until the
            // keyboard has appeared once.
            private boolean isShown = false;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int rootHeight = decorView.getRootView().getHeight();
                // The part of the root view below the visible frame. For example, root 2000 and
                // bottom 1200 give 800, which is over 500, so the keyboard counts as shown; a
                // bottom of 1900 gives 100, so it counts as hidden.
                int height = rootHeight - rect.bottom;
                boolean show = height > rootHeight / 4;
                if (show != isShown) {
                    isShown = show;
                    if (show) {
                        listener.onKeyboardShow(height);
                    } else {
                        listener.onKeyboardHide(height);
                    }
                }
            }
        });
    }

    public static void closeInputKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token, so the field must be attached to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public interface OnKeyboardListener {
        void onKeyboardShow(int height);

        void onKeyboardHide(int height);
    }
}
