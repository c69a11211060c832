/*
 * Robolectric tests for the Home screen: switching tabs, the refresh triggered by tapping Square
 * again, the tab red point for unread messages, the convention panel, the daily popup, and the
 * push aliases. Each test opens Home through home(), and some tests first seed activity as another
 * account. Checks poll the UI, the server's request stats, the server's stored values and the
 * app's shared preferences.
 */
package com.welmerel.voice.home;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.stub.BackendStub;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.publish.VoicePublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HomeBase {

    /**
     * True only when a fragment with this tag exists and is not hidden, which is how Home shows
     * the current tab.
     */
    private boolean shown(HomeActivity home, String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && !home.getSupportFragmentManager().findFragmentByTag(tag).isHidden();
    }

    /**
     * Counts the server's logged requests to feed/refresh; the log is not reset inside a test, so
     * any earlier refresh also makes this true.
     */
    private boolean refreshed() {
        int n = 0;
        for (BackendStub.Stat s : app.stub.stats()) {
            n += s.path.equals("feed/refresh") ? 1 : 0;
        }
        return n > 0;
    }

    @Test
    public void tabsSwitchAndRetappingSquareRefreshes() throws Exception {
        // Each tab's screen and the publish tab's screen: StartTest.
        final HomeActivity home = home();
        // The Me tab is selected first, so that the publish tap can be checked not to change the
        // selected tab.
        Ui.click(home.findViewById(R.id.me_tab_btn));
        // The publish tab starts the publish screen through an intent, and Me stays selected.
        home.findViewById(R.id.publish_tab_btn).performClick();
        assertEquals(VoicePublishActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(home.findViewById(R.id.me_tab_btn).isSelected());

        Ui.click(home.findViewById(R.id.square_tab_btn));
        // Returning to Square from another tab sends no refresh; only the performClick on the
        // Square tab that is already shown, just below, does.
        assertFalse(refreshed());
        home.findViewById(R.id.square_tab_btn).performClick();
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return shown(home, "Square") && refreshed();
            }
        });
    }

    @Test
    public void redPointFollowsUnreadAndAliveOnResume() throws Exception {
        as("13800000002", new Act() {
            @Override
            public void run(DataManager d) {
                // Another account likes the seed user's voice 41, which leaves one unread like for
                // the seed user, so the red point shows as soon as Home opens.
                d.btLike("41").blockingFirst();
            }
        });
        final HomeActivity home = home();
        final View point = home.findViewById(R.id.tv_tab_red_point);
        assertEquals(View.VISIBLE, point.getVisibility());
        dm.readMessages("like").blockingFirst();
        // Pausing and resuming makes Home check unread counts again; after the like was read on
        // the server, the point hides.
        homeCtl.pause().resume();
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return point.getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void conventionShowsUntilAcceptedAndIsStoredOnServer() throws Exception {
        HomeActivity home = home();
        View panel = home.findViewById(R.id.popup_convention);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Accepting hides the panel at once; the wait that follows checks that is_read became 1 on
        // the server.
        home.findViewById(R.id.tv_submit).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dm.getMineInfo().blockingFirst().getData().getIs_read() == 1;
            }
        });
        // The account refresh on resume keeps the accepted state (an earlier one may have crossed the accept).
        homeCtl.pause().resume();
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dm.getIsRead() == 1;
            }
        });
        // A fresh Home reads the stored accepted state and never shows the panel.
        HomeActivity again = org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.popup_convention).getVisibility());
    }

    @Test
    public void dailyPopupShowsOncePerHalfDayAndPushAliasIsSet() throws Exception {
        home();
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return popup() != null && popup().isShowing();
            }
        });
        android.widget.PopupWindow first = popup();
        // Completing the popup dismisses it; by then the push alias for the logged-in seed user
        // has been written to both push prefs files.
        first.getContentView().findViewById(R.id.btn_complete).performClick();
        assertFalse(first.isShowing());
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("voice3", ctx.getSharedPreferences("jpush", 0).getString("alias", null));
        assertEquals("voice3", ctx.getSharedPreferences("mipush", 0).getString("alias", null));

        // Later in the same half-day a new Home asks for no recommendation and shows none.
        org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup();
        // The sleep and the idle give the second Home time to finish its asynchronous work.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Passes if no new popup was shown, so the latest popup is still the first one, or if the
        // newest popup is not showing.
        assertTrue(popup() == first || !popup().isShowing());
    }
}
