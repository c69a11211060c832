package com.welmerel.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.welmerel.voice.ui.login.welcome.WelcomeActivity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.main.home.care.CareFragment;
import com.welmerel.voice.ui.main.home.message.MessageFragment;
import com.welmerel.voice.ui.main.home.newsquare.NewSquareFragment;
import com.welmerel.voice.ui.mine.person.NewPersonFragment;
import com.welmerel.voice.ui.publish.VoicePublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void loggedOutStartReachesWelcome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welmerel.voice");
        // The launcher activity itself is not checked, only the activity it starts next.
        AppRunner.start(launch);
        Activity next = AppRunner.next();
        assertTrue(next instanceof WelcomeActivity);
    }

    @Test
    public void loggedInStartReachesHomeAndItsTabs() throws Exception {
        app.login("13800000003");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welmerel.voice");
        AppRunner.start(launch);
        Activity home = AppRunner.next();
        assertTrue(home instanceof HomeActivity);
        assertTrue(shownTab(home) instanceof NewSquareFragment);
        home.findViewById(R.id.discover_tab_btn).performClick();
        assertTrue(shownTab(home) instanceof CareFragment);
        home.findViewById(R.id.message_tab_btn).performClick();
        assertTrue(shownTab(home) instanceof MessageFragment);
        home.findViewById(R.id.me_tab_btn).performClick();
        assertTrue(shownTab(home) instanceof NewPersonFragment);
        home.findViewById(R.id.square_tab_btn).performClick();
        assertTrue(shownTab(home) instanceof NewSquareFragment);
        // The publish tab starts another activity rather than switching fragments.
        home.findViewById(R.id.publish_tab_btn).performClick();
        assertTrue(AppRunner.next() instanceof VoicePublishActivity);
    }

    /**
     * Idles the main looper so the fragment change a tab click queued has run, then returns the
     * visible fragment; a second visible one fails assertNull, and none gives null, which fails
     * the caller's instanceof check.
     */
    private static Fragment shownTab(Activity home) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(shown);
                shown = f;
            }
        }
        return shown;
    }
}
