/*
 * Holds one app-wide SharedPreferences file named vote_app, opened in private mode through
 * VoiceApplication when getInstance first runs. It exposes that file directly and also reads back
 * the stored cookieList string set.
 */
package com.welmerel.voice.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmerel.voice.VoiceApplication;

import java.util.HashSet;

public class SharedPreferenceUtil {
    private static final String SHAREDPREFERENCES_NAME = "vote_app";
    private SharedPreferences mSPrefs;
    private static SharedPreferenceUtil instance=null;

    public static SharedPreferenceUtil getInstance(){
        if (instance==null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferenceUtil();
                }
            }
        }
        return instance;
    }

    public SharedPreferences getmSPrefs() {
        return mSPrefs;
    }

    private SharedPreferenceUtil(){
        mSPrefs = VoiceApplication.getInstance().getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public HashSet<String> getCookies(){
        // When no cookieList key is stored, returns a new empty HashSet.
        return (HashSet<String>) mSPrefs.getStringSet("cookieList", new HashSet<String>());
    }
}
