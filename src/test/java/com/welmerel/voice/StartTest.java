package com.welmerel.voice;

import android.app.Activity;
import android.content.Intent;

import com.welmerel.voice.ui.login.welcome.WelcomeActivity;
import com.welmerel.voice.ui.main.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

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
        AppRunner.start(launch);
        Activity next = AppRunner.next();
        assertTrue(next instanceof WelcomeActivity);
    }

    @Test
    public void loggedInStartReachesHome() throws Exception {
        app.login("13800000003");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welmerel.voice");
        AppRunner.start(launch);
        Activity next = AppRunner.next();
        assertTrue(next instanceof HomeActivity);
    }
}
