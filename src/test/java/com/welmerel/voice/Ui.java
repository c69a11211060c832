package com.welmerel.voice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.welmerel.voice.core.ResultAndSessionTest;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The steps the tests share for driving the app's screens: taps, texts, lists, dialogs, the picker. */
public final class Ui {

    private Ui() {
    }

    public interface Step {
        void run() throws Exception;
    }

    public static Activity openPublish() throws Exception {
        Activity home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        click(home.findViewById(R.id.publish_tab_btn));
        return AppRunner.next();
    }

    /**
     * Taps a view. ButterKnife ignores taps until the main looper has run its re-enable, which a
     * new test's looper never runs for an earlier tap: the flag is set back before and after.
     */
    public static void click(View v) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enabled.set(null, true);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void waitText(final Activity a, final int id, final String text) throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                View v = a.findViewById(id);
                return v instanceof TextView && text.equals(((TextView) v).getText().toString());
            }
        });
    }

    public static void waitToast(final String text) throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The list of a BtRefreshView, laid out so its rows exist. */
    public static RecyclerView list(View btRefreshView) {
        RecyclerView rv = ((BtRefreshView) btRefreshView).getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** The row view of a BtRefreshView at an adapter position (headers count). */
    public static View row(View btRefreshView, int position) {
        return list(btRefreshView).findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(View btRefreshView) {
        return ((BtRefreshView) btRefreshView).getAdapter().getData().size();
    }

    public static void waitCount(final View btRefreshView, final int n) throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                list(btRefreshView);
                return count(btRefreshView) == n;
            }
        });
    }

    /** The row holder of a plain RecyclerView at an adapter position, laid out first. */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The next activity the app asked to start (without starting it), or fails. */
    public static Intent started() throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view with this id in the latest shown dialog that has one (a loading dialog may be on top). */
    public static View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The view with this id in the newest window (popup, dialog or screen) that has one. */
    public static View shown(int id) {
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        Collections.reverse(windows);
        for (View w : windows) {
            if (w.findViewById(id) != null) {
                return w.findViewById(id);
            }
        }
        throw new AssertionError("no window shows " + id);
    }

    /** The activity's (or its fragment's) latest request for a result under this code. */
    public static ShadowActivity.IntentForResult asked(Activity from, int code) {
        ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(from).getNextStartedActivityForResult();
        } while ((r.requestCode & 0xffff) != code);
        return r;
    }

    /** Hands the finished screen's result back to the activity that asked for it. */
    public static void back(Activity from, ShadowActivity.IntentForResult asked, Activity child) {
        shadowOf(from).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Answers the picker the activity started with the given files. */
    public static void pick(Activity from, String... paths) {
        shadowOf(from).receiveResult(asked(from, 188).intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_media", new ArrayList<>(Arrays.asList(paths))));
    }

    /** A PNG picture of one colour in the cache directory. */
    public static String picture(String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f.getPath();
    }

    public static byte[] fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        in.close();
        return buf.toByteArray();
    }

    /** Waits until the server holds the relation bit to the user at the value. */
    public static void waitRelation(final DataManager dm, final String id, final int bit, final int value) throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return (dm.getUserInfo(id).blockingFirst().getData().getRelation() & bit) == value;
            }
        });
    }

    /**
     * Runs the step with a session the server doesn't know, waits for the need-login event that
     * its 401 status posts, then gives the session back.
     */
    public static void refused(DataManager dm, Step step) throws Exception {
        HashSet<String> session = new HashSet<>(dm.getCookies());
        final ResultAndSessionTest.LoginListener listener = new ResultAndSessionTest.LoginListener();
        EventBus.getDefault().register(listener);
        dm.setCookies(new HashSet<>(Collections.singleton("session=expired; Path=/")));
        try {
            step.run();
            AppRunner.waitFor(new AppRunner.Condition() {
                @Override
                public boolean holds() {
                    return listener.posted > 0;
                }
            });
        } finally {
            EventBus.getDefault().unregister(listener);
            dm.setCookies(session);
        }
    }
}
