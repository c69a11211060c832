package com.welmerel.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.LoginEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.stub.BackendStub;
import com.welmerel.voice.util.AccountUtil;
import com.welmerel.voice.util.Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the backend stand-in on a free port of this machine, the way
 * the system would: activities are started from the intents the app fires. Shared by the tests and
 * the launcher.
 */
public class AppRunner {

    public interface Condition {
        boolean holds() throws Exception;
    }

    public final BackendStub stub;

    public AppRunner() throws IOException {
        stub = BackendStub.start(0);
        Constants.setBaseUrl(stub.baseUrl());
        // The app's singletons outlive a test's Application under Robolectric: start them afresh.
        reset("com.welmerel.voice.util.SharedPreferenceUtil", "instance");
        reset("com.welmerel.voice.util.ProgressUtil", "infoDialog");
    }

    public void stop() {
        stub.stop();
    }

    /**
     * Logs in as the phone's user through the app's own DataManager (send_code, verify_phone and, for
     * a new phone, register), so the session cookie is stored as a login stores it, and keeps the
     * account as the login screen does.
     */
    public DataManager login(String phone) {
        DataManager dm = VoiceApplication.getAppComponent().getDataManager();
        dm.requestCode("86", phone).blockingFirst();
        LoginEntity login = dm.loginPhone(phone, stub.lastCode(phone), "86").blockingFirst().getData();
        PersonEntity user = login.getUser();
        if (!Util.strIsEmpty(login.getToken())) {
            user = dm.registerUser("用户" + phone.substring(7), "", 1, login.getToken(), "86").blockingFirst().getData();
        }
        AccountUtil.getInstance().configAccount(dm, user, login.getUnread(), login.getPush());
        return dm;
    }

    private static void reset(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and the app's worker threads run until the condition holds. */
    public static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Starts the activity an intent names and brings it to the resumed state. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the app starts another activity, then starts it. */
    public static Activity next() throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
