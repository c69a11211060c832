/*
 * Holds one process-wide list of activities that registered through addActivity, so
 * removeAllActivity can finish all of them in one call.
 */
package com.welmerel.voice.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the account setting screens so that they can all be closed together.
 */
public class SettingsUtils {

    private static SettingsUtils instance = null;

    /**
     * A list, so the same activity can appear twice, and each remove call takes out only one
     * occurrence.
     */
    private List<Activity> mActivities = new ArrayList<>();

    public static SettingsUtils getInstance() {
        if (instance == null) {
            synchronized (SettingsUtils.class) {
                if (instance == null) {
                    instance = new SettingsUtils();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every tracked screen and forgets them.
     */
    public void removeAllActivity() {
        // The loop runs over a copy that is cleared first, so add or remove calls made while
        // screens finish cannot disturb it.
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
