package com.welmerel.voice.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.ui.main.home.HomeActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Taps and answers for driving the app's screens. */
final class Ui {

    static Activity openPublish() throws Exception {
        Activity home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        click(home.findViewById(R.id.publish_tab_btn));
        return AppRunner.next();
    }

    /**
     * Taps a view. ButterKnife ignores taps until the main looper has run its re-enable, which a
     * new test's looper never runs for an earlier tap: the flag is set back before and after.
     */
    static void click(View v) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enabled.set(null, true);
    }

    /** The activity's (or its fragment's) latest request for a result under this code. */
    static ShadowActivity.IntentForResult asked(Activity from, int code) {
        ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(from).getNextStartedActivityForResult();
        } while ((r.requestCode & 0xffff) != code);
        return r;
    }

    /** Hands the finished screen's result back to the activity that asked for it. */
    static void back(Activity from, ShadowActivity.IntentForResult asked, Activity child) {
        shadowOf(from).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Answers the picker the activity started with the given files. */
    static void pick(Activity from, String... paths) {
        shadowOf(from).receiveResult(asked(from, 188).intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_media", new ArrayList<>(Arrays.asList(paths))));
    }

    static String picture(String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f.getPath();
    }

    static byte[] fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        in.close();
        return buf.toByteArray();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The view with this id in the latest shown dialog that has one (a loading dialog may be on top). */
    static View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }
}
