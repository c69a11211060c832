/*
 * Tests the profile screens under Robolectric against a backend reached through AppRunner. Each
 * test logs in, seeds data through the returned DataManager, opens HomeActivity or
 * NewPersonActivity, and then checks views and the Intents that clicks launch. openMe and
 * openProfile both block until the name view shows the expected text, so later assertions run on a
 * loaded profile. Effects that a click sends to the backend, such as a vote or a relation change,
 * are polled back through the same DataManager rather than read from the screen. Every test gets a
 * fresh AppRunner in setUp and stops it in tearDown.
 */
package com.welmerel.voice.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PublishVoiceEntity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.mine.inform.InformActivity;
import com.welmerel.voice.ui.mine.person.NewPersonActivity;
import com.welmerel.voice.ui.mine.person.NewPersonFragment;
import com.welmerel.voice.ui.mine.setting.SettingActivity;
import com.welmerel.voice.ui.mine.shield.ShieldActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * One AppRunner per test; it handles the logins, and its stub gives the base URL used in the
     * avatar check.
     */
    private AppRunner app;
    /**
     * Set by app.login in each test; the anonymous wait conditions read it from this field.
     */
    private DataManager dm;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Opens Home, switches to the me tab and waits for the logged-in user's name. It returns Home
     * itself because the me tab's views are found through it.
     */
    private Activity openMe() throws Exception {
        Activity home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.me_tab_btn).performClick();
        Ui.waitText(home, R.id.tv_name, "周一舟");
        return home;
    }

    /**
     * Starts a profile for the given user id and waits for that user's name, so the screen's data
     * has arrived before the caller checks it.
     */
    private Activity openProfile(String userId, String name) throws Exception {
        Activity a = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), NewPersonActivity.class)
                .putExtra("userId", userId));
        Ui.waitText(a, R.id.tv_name, name);
        return a;
    }

    /**
     * Builds a text-only voice with an empty image list rather than an unset one.
     */
    private static PublishVoiceEntity voice(String text) {
        PublishVoiceEntity v = new PublishVoiceEntity();
        v.setText(text);
        v.setImages(new ArrayList<String>());
        return v;
    }

    /**
     * Finds the profile fragment among the activity's support fragments so a test can call its
     * refresh directly, and fails the test if none is attached.
     */
    private static NewPersonFragment fragment(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof NewPersonFragment) {
                return (NewPersonFragment) f;
            }
        }
        throw new AssertionError("no profile");
    }

    @Test
    public void meTabShowsMyProfileVoicesAndOpensItsScreens() throws Exception {
        dm = app.login("13800000003");
        // The account already holds one voice, the poll voted on below, so eleven more make the
        // header read 12: a first page of 10 and a second page of 2.
        for (int i = 0; i < 11; i++) {
            dm.publishvoicess(voice("第" + i + "条")).blockingFirst();
        }
        final Activity home = openMe();
        assertEquals("27", Ui.text(home, R.id.tv_age));
        assertEquals("深圳", Ui.text(home, R.id.tv_address));
        assertEquals("发起（12）", Ui.text(home, R.id.tv_publish_num));
        final View rv = home.findViewById(R.id.rv_newperson);
        Ui.waitCount(rv, 10);
        // paging: reaching the end of the list loads the last page
        Ui.list(rv).scrollToPosition(10);
        Ui.waitCount(rv, 12);
        // a row action: vote on my poll (the oldest voice, the last row)
        Ui.list(rv).scrollToPosition(12);
        Ui.row(rv, 12).findViewById(R.id.item_vote2).performClick();
        // The vote is sent in the background, so the test polls voice 41's detail until my value
        // there is "2", matching the second vote button.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return "2".equals(dm.getVoiceDetail("41").blockingFirst().getData().getVote().getMyValue());
            }
        });
        // pull to refresh starts again from the first page with fresh data
        dm.publishvoicess(voice("新的一条")).blockingFirst();
        // Calling onRefresh directly starts the same reload as a pull. The header rises to 13 with
        // the new voice, and the list falls back to a single page of 10.
        fragment(home).onRefresh();
        Ui.waitText(home, R.id.tv_publish_num, "发起（13）");
        Ui.waitCount(rv, 10);

        // The settings icon on the me tab launches SettingActivity.
        home.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), Ui.started().getComponent().getClassName());
        // The avatar and edit screens: avatarOpensFullScreenAndATapCloses, EditUserTest.
    }

    @Test
    public void anotherProfileFollowsUnfollowsAndOffersReportAndBlock() throws Exception {
        dm = app.login("13800000003");
        // Before the profile is in, the more button opens nothing.
        AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), NewPersonActivity.class)
                .putExtra("userId", "99999")).findViewById(R.id.iv_more).performClick();
        // User 2 has one voice and starts out followed by this account.
        Activity p = openProfile("2", "林小夏");
        View rv = p.findViewById(R.id.rv_newperson);
        Ui.waitCount(rv, 1);
        assertEquals("已关心", Ui.text(p, R.id.tv_relation));
        // Unfollowing goes through a confirmation dialog, while the second click on the label
        // below follows again at once without one.
        p.findViewById(R.id.tv_relation).performClick();
        Ui.inDialog(R.id.btn_unfollow).performClick();
        assertEquals("+关心", Ui.text(p, R.id.tv_relation));
        // The label changes at once, and waitRelation then polls the backend for user 2. The last
        // argument goes from 0 here to 1 after the refollow.
        Ui.waitRelation(dm, "2", 1, 0);
        p.findViewById(R.id.tv_relation).performClick();
        assertEquals("已关心", Ui.text(p, R.id.tv_relation));
        Ui.waitRelation(dm, "2", 1, 1);

        // The more button's dialog offers report and block. Report opens InformActivity with the
        // shown user's id.
        p.findViewById(R.id.iv_more).performClick();
        Ui.inDialog(R.id.btn_report).performClick();
        Intent inform = Ui.started();
        assertEquals(InformActivity.class.getName(), inform.getComponent().getClassName());
        assertEquals("2", inform.getStringExtra("userId"));
        p.findViewById(R.id.iv_more).performClick();
        Ui.inDialog(R.id.btn_black).performClick();
        Intent shield = Ui.started();
        assertEquals(ShieldActivity.class.getName(), shield.getComponent().getClassName());
        // Blocking is handed to ShieldActivity with showPop set.
        assertTrue(shield.getBooleanExtra("showPop", false));
    }

    @Test
    public void blockRulesOnAProfile() throws Exception {
        // a user who blocks me shows no list
        app.login("13800000002").shieldUser("3", 1).blockingFirst();
        // The second account has just blocked user 3, and this login's view of that account's
        // profile is refused, so this login is user 3.
        dm = app.login("13800000003");
        Activity p = openProfile("2", "林小夏");
        assertEquals("你没有查看权限", Ui.text(p, R.id.tv_empty));
        assertEquals(View.VISIBLE, p.findViewById(R.id.tv_empty).getVisibility());
        // The refused profile shows the visible hint and an empty list.
        assertEquals(0, Ui.count(p.findViewById(R.id.rv_newperson)));
        // one I block shows so, and unblack lifts it
        dm.shieldUser("1", 1).blockingFirst();
        p = openProfile("1", "表态小助手");
        assertEquals("已拉黑", Ui.text(p, R.id.tv_relation));
        // Unblocking is offered in a dialog on the relation label. Afterwards the label reads as
        // followed again, and the backend relation is polled until it matches.
        p.findViewById(R.id.tv_relation).performClick();
        Ui.inDialog(R.id.btn_unblack).performClick();
        assertEquals("已关心", Ui.text(p, R.id.tv_relation));
        Ui.waitRelation(dm, "1", 4, 0);
    }

    @Test
    public void avatarOpensFullScreenAndATapCloses() throws Exception {
        dm = app.login("13800000003");
        Activity home = openMe();
        home.findViewById(R.id.iv_avatar).performClick();
        Intent intent = Ui.started();
        // The avatar click launches a screen whose extra carries the avatar URL built from the
        // stub's base URL.
        assertEquals(app.stub.baseUrl() + "img/avatar-zhou", intent.getStringExtra("userAvatar"));
        final Activity a = AppRunner.start(intent);
        final ImageView iv = (ImageView) a.findViewById(R.id.iv_avatar);
        // The image loads asynchronously. The condition accepts either a plain bitmap or a
        // drawable whose class name contains Glide, so a wrapped image also counts as loaded.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return iv.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                        || iv.getDrawable() != null && iv.getDrawable().getClass().getName().contains("Glide");
            }
        });
        // A tap on the info layout finishes the full-screen screen.
        a.findViewById(R.id.layout_info).performClick();
        assertTrue(a.isFinishing());
    }
}
