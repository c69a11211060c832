/*
 * Robolectric tests of phone login, starting from the package's launch intent. setUp walks
 * launcher to WelcomeActivity to LoginActivity and keeps the login screen that every test drives.
 * requestCode and logIn type into that screen. logIn takes the code app.stub recorded when none is
 * given, then returns whatever activity the next button started. The tests cover known-user login,
 * registration with an avatar, backing out of registration, the country picker and its index bar,
 * code-request rules and the countdown, a wrong code, and the terms links.
 */
package com.welmerel.voice.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.Constants;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.VoiceApplication;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.ui.login.LoginActivity;
import com.welmerel.voice.ui.login.register.RegisterActivity;
import com.welmerel.voice.ui.login.welcome.WelcomeActivity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.web.NewWebViewActivity;
import com.welmerel.voice.util.AccountUtil;
import com.welmerel.voice.weight.IndexBar;
import com.welmerel.voice.weight.IndexLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private AppRunner app;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        // The launch intent is resolved from the manifest, so the real entry screen is what gets
        // tested.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welmerel.voice");
        AppRunner.start(launch);
        Activity welcome = AppRunner.next();
        assertTrue(welcome instanceof WelcomeActivity);
        welcome.findViewById(R.id.btn_phone_login).performClick();
        login = AppRunner.next();
        assertTrue(login instanceof LoginActivity);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private TextView view(int id) {
        return (TextView) login.findViewById(id);
    }

    private void requestCode(String phone) {
        ((EditText) view(R.id.et_login_phone_num)).setText(phone);
        view(R.id.bt_request_code).performClick();
    }

    /**
     * A null code means use the code app.stub recorded for the phone, waiting until it exists. A
     * given code, such as a wrong one, is typed as is.
     */
    private Activity logIn(final String phone, String code) throws Exception {
        if (code == null) {
            AppRunner.waitFor(new AppRunner.Condition() {
                @Override
                public boolean holds() {
                    return app.stub.lastCode(phone) != null;
                }
            });
            code = app.stub.lastCode(phone);
        }
        ((EditText) view(R.id.et_login_phone_code)).setText(code);
        // The next button is enabled only once both fields are filled, so a disabled button here
        // means the typed code did not register.
        assertTrue(view(R.id.btn_login_next).isEnabled());
        view(R.id.btn_login_next).performClick();
        return AppRunner.next();
    }

    @Test
    public void knownUserLogsInToHome() throws Exception {
        // The stand-in holds a push switch turned off and a new follower for user 2.
        DataManager dm = app.login("13800000002");
        // Logged in as user 2, the test turns a push switch off on the server. Logged in as user
        // 1, it then follows user 2, so user 2 has one unread follower.
        dm.changePushSettings(0, 1, 1).blockingFirst();
        app.login("13800000001");
        dm.follow("2").blockingFirst();
        // The local session is cleared and the local push flag is set to 1, so a result of 0 after
        // login can only come from the server.
        AccountUtil.getInstance().configLogOut(dm);
        dm.setPushComment(1);

        // With the phone field empty the request button starts disabled.
        assertFalse(view(R.id.bt_request_code).isEnabled());
        requestCode("13800000002");
        Activity home = logIn("13800000002", null);
        assertTrue(home instanceof HomeActivity);
        assertTrue(login.isFinishing());
        assertFalse(dm.getCookies().isEmpty());
        assertEquals("2", dm.getUserId());
        assertEquals("13800000002", dm.getUserPhone());
        // Login replaced the local 1 with the server's switch state.
        assertEquals(0, dm.getPushCommentState());
        assertEquals(1, dm.getUnreadFollowerCount());
        // The unread follower makes the tab's red point visible on Home.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_tab_red_point).getVisibility());
    }

    @Test
    public void newPhoneRegistersWithAvatarAndLandsOnHome() throws Exception {
        requestCode("13912345678");
        // A number the server does not know leads to registration instead of Home.
        Activity register = logIn("13912345678", null);
        assertTrue(register instanceof RegisterActivity);
        // With no country picked, the default 86 is passed on to registration.
        assertEquals("86", register.getIntent().getStringExtra("countryCode"));
        TextView enter = (TextView) register.findViewById(R.id.btn_enter);

        register.findViewById(R.id.btn_camera).performClick();
        // The camera button starts a picker. Its intent is captured so a result can be sent back
        // to it.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File avatar = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        FileOutputStream out = new FileOutputStream(avatar);
        out.write(bytes);
        out.close();
        // The picker's result carries chosen file paths as a string list under this key.
        Intent picked = new Intent().putStringArrayListExtra("extra_result_media",
                new ArrayList<>(Collections.singletonList(avatar.getPath())));
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, picked);
        ((EditText) register.findViewById(R.id.et_nickname)).setText("小新");
        // A nickname alone does not enable the enter button; a gender must be chosen too.
        assertFalse(enter.isEnabled());
        register.findViewById(R.id.btn_man).performClick();
        assertTrue(enter.isEnabled());
        enter.performClick();

        assertTrue(AppRunner.next() instanceof HomeActivity);
        assertTrue(register.isFinishing() && login.isFinishing());
        DataManager dm = VoiceApplication.getAppComponent().getDataManager();
        assertEquals("小新", dm.getUserName());
        PersonEntity me = dm.alive().blockingFirst().getData().getUser();
        assertEquals(dm.getUserId(), me.getId());
        assertEquals("13912345678", me.getPhone());
        // The man button stores gender 1.
        assertEquals(1, me.getGender());
        // The avatar URL from the server must serve exactly the bytes of the picked file, which
        // shows the upload kept the content.
        InputStream in = new URL(me.getAvatar()).openStream();
        byte[] served = new byte[bytes.length];
        assertEquals(bytes.length, in.read(served));
        in.close();
        assertArrayEquals(bytes, served);
    }

    @Test
    public void backFromRegisterEndsTheHalfMadeSession() throws Exception {
        requestCode("13912345678");
        Activity register = logIn("13912345678", null);
        final DataManager dm = VoiceApplication.getAppComponent().getDataManager();
        // Code login already created a session even though registration is not finished.
        assertFalse(dm.getCookies().isEmpty());
        register.findViewById(R.id.btn_left).performClick();
        assertTrue(register.isFinishing());
        // The system takes the finished screen down before the reply comes.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(register);
        // The logout reply arrives after the screen is destroyed, and the cookies must still end
        // up cleared.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dm.getCookies().isEmpty();
            }
        });
    }

    @Test
    public void pickedCountryCodeReturnsToLogin() throws Exception {
        login.findViewById(R.id.lt_select_country_code).performClick();
        Activity picker = AppRunner.next();
        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_country_list);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Waiting for more than 200 rows makes sure the full lettered list has loaded, not
                // only the hot entries.
                return list.getAdapter().getItemCount() > 200;
            }
        });
        // The list carries exactly one item decoration.
        assertEquals(1, list.getItemDecorationCount());
        // The hot entries come first; a letter in the index bar scrolls to the start of its group.
        layOut(list);
        assertEquals("中国", nameAt(list, 0));
        IndexBar bar = ((IndexLayout) picker.findViewById(R.id.lt_country_index)).getIndexBar();
        // A touch at half the bar's height selects a letter near the middle of the index.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() / 2, 0));
        layOut(list);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // A first visible position past 20 shows the list scrolled beyond the hot entries.
        assertTrue(first > 20);
        // The row before the first visible one has a different letter, so the scroll landed on the
        // start of a group.
        assertFalse(letterAt(list, first).equals(letterAt(list, first - 1)));

        list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.item_content).performClick();
        assertTrue(picker.isFinishing());
        // The code the picker returned must be the one the login screen now shows.
        String code = shadowOf(picker).getResultIntent().getStringExtra("countryCode");
        shadowOf(login).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(code, view(R.id.tv_country_code).getText().toString());
        // Numbers under other codes are sent without the +86 shape check.
        requestCode("9123");
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return app.stub.lastCode("9123") != null;
            }
        });
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String letterAt(RecyclerView list, int position) throws Exception {
        // Takes the pinyin initial of a row name's first character, in upper case. This is how the
        // test works out which letter group a row belongs to.
        return PinyinHelper.getShortPinyin(nameAt(list, position).substring(0, 1)).toUpperCase().substring(0, 1);
    }

    private static String nameAt(RecyclerView list, int position) {
        // Binding a fresh holder reads a row's name at any position, even one that is off screen
        // and has no laid-out view.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.tv_country_name)).getText().toString();
    }

    @Test
    public void codeRequestRulesAndErrors() throws Exception {
        // Seven digits fail the shape check. The button stays enabled because no request was sent.
        requestCode("1380000");
        assertEquals("您输入的手机号码有误！", ShadowToast.getTextOfLatestToast());
        assertTrue(view(R.id.bt_request_code).isEnabled());

        requestCode("13800000004");
        // The banned number passes the shape check, so the request goes out and the server's ban
        // message is shown as a toast.
        Ui.waitToast("由于违反表态公约，您已被封号");
        assertFalse(view(R.id.bt_request_code).isEnabled());
        // The countdown starts even though the server refused, and the button shows the remaining
        // seconds.
        assertTrue(view(R.id.bt_request_code).getText().toString().endsWith("S 后重发"));
        // Typing during the countdown does not re-enable the button; its end offers a resend.
        ((EditText) view(R.id.et_login_phone_num)).setText("13800000002");
        assertFalse(view(R.id.bt_request_code).isEnabled());
        // Advancing the main looper clock by 61 seconds lets the countdown run out without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", view(R.id.bt_request_code).getText().toString());
        assertTrue(view(R.id.bt_request_code).isEnabled());
        // The two first taps' stats land before the resend's, which the end checks is the latest.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // The resend is tapped only after both earlier stats entries have arrived, so the
                // last entry can be attributed to it.
                return app.stub.stats().size() == 2;
            }
        });
        view(R.id.bt_request_code).performClick();
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                int n = app.stub.stats().size();
                // The resend both gets a code and records its stat under the retry path, and that
                // entry is the latest.
                return app.stub.lastCode("13800000002") != null && n > 1
                        && app.stub.stats().get(n - 1).path.equals("login/code/retry");
            }
        });
    }

    @Test
    public void wrongCodeShowsServerMessage() throws Exception {
        requestCode("13800000002");
        ((EditText) view(R.id.et_login_phone_code)).setText("000000");
        view(R.id.btn_login_next).performClick();
        Ui.waitToast("您输入的验证码无效");
        // A refused code stores no session cookie.
        assertTrue(VoiceApplication.getAppComponent().getDataManager().getCookies().isEmpty());
    }

    @Test
    public void termsLinksOpenTheWebScreen() throws Exception {
        view(R.id.bt_user_item).performClick();
        Activity web = AppRunner.next();
        assertTrue(web instanceof NewWebViewActivity);
        // The first link opens NewWebViewActivity, which loads the policy URL into its web view.
        assertEquals(Constants.POLICY_URL, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        view(R.id.bt_user_stand).performClick();
        // The second link is checked only through the started intent's url extra, since the
        // activity is never taken with AppRunner.next.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Constants.USER_STAND_URL, next.getStringExtra("url"));
    }
}
