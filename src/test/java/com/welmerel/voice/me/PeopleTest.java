/*
 * Tests the follow lists, the follower list reached from the message tab, the empty hint, and the
 * blacklist. follows() opens the follow screen for a user: with flag true it lists the people that
 * user follows, and with false, that user's followers. row() reads an adapter item by data index.
 * Ui.row counts view rows, and on the following list its row 0 is the header. Each test logs in
 * itself and keeps the DataManager in dm.
 */
package com.welmerel.voice.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.mine.follow.FollowActivity;
import com.welmerel.voice.ui.mine.person.NewPersonActivity;
import com.welmerel.voice.ui.mine.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    private AppRunner app;
    private DataManager dm;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private Activity follows(String userId, boolean following) throws Exception {
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class)
                .putExtra("userId", userId).putExtra("flag", following));
    }

    private PersonEntity row(Activity a, int i) {
        return (PersonEntity) ((com.welmerel.voice.weight.recycleview.BtRefreshView) a.findViewById(R.id.rv_list))
                .getAdapter().getItem(i);
    }

    @Test
    public void myFollowingRowsUnfollowWithConfirmFollowAndOpenProfiles() throws Exception {
        dm = app.login("13800000003");
        final Activity a = follows(dm.getUserId(), true);
        View rv = a.findViewById(R.id.rv_list);
        Ui.waitCount(rv, 2);
        assertEquals("我关心的人", Ui.text(a, R.id.tv_title));
        // Data index 0 is the first person, not the header.
        assertEquals("林小夏", row(a, 0).getName());
        // the header is row 0 of the list
        Ui.row(rv, 1).findViewById(R.id.btn_follow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unfollow asks for confirmation; only after the positive button does the relation
        // reach the server.
        Ui.waitRelation(dm, "2", 1, 0);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // The row's own data updates to relation 2 after the unfollow.
                return row(a, 0).getRelation() == 2;
            }
        });
        // Following again takes no confirmation.
        Ui.row(rv, 1).findViewById(R.id.btn_follow).performClick();
        Ui.waitRelation(dm, "2", 1, 1);
        // View row 2 is the second person, user 1, whose profile the tap opens.
        Ui.row(rv, 2).performClick();
        Intent profile = Ui.started();
        assertEquals(NewPersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1", profile.getStringExtra("userId"));
    }

    @Test
    public void myFollowersFromTheMessageTabAreMarkedRead() throws Exception {
        // User 1 follows user 3 first, so user 3 logs in with one unread follow.
        app.login("13800000001").follow("3").blockingFirst();
        dm = app.login("13800000003");
        assertEquals(1, dm.alive().blockingFirst().getData().getUnread().getFollow());
        Activity home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.message_tab_btn).performClick();
        // Runs pending main-thread work so the message tab is laid out before its follower entry
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.layout_msg_follower).performClick();
        Activity a = AppRunner.start(Ui.started());
        Ui.waitCount(a.findViewById(R.id.rv_list), 2);
        assertEquals("关心我的人", Ui.text(a, R.id.tv_title));
        assertEquals("表态小助手", row(a, 0).getName());
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Opening the follower list marks it read both on the server and in the local
                // unread count.
                return dm.alive().blockingFirst().getData().getUnread().getFollow() == 0
                        && dm.getUnreadFollowerCount() == 0;
            }
        });
        assertEquals(0, dm.getUnreadFollowerCount());
    }

    @Test
    public void anotherUsersListsAndTheEmptyHint() throws Exception {
        dm = app.login("13800000003");
        // Flag false lists user 2's followers, which include user 3.
        Activity a = follows("2", false);
        Ui.waitCount(a.findViewById(R.id.rv_list), 1);
        assertEquals("关心TA的人", Ui.text(a, R.id.tv_title));
        assertEquals("周一舟", row(a, 0).getName());
        // User 1 follows no one, so this list is empty.
        Activity empty = follows("1", true);
        Ui.waitText(empty, R.id.tv_title, "TA关心的人");
        final View hint = empty.findViewById(R.id.layout_empty);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return hint.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE;
            }
        });
        // The empty hint wording depends on whose list it is.
        assertEquals("TA还没有关心任何人", Ui.text(empty, R.id.tv_hint));
    }

    @Test
    public void blockingFromTheOptionsPopupReloadsTheBlacklistFromItsFirstPage() throws Exception {
        dm = app.login("13800000003");
        // Blocks user 1 first, so the blacklist starts with one row.
        dm.shieldUser("1", 1).blockingFirst();
        // the blacklist from the settings
        Activity setting = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        setting.findViewById(R.id.btn_black_list_manage).performClick();
        Activity list = AppRunner.start(Ui.started());
        Ui.waitCount(list.findViewById(R.id.rv_list), 1);
        // Without showPop, the blacklist shows no options popup.
        assertEquals(View.GONE, list.findViewById(R.id.pop_because).getVisibility());
        // block from a profile: the options popup
        Activity shield = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                com.welmerel.voice.ui.mine.shield.ShieldActivity.class).putExtra("userId", "2").putExtra("showPop", true));
        View rv = shield.findViewById(R.id.rv_list);
        Ui.waitCount(rv, 1);
        // The showPop extra opens the block options popup for user 2 right away.
        assertEquals(View.VISIBLE, shield.findViewById(R.id.pop_because).getVisibility());
        ((CheckBox) shield.findViewById(R.id.check_kanta)).setChecked(true);
        ((CheckBox) shield.findViewById(R.id.check_sixin)).setChecked(true);
        shield.findViewById(R.id.pop_shield_submit).performClick();
        Ui.waitToast("拉黑成功");
        // After blocking, the list loads again from its first page and holds both blocked users.
        Ui.waitCount(rv, 2);
        assertEquals("林小夏", ((PersonEntity) ((com.welmerel.voice.weight.recycleview.BtRefreshView) rv)
                .getAdapter().getItem(0)).getName());
        // The two checked options are stored on the server as relation 4 for user 2.
        Ui.waitRelation(dm, "2", 4, 4);
        Ui.row(rv, 0).performClick();
        // Tapping a blacklist row opens that user's profile.
        assertEquals("2", Ui.started().getStringExtra("userId"));
    }
}
