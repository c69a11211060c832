package com.welmerel.voice.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.util.AccountUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Starts a fresh stand-in for each test and offers the steps the Home tests share. */
abstract class HomeBase {

    AppRunner app;
    DataManager dm;
    ActivityController<HomeActivity> homeCtl;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in as the phone's user, lets it act on the stand-in through the DataManager, and logs out. */
    void as(String phone, Act act) throws Exception {
        DataManager d = app.login(phone);
        act.run(d);
        d.logout().blockingFirst();
        AccountUtil.getInstance().configLogOut(d);
    }

    interface Act {
        void run(DataManager dm) throws Exception;
    }

    /** Logs in as the seed user 13800000003 and opens Home, as the start does for a logged-in user. */
    HomeActivity home() throws Exception {
        dm = app.login("13800000003");
        homeCtl = Robolectric.buildActivity(HomeActivity.class).setup();
        return homeCtl.get();
    }

    static void until(AppRunner.Condition c) throws Exception {
        AppRunner.waitFor(c);
    }

    /** Waits until the RecyclerView holds a row for the adapter position and returns that row. */
    static View row(final RecyclerView rv, final int position) throws Exception {
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 480, 20000);
                return rv.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the text and presses Enter, which sends a comment on the detail screens. */
    static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_content)).setText(text);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    static Activity next() throws Exception {
        return AppRunner.next();
    }
}
