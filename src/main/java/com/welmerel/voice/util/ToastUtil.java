/*
 * Shows short toasts with the application instance as context, so callers need no activity.
 */
package com.welmerel.voice.util;

import android.widget.Toast;

import com.welmerel.voice.VoiceApplication;

/**
 * Short toasts shown through the application context.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(VoiceApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The string for resId is resolved by Toast itself.
     */
    public static void show(int resId) {
        Toast.makeText(VoiceApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
