/*
 * Robolectric tests of the account screens, driven through AppRunner. Each test starts with the
 * session that AppRunner.login sets up for one number, opens screens by intent and clicks their
 * views. It then reads back DataManager state and server replies. Clicks start background calls,
 * so the helpers code() and dialog() poll with AppRunner.waitFor until the result lands, and
 * AppRunner.next() hands over the activity that the last click started. setUp must run before any
 * screen opens, and tearDown stops the runner so no session or server state carries into the next
 * test.
 */
package com.welmerel.voice.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.ui.login.welcome.WelcomeActivity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.mine.setting.SettingActivity;
import com.welmerel.voice.ui.mine.setting.account.AccountActivity;
import com.welmerel.voice.ui.mine.setting.account.changeNewPhone.ChangePhoneActivity;
import com.welmerel.voice.ui.mine.setting.account.testOldPhone.TestOldPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Both bits must be present for the masked comparison to equal this value, which means the
     * screen was started in a fresh task with the old back stack dropped. ANDing with the mask
     * makes any other flags on the intent irrelevant.
     */
    private static final int CLEARED = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    private AppRunner app;
    private DataManager dm;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        // The DataManager returned here holds the session cookie that the login produced, and the
        // tests read and change its state directly.
        dm = app.login("13800000002");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Builds an explicit intent against the application context and lets AppRunner start it, so a
     * screen can be entered without clicking through the screens before it.
     */
    private static Activity open(Class<? extends Activity> screen) throws Exception {
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Setting the text directly still fires the view's text watchers, which is what enables or
     * disables the buttons that depend on the field.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * The code request is sent in the background, so this polls until app.stub has recorded a code
     * for that phone. It then returns the code the app actually asked for, so the test can type
     * it.
     */
    private String code(final String phone) throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return app.stub.lastCode(phone) != null;
            }
        });
        return app.stub.lastCode(phone);
    }

    /**
     * Dialogs appear only after an async reply. Checking isShowing keeps an older, dismissed
     * dialog that getLatestDialog still returns from satisfying the wait.
     */
    private static Dialog dialog() throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void unauthorizedCallAsksToLogInAgain() throws Exception {
        // The stored session is one the stand-in does not know, so Home's first call gets a 401.
        dm.setCookies(new HashSet<>(Collections.singleton("session=expired; Path=/")));
        Activity home = open(HomeActivity.class);
        // The 401 reply to Home's first call is what brings up this login prompt.
        AlertDialog ask = (AlertDialog) dialog();
        assertEquals(home.getString(R.string.bt_need_login),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it and leave the
        // user on Home without a session.
        assertFalse(shadowOf(ask).isCancelable());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity welcome = AppRunner.next();
        assertTrue(welcome instanceof WelcomeActivity);
        // Welcome must open as a fresh task, so back cannot return to Home with the dead session.
        assertEquals(CLEARED, welcome.getIntent().getFlags() & CLEARED);
        // Clearing the cookies happens after the screen switch, so the test waits for it instead
        // of asserting at once.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dm.getCookies().isEmpty();
            }
        });
    }

    @Test
    public void logoutFromSettingsEndsTheSession() throws Exception {
        Activity setting = open(SettingActivity.class);
        setting.findViewById(R.id.btn_account_manage).performClick();
        Activity account = AppRunner.next();
        // The account screen masks the number, keeping the first three and last four digits and
        // replacing the middle four with asterisks.
        assertEquals("138****0002", Ui.text(account, R.id.tv_account_phone));
        // The cookie set is copied before logout clears it, so the old session can be replayed
        // later.
        HashSet<String> session = new HashSet<>(dm.getCookies());

        account.findViewById(R.id.btn_account_logout).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity welcome = AppRunner.next();
        assertTrue(welcome instanceof WelcomeActivity);
        assertEquals(CLEARED, welcome.getIntent().getFlags() & CLEARED);
        assertTrue(dm.getCookies().isEmpty());
        assertEquals("", dm.getUserPhone());
        // Putting the old cookie back and calling alive() returns 401, which shows the server
        // ended the session and not just the local prefs.
        dm.setCookies(session);
        assertEquals(401, dm.alive().blockingFirst().getStatus());
    }

    @Test
    public void changePhoneStoresTheNewPhoneAndClosesTheChain() throws Exception {
        Activity account = open(AccountActivity.class);
        account.findViewById(R.id.bt_change_phone).performClick();
        // Change phone is a chain: AccountActivity, then TestOldPhoneActivity to prove the current
        // number, then ChangePhoneActivity.
        Activity old = AppRunner.next();
        // The old-number check shows the country code 86 in front of the same masked number.
        assertEquals("86138****0002", Ui.text(old, R.id.tv_test_old_phone_num));
        old.findViewById(R.id.bt_test_old_request_code).performClick();
        type(old, R.id.et_test_old_login_phone_code, code("13800000002"));
        old.findViewById(R.id.btn_test_old_login_next).performClick();
        Activity change = AppRunner.next();
        assertTrue(change instanceof ChangePhoneActivity);

        change.findViewById(R.id.lt_select_country_code).performClick();
        Activity picker = AppRunner.next();
        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_country_list);
        // The country list loads in the background, so the test waits until the adapter has rows.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        // RecyclerView creates no view holders until it is measured and laid out. Without this
        // step, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Position 1 is the entry after the first, and the assertion below expects it to carry
        // 852.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_content).performClick();
        // Robolectric does not deliver an activity result by itself, so the picker's result code
        // and intent are forwarded to the change screen by hand.
        shadowOf(change).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("852", Ui.text(change, R.id.tv_country_code));

        // Under 852 the number is not held to the +86 shape, so an 8-digit number gets a code.
        type(change, R.id.et_login_phone_num, "51234567");
        change.findViewById(R.id.bt_request_code).performClick();
        type(change, R.id.et_login_phone_code, code("51234567"));
        change.findViewById(R.id.btn_login_next).performClick();
        // Saving the new phone is async, so the test waits for the stored phone to change.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return "51234567".equals(dm.getUserPhone());
            }
        });
        assertEquals(852, dm.getCountryCode());
        // A successful change finishes all three screens in the chain, not only the last one.
        assertTrue(account.isFinishing() && old.isFinishing() && change.isFinishing());
        // alive() reads the user back from the server, which proves the server stored the new
        // phone as well as the prefs.
        assertEquals("51234567", dm.alive().blockingFirst().getData().getUser().getPhone());
    }

    @Test
    public void changePhoneRefusals() throws Exception {
        // A wrong code for the old phone keeps the user on the check.
        Activity old = open(TestOldPhoneActivity.class);
        // Typing a code without requesting one gives the server a code it did not issue.
        type(old, R.id.et_test_old_login_phone_code, "000000");
        old.findViewById(R.id.btn_test_old_login_next).performClick();
        Ui.waitToast("您输入的验证码无效");
        // No activity was started, so the user stays on the old-number check.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A +86 number of the wrong shape asks for no code; a number held by another user is refused.
        Activity change = open(ChangePhoneActivity.class);
        // This number fails the +86 shape check on the device. The toast is shown at once, so it
        // is read without waiting.
        type(change, R.id.et_login_phone_num, "1234");
        change.findViewById(R.id.bt_request_code).performClick();
        assertEquals("您输入的手机号码有误！", ShadowToast.getTextOfLatestToast());
        // This number is valid in shape but belongs to another user, so the server refuses it only
        // at the final step.
        type(change, R.id.et_login_phone_num, "13800000003");
        change.findViewById(R.id.bt_request_code).performClick();
        type(change, R.id.et_login_phone_code, code("13800000003"));
        change.findViewById(R.id.btn_login_next).performClick();
        Ui.waitToast("您输入的内容有误");
        assertFalse(change.isFinishing());
        // The refusal leaves both the screen and the stored phone unchanged.
        assertEquals("13800000002", dm.getUserPhone());
        // No code was requested for the malformed number, which shows the check stopped it before
        // any network call.
        assertNull(app.stub.lastCode("1234"));
    }
}
