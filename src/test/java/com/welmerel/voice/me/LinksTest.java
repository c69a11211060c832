/*
 * Tests the screens and entry points outside the main feed. The web screen loads the URL it is
 * given and closes from its left button. SchemeHandler routes voice and http(s) links to screens,
 * but only for a logged-in user. A WeChat share result, delivered through the WeChat SDK, shows a
 * toast for each outcome. A stats event from a settings screen reaches the test server with its
 * path and user id. route() returns the next activity intent the application started, or null when
 * the link started nothing.
 */
package com.welmerel.voice.me;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.welmerel.voice.AppRunner;
import com.welmerel.voice.Constants;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.ui.main.commentdetails.CommentDetailsActivity;
import com.welmerel.voice.ui.main.voicedetails.VoiceDetailsActivity;
import com.welmerel.voice.ui.mine.message.detail.MessageDetailActivity;
import com.welmerel.voice.ui.mine.message.system.SystemMessageActivity;
import com.welmerel.voice.ui.mine.person.NewPersonActivity;
import com.welmerel.voice.ui.mine.setting.SettingActivity;
import com.welmerel.voice.ui.web.NewWebViewActivity;
import com.welmerel.voice.util.SchemeHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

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
    public void theWebScreenShowsThePageItIsGiven() throws Exception {
        app.login("13800000003");
        Activity a = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), NewWebViewActivity.class)
                .putExtra("url", Constants.POLICY_URL));
        WebView web = (WebView) a.findViewById(R.id.web_view);
        // The policy constant resolves to a page on the test server.
        assertEquals(app.stub.baseUrl() + "page/policy", shadowOf(web).getLastLoadedUrl());
        a.findViewById(R.id.btn_left).performClick();
        assertTrue(a.isFinishing());
    }

    private Intent route(String url, boolean fromPush) throws Exception {
        SchemeHandler.getInstance().handleRouteUrl(url, RuntimeEnvironment.getApplication(), fromPush);
        // Takes the next started intent off the queue, so each call sees only what its own link
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void linksAreRoutedOnlyForALoggedInUser() throws Exception {
        // Before login the link starts nothing.
        assertNull(route("voice://app.voice.example/users/2", true));
        app.login("13800000003");
        Intent user = route("voice://app.voice.example/users/2", true);
        assertEquals(NewPersonActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("2", user.getStringExtra("userId"));
        // The intent needs NEW_TASK because it is started from the application context rather than
        // from an activity.
        assertTrue((user.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // https links on the same host route the same way as the app's own scheme.
        Intent voice = route("https://app.voice.example/voices/40", true);
        assertEquals(VoiceDetailsActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals("40", voice.getStringExtra("btId"));
        Intent like = route("voice://app.voice.example/messages/like", true);
        assertEquals(MessageDetailActivity.class.getName(), like.getComponent().getClassName());
        assertEquals("like", like.getStringExtra("type"));
        assertEquals(SystemMessageActivity.class.getName(),
                route("http://app.voice.example/messages/system", true).getComponent().getClassName());
        Intent comment = route("voice://app.voice.example/comments/50", true);
        assertEquals(CommentDetailsActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("50", comment.getStringExtra("commentId"));
        Intent web = route(Constants.VOICE_ITEMS, true);
        assertEquals(NewWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constants.VOICE_ITEMS, web.getStringExtra("url"));
        // An unknown message path and a scheme other than voice or http(s) both start nothing.
        assertNull(route("voice://app.voice.example/messages/unknown", true));
        assertNull(route("ftp://app.voice.example/users/2", true));
        // the screen a user reaches a link on shows it
        Activity profile = AppRunner.start(user);
        Ui.waitText(profile, R.id.tv_name, "林小夏");
    }

    /** Sends a share result to the app's WeChat callback as WeChat itself does, through the SDK. */
    private Activity shareResult(int errCode) throws Exception {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key marks the bundle as a message response, which the SDK needs in order to
        // deliver it.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.welmerel.voice";
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=WX_APP_ID_PLACEHOLDER";
        // Reports WeChat's package name as the sender, so the app's callback treats the result as
        // coming from WeChat.
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        // Runs the activity the SDK asked to start, which is the app's share callback.
        return AppRunner.start(Ui.started());
    }

    @Test
    public void aWeChatShareResultShowsItsToast() throws Exception {
        Activity a = shareResult(BaseResp.ErrCode.ERR_OK);
        Ui.waitToast("分享成功");
        // A successful share finishes the callback activity once its toast is shown.
        assertTrue(a.isFinishing());
        shareResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        Ui.waitToast("分享已取消");
        shareResult(BaseResp.ErrCode.ERR_AUTH_DENIED);
        Ui.waitToast("分享失败");
    }

    @Test
    public void statsThatScreensRecordReachTheStandIn() throws Exception {
        app.login("13800000003");
        Activity setting = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        setting.findViewById(R.id.btn_about).performClick();
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return !app.stub.stats().isEmpty();
            }
        });
        // The about button records a stats event with its path and the logged-in user's id, 3.
        assertEquals("setting/about", app.stub.stats().get(0).path);
        assertEquals("3", app.stub.stats().get(0).uid);
    }
}
