/*
 * Application object that owns app-wide state: the static instance, a lazily built AppComponent,
 * the IWXAPI handle, a list of registered activities and a foreground tracker. onCreate must run
 * before getInstance or getAppComponent is used, because both read the static instance. Lifecycle
 * callbacks count started activities. They post an ENTER_FORE_GROUND MessageEvent on the default
 * EventBus when the app returns from the background. Activities join the list through addActivity
 * and removeActivity, so removeAllActivity can finish them together.
 */
package com.welmerel.voice;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welmerel.voice.di.component.AppComponent;
import com.welmerel.voice.di.component.DaggerAppComponent;
import com.welmerel.voice.di.module.AppModule;
import com.welmerel.voice.di.module.HttpModule;
import com.welmerel.voice.model.event.MessageEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VoiceApplication extends Application {

    public static boolean DEBUG = false;

    /**
     * Null until onCreate runs.
     */
    private static VoiceApplication instance;

    public IWXAPI mWxApi;

    private AppComponent mAppComponent;
    private final List<Activity> mActivityList = new ArrayList<>();

    // Activities started and not yet stopped; 0 means the app is in the background, unless the
    // last one stopped only to be recreated.
    private int mStartedCount;
    private boolean mInBackground;

    public static VoiceApplication getInstance() {
        return instance;
    }

    /**
     * Built on first use, so Constants.BASE_URL may be changed before the first screen opens.
     */
    public static AppComponent getAppComponent() {
        // Reading instance before onCreate has run throws NullPointerException here.
        if (instance.mAppComponent == null) {
            // Only the modules are created here. The Retrofit singleton reads Constants.BASE_URL
            // later, when a DataManager is first requested, and keeps that address.
            instance.mAppComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .httpModule(new HttpModule())
                    .build();
        }
        return instance.mAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mWxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment tests the old count. After the last activity stops (count 0,
                // background true), the next start moves the count to 1 and posts one event. A
                // second start then sees 1 and posts nothing. mInBackground starts false, so the
                // first launch posts nothing.
                if (mStartedCount++ == 0 && mInBackground) {
                    mInBackground = false;
                    EventBus.getDefault().post(
                            new MessageEvent("com.welmerel.voice.broadcast.ENTER_FORE_GROUND"));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // On rotation the count can drop to 0 while isChangingConfigurations is true. The
                // flag then stays false, so the recreated activity's start posts no event.
                if (--mStartedCount == 0 && !activity.isChangingConfigurations()) {
                    mInBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * Finishes every activity added with addActivity.
     */
    public void removeAllActivity() {
        // Loops over a copy so mActivityList may change while activities finish.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        mActivityList.clear();
    }

    /**
     * No font file ships with the app, so the DIN views keep the system typeface.
     */
    public Typeface getTEXT_TYPE() {
        return null;
    }
}
