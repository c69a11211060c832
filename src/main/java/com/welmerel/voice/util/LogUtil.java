package com.welmerel.voice.util;

import android.util.Log;

import com.welmerel.voice.VoiceApplication;

/**
 * Debug logging under one tag. Debug lines are written only in debug builds.
 */
public class LogUtil {

    private static final String TAG = "voice";

    public static void d(String msg) {
        if (VoiceApplication.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
