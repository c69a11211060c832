/*
 * Robolectric tests that drive the events screens: the list opened from home, an event's detail,
 * the join form and a player's profile. Each test gets a fresh AppRunner logged in with one phone
 * number, and the runner is stopped after the test. Screens are reached through the static helpers
 * openEvents and openDetail, which PkTest and RankShareTest also call. The helpers wait on visible
 * state, such as the pager's item count, the rank layout's visibility or the size of a private
 * list read by reflection, so that assertions run only after loading has finished. tap sends raw
 * down and up touch events, so views that react to touches as well as to clicks receive the
 * gesture.
 */
package com.welmerel.voice.events;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.ui.activity.NewEventActivity;
import com.welmerel.voice.ui.activity.detail.EventDetailActivity;
import com.welmerel.voice.ui.activity.detail.profile.PlayerProfileActivity;
import com.welmerel.voice.ui.activity.join.JoinEventActivity;
import com.welmerel.voice.ui.main.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events list, detail, joining and player profiles. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Created anew before each test; tearDown stops it.
     */
    private AppRunner app;
    /**
     * The DataManager returned by login, used to read and seed the stored voted-on and joined
     * event records.
     */
    private DataManager dm;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        dm = app.login("13800000003");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    static void tap(View v) {
        // A tap whose finger does not move between down and up.
        tap(v, 0);
    }

    /** A tap whose finger lifts shift pixels right of where it went down. */
    static void tap(View v, int shift) {
        // Both events share the down time t, and the up event comes 50 ms later. With shift 1 the
        // finger goes down at (10, 10) and lifts at (11, 10), both near the view's top-left
        // corner.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10 + shift, 10, 0));
    }

    /** Home, the Discover tab, its events entry; waits until the events are in the pager. */
    static NewEventActivity openEvents() throws Exception {
        // Granting the phone permission first keeps the list from stopping at its permission
        // prompt, which eventListAsksForThePhonePermissionFirst shows blocks loading.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final Activity home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.discover_tab_btn).performClick();
        // The events entry exists only after the Discover tab has switched, so wait for it before
        // clicking.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return home.findViewById(R.id.layout_event) != null;
            }
        });
        home.findViewById(R.id.layout_event).performClick();
        NewEventActivity list = (NewEventActivity) AppRunner.next();
        final ViewPager pager = (ViewPager) list.findViewById(R.id.vp_event);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Three events are expected; openDetail's pages 0 to 2 depend on this count.
                return pager.getAdapter().getCount() == 3;
            }
        });
        return list;
    }

    /** Opens the detail of the event on the given page of the list. */
    static EventDetailActivity openDetail(int page) throws Exception {
        NewEventActivity list = openEvents();
        ViewPager pager = (ViewPager) list.findViewById(R.id.vp_event);
        // Switching without animation makes the following tap land on the chosen page immediately.
        pager.setCurrentItem(page, false);
        tap(pager);
        final EventDetailActivity detail = (EventDetailActivity) AppRunner.next();
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() throws Exception {
                // && binds tighter than ||. page returns 0 only for event "60", so for that event
                // the wait lasts until the rank is visible and the PK batch is non-empty. For any
                // other event the wait ends at once.
                return detail.findViewById(R.id.layout_rank).getVisibility() == View.VISIBLE && batch(detail) > 0
                        || page(detail) != 0;
            }
        });
        return detail;
    }

    /** The PK batch the detail fetched alongside its rank, which a tap on vote takes along. */
    static int batch(EventDetailActivity detail) throws Exception {
        // mPkDatas is private, so it is read by reflection. The result is the size of that list,
        // and 0 means no batch has arrived yet.
        Field f = EventDetailActivity.class.getDeclaredField("mPkDatas");
        f.setAccessible(true);
        return ((List<?>) f.get(detail)).size();
    }

    private static int page(EventDetailActivity detail) {
        // A flag used only by openDetail's wait, not a real page index: 0 for event "60" and 1 for
        // every other id.
        return "60".equals(detail.getActivityId()) ? 0 : 1;
    }

    @Test
    public void eventListLoadsTheEventsAndMyRecords() throws Exception {
        final NewEventActivity list = openEvents();
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // The votes-left records arrive separately from the events, so wait until both
                // entries have landed.
                return dm.getSpVotedActivityList().size() == 2;
            }
        });
        // 20 votes are left for event 60; PkTest expects 18 after two PK rounds.
        assertEquals(Integer.valueOf(20), dm.getSpVotedActivityList().get("60"));
        assertTrue(dm.getSpJoinedActivityList().isEmpty());
        // The pager still shows page 0, so the tap opens event 60.
        tap(list.findViewById(R.id.vp_event));
        assertEquals("60", ((EventDetailActivity) AppRunner.next()).getActivityId());
    }

    @Test
    public void eventListAsksForThePhonePermissionFirst() throws Exception {
        // Built without granting the permission, so the screen must request it.
        ActivityController<NewEventActivity> c = Robolectric.buildActivity(NewEventActivity.class).setup();
        final ViewPager pager = (ViewPager) c.get().findViewById(R.id.vp_event);
        assertTrue(Arrays.asList(shadowOf(c.get()).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // Denied: the prompt returns and nothing loads.
        c.pause().resume();
        // The sleep gives background work real time, then idling runs the queued main-thread
        // tasks, so any load would have reached the adapter before the count is checked.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, pager.getAdapter().getCount());
        // Granted on a second opening: the events load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A new screen built after the grant loads the events without any prompt.
        ActivityController<NewEventActivity> c2 = Robolectric.buildActivity(NewEventActivity.class).setup();
        final ViewPager pager2 = (ViewPager) c2.get().findViewById(R.id.vp_event);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return pager2.getAdapter().getCount() == 3;
            }
        });
    }

    @Test
    public void eventDetailShowsTheEventRankAndPkBatch() throws Exception {
        final EventDetailActivity detail = openDetail(0);
        assertEquals("「校园歌手PK赛」", Ui.text(detail, R.id.tv_event_name));
        assertEquals("PK投票中", Ui.text(detail, R.id.tv_event_status));
        assertEquals("线上", Ui.text(detail, R.id.tv_event_address));
        assertEquals("已有6人报名", Ui.text(detail, R.id.tv_event_join_num));
        assertTrue(Ui.text(detail, R.id.tv_event_des).startsWith("用歌声"));
        // Two dates in year, month and day form with their unit characters, joined by a hyphen.
        assertTrue(Ui.text(detail, R.id.tv_event_time).matches("\\d{4}年\\d\\d月\\d\\d日-\\d{4}年\\d\\d月\\d\\d日"));
        assertEquals("我要报名", Ui.text(detail, R.id.btn_join_vote));
        final RecyclerView awards = (RecyclerView) detail.findViewById(R.id.rv_award);
        assertEquals(2, awards.getAdapter().getItemCount());
        RecyclerView rank = (RecyclerView) detail.findViewById(R.id.rv_rank);
        // Six rank rows, the same count as the sign-up text above.
        assertEquals(6, rank.getAdapter().getItemCount());
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // The event image loads asynchronously, so wait for a drawable before moving on.
                return ((ImageView) detail.findViewById(R.id.iv_event_img)).getDrawable() != null;
            }
        });
        // The PK batch travels with a tap on vote.
        detail.findViewById(R.id.btn_vote).performClick();
        // getNextStartedActivity takes the PK screen's intent off the queue. Its params extra is
        // JSON that carries the fetched batch, including a player's name field.
        Intent pk = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(pk.getStringExtra("params").contains("\"name\":\"苏苏\""));
    }

    @Test
    public void eventNotInItsVotingPhaseHasNoRankAndRefusesVotes() throws Exception {
        // Page 2 holds an event still in its sign-up phase.
        EventDetailActivity detail = openDetail(2);
        assertEquals("报名中", Ui.text(detail, R.id.tv_event_status));
        assertEquals(View.GONE, detail.findViewById(R.id.layout_rank).getVisibility());
        detail.findViewById(R.id.btn_vote).performClick();
        assertEquals("现在还不是投票时间", ShadowToast.getTextOfLatestToast());
        // No activity start is queued, so the refused vote opened no PK screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void detailWithoutTheEventLoadsItByIdOrShowsTheError() throws Exception {
        // Only an id is passed, so the detail must fetch the event itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("id", "61");
        EventDetailActivity detail = (EventDetailActivity) AppRunner.start(intent);
        Ui.waitText(detail, R.id.tv_event_name, "「城市摄影大赛」");
        assertEquals("已有1人报名", Ui.text(detail, R.id.tv_event_join_num));
        // A copy of the same intent with an id the server does not know; the detail reports the
        // error in a toast.
        AppRunner.start(new Intent(intent).putExtra("id", "99"));
        Ui.waitToast("活动不存在");
    }

    /** Picks a file into a photo slot through the picker's result. */
    static void pick(JoinEventActivity join, int addButton) throws Exception {
        // The add button starts the picker for a result, and its intent is needed to route the
        // reply back.
        join.findViewById(addButton).performClick();
        Intent picker = shadowOf(join).getNextStartedActivityForResult().intent;
        // Also drains the application's queue of started activities, so later next or peek calls
        // do not see the picker.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent result = new Intent();
        // The result lists one generated picture. Its file name includes the button id, so each
        // slot gets its own file.
        result.putStringArrayListExtra("extra_result_media", new ArrayList<>(Arrays.asList(Ui.picture("pick" + addButton + ".png", 0xFF3366CC))));
        // RESULT_OK delivered against the picker intent fills the slot that was tapped.
        shadowOf(join).receiveResult(picker, Activity.RESULT_OK, result);
    }

    @Test
    public void joinAsPlayerThenOpenMyProfile() throws Exception {
        final EventDetailActivity detail = openDetail(0);
        // On event 60's detail, before joining, this button opens the join form.
        detail.findViewById(R.id.btn_join_vote).performClick();
        final JoinEventActivity join = (JoinEventActivity) AppRunner.next();
        View button = join.findViewById(R.id.btn_join_vote);
        pick(join, R.id.btn_add1);
        ((EditText) join.findViewById(R.id.et_name)).setText("一舟");
        ((EditText) join.findViewById(R.id.et_company)).setText("民谣组");
        // Photo 1, name and group are set but the description is empty, so the button stays
        // disabled until the description is entered.
        assertFalse(button.isEnabled());
        ((EditText) join.findViewById(R.id.et_des)).setText("爱唱歌");
        assertTrue(button.isEnabled());
        // Slot 3 is optional; the profile later shows two photos, from slots 1 and 3.
        pick(join, R.id.btn_add3);
        ((EditText) join.findViewById(R.id.et_hobby)).setText("吉他");
        button.performClick();
        // a second tap can't send the join again while the photos upload
        assertFalse(button.isEnabled());
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return join.isFinishing();
            }
        });
        // After the join, the stored joined records hold exactly event 60.
        assertEquals(Arrays.asList("60"), dm.getSpJoinedActivityList());
        // Hands the join screen's result back to the detail, which then relabels its button.
        shadowOf(detail).receiveResult(join.getIntent(), shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
        assertEquals("我的参赛资料", Ui.text(detail, R.id.btn_join_vote));

        // After joining, the same button opens my profile instead of the form.
        detail.findViewById(R.id.btn_join_vote).performClick();
        PlayerProfileActivity profile = (PlayerProfileActivity) AppRunner.next();
        Ui.waitText(profile, R.id.tv_des, "爱唱歌");
        assertEquals("吉他", Ui.text(profile, R.id.tv_hobby));
        assertEquals("「校园歌手PK赛」", Ui.text(profile, R.id.tv_event_name));
        ViewPager photos = (ViewPager) profile.findViewById(R.id.vp_imgs);
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals("民谣组", Ui.text(profile, R.id.tv_share_group));
    }

    @Test
    public void joinButtonNeedsTheFirstPhotoAndTheRequiredFields() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinEventActivity.class).putExtra("id", "62");
        JoinEventActivity join = (JoinEventActivity) AppRunner.start(intent);
        View button = join.findViewById(R.id.btn_join_vote);
        ((EditText) join.findViewById(R.id.et_name)).setText("一舟");
        ((EditText) join.findViewById(R.id.et_company)).setText("川菜组");
        ((EditText) join.findViewById(R.id.et_des)).setText("会做饭");
        // Every text field is filled but only slot 2 holds a photo, so the button stays disabled:
        // slot 1 is required.
        pick(join, R.id.btn_add2);
        assertFalse(button.isEnabled());
        pick(join, R.id.btn_add1);
        assertTrue(button.isEnabled());
        // Removing photo 1 disables the button again and shows the image hint.
        join.findViewById(R.id.btn_remove1).performClick();
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, join.findViewById(R.id.tv_img_hint).getVisibility());

        // Joined meanwhile on another phone: the server refuses, and the screen stays unjoined.
        dm.joinActivity("62", "川菜组", "会做饭", "", Arrays.asList("a.jpg"), "一舟").blockingFirst();
        // Refills slot 1 so the button can be tapped against the server refusal.
        pick(join, R.id.btn_add1);
        button.performClick();
        Ui.waitToast("您输入的内容有误");
        // A refused join keeps the form open and records nothing locally.
        assertFalse(join.isFinishing());
        assertTrue(dm.getSpJoinedActivityList().isEmpty());
    }
}
