/*
 * Converts between dp, sp and pixels using the application's current display metrics.
 */
package com.welmerel.voice.util;

import android.util.DisplayMetrics;

import com.welmerel.voice.VoiceApplication;

/**
 * Unit conversions using the application's display metrics.
 */
public class PixelUtil {

    private static DisplayMetrics metrics() {
        return VoiceApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5, which is 5.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static float px2sp(float px) {
        return px / metrics().scaledDensity;
    }
}
