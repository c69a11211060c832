/*
 * Covers two rules. Status rules are checked by running calls through the chain presenters use:
 * RxUtil's scheduler helper, then handleResult, then a CommonSubscriber. Login state is checked as
 * the session cookie in the prefs. subscribe() waits until the test view's endLoading counter
 * grows, which marks that CommonSubscriber finished either way. AppRunner provides the server that
 * login and the data calls talk to, and tearDown stops it.
 */
package com.welmerel.voice.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerel.voice.AppRunner;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.http.response.CommonResponse;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.event.NeedLoginEvent;
import com.welmerel.voice.ui.splash.SplashPresenter;
import com.welmerel.voice.util.AccountUtil;
import com.welmerel.voice.util.RxUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import io.reactivex.Flowable;
import java.net.ConnectException;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The envelope rules every presenter relies on, and the session kept in the prefs cookie set. */
@RunWith(RobolectricTestRunner.class)
public class ResultAndSessionTest {

    /**
     * Counts NeedLoginEvent posts received through EventBus, which calls the onEvent method
     * registered for that event type.
     */
    public static class LoginListener {
        public int posted;

        public void onEvent(NeedLoginEvent event) {
            posted++;
        }
    }

    private AppRunner app;
    /**
     * Every endLoading call adds one, which is how subscribe() knows a call has ended.
     */
    private int ended;
    private final IView view = new IView() {
        @Override
        public void startLoading() {
        }

        @Override
        public void startLoading(String msg) {
        }

        @Override
        public void endLoading() {
            ended++;
        }

        @Override
        public void showNoDataLayout() {
        }
    };

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private DataManager dm() {
        return VoiceApplication.getAppComponent().getDataManager();
    }

    /** Subscribes as the presenters do: io, main thread, handleResult, CommonSubscriber. */
    @SuppressWarnings("unchecked")
    private void subscribe(Flowable<?> call) throws Exception {
        // Taking the count before subscribing means only this call's end satisfies the wait, not
        // an earlier call's.
        final int before = ended;
        call.compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(view) {
                    @Override
                    public void onNext(Object data) {
                    }
                });
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return ended > before;
            }
        });
    }

    @Test
    public void sessionCookieIsTheLoginState() {
        DataManager dm = dm();
        SplashPresenter splash = new SplashPresenter(dm);
        // With no cookie stored, both AccountUtil and the splash presenter report the user as
        // logged out.
        assertTrue(AccountUtil.getInstance().userNeedLogin());
        assertFalse(splash.isLogin());

        app.login("13800000001");
        assertEquals(1, dm.getCookies().size());
        assertTrue(dm.getCookies().iterator().next().startsWith("session="));
        assertFalse(AccountUtil.getInstance().userNeedLogin());
        assertTrue(splash.isLogin());
        // Status 0 gives the data; the stored cookie went back, so the reply is this user's.
        PersonEntity me = dm.getMineInfo().compose(RxUtil.<PersonEntity>handleResult()).blockingFirst();
        assertEquals("13800000001", me.getPhone());

        // A new Set-Cookie replaces the stored one.
        app.login("13800000002");
        // A login that sends a new session cookie replaces the old one instead of adding a second.
        assertEquals(1, dm.getCookies().size());
        assertEquals("13800000002", dm.getMineInfo().compose(RxUtil.<PersonEntity>handleResult()).blockingFirst().getPhone());
        // Only the stored cookie of the same name is replaced.
        HashSet<String> cookies = new HashSet<>(dm.getCookies());
        cookies.add("lang=zh");
        dm.setCookies(cookies);
        app.login("13800000001");
        assertEquals(2, dm.getCookies().size());
        assertTrue(dm.getCookies().contains("lang=zh"));

        AccountUtil.getInstance().configLogOut(dm);
        // Logging out through AccountUtil returns both checks to logged out.
        assertTrue(AccountUtil.getInstance().userNeedLogin());
        assertFalse(splash.isLogin());
    }

    @Test
    public void errorStatusToastsItsMessageOrTheFallback() throws Exception {
        app.login("13800000001");
        // An unknown user id gets an error status, and the server's own message is shown as the
        // toast.
        subscribe(dm().getUserInfo("99999"));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());

        // An envelope with status 500 and no message shows the fallback toast.
        CommonResponse<PersonEntity> empty = new Gson().fromJson("{\"status\":500}",
                new TypeToken<CommonResponse<PersonEntity>>() {
                }.getType());
        subscribe(Flowable.just(empty));
        assertEquals("服务器开小差了", ShadowToast.getTextOfLatestToast());

        // A request that gets no answer has no status: the fallback too.
        ShadowToast.reset();
        subscribe(Flowable.error(new ConnectException()));
        assertEquals("服务器开小差了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void status401PostsNeedLoginWithoutToast() throws Exception {
        LoginListener listener = new LoginListener();
        EventBus.getDefault().register(listener);
        // Unregistering in finally keeps the listener from leaking into other tests if subscribe
        // fails.
        try {
            // No login was made, so this call is answered with 401.
            subscribe(dm().getMineInfo());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // A 401 posts exactly one NeedLoginEvent and shows no toast.
        assertEquals(1, listener.posted);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
