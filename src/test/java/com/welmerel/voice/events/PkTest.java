/*
 * Robolectric tests for PK voting reached from an event detail, reusing EventsTest.openDetail,
 * batch and tap. One test follows a full round trip: the guide is shown once, taps on both sides
 * build a result intent, and handing that intent back to the detail raises the rank scores and
 * lowers the stored votes left, while a refused send leaves the votes unchanged. The others cover
 * two refusals: no votes left, which shows a dialog instead of opening the screen, and fewer than
 * two players, which closes the PK screen at once. Setup and teardown match EventsTest.
 */
package com.welmerel.voice.events;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.ui.activity.detail.EventDetailActivity;
import com.welmerel.voice.ui.activity.pk.EventPkActivity;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PK voting from the event detail. */
@RunWith(RobolectricTestRunner.class)
public class PkTest {

    /**
     * Created anew before each test; tearDown stops it.
     */
    private AppRunner app;
    /**
     * Used to read and overwrite the stored votes-left records and the guide flag.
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

    /** The scores behind the detail's rank avatars. */
    private static int scoreSum(EventDetailActivity detail) {
        // Adds getValue over every PlayerEntity in the rank adapter's data, so an empty rank gives
        // 0. The adapter is cast to BtBaseAdapter.
        int sum = 0;
        RecyclerView rank = (RecyclerView) detail.findViewById(R.id.rv_rank);
        for (Object p : ((BtBaseAdapter<?>) rank.getAdapter()).getData()) {
            sum += ((PlayerEntity) p).getValue();
        }
        return sum;
    }

    @Test
    public void pkVotesAreSentAndCountDown() throws Exception {
        final EventDetailActivity detail = EventsTest.openDetail(0);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // The votes left for event 60 must be stored before voting, so the later count of
                // 18 can be compared with a known start.
                return dm.getSpVotedActivityList().containsKey("60");
            }
        });
        detail.findViewById(R.id.btn_vote).performClick();
        final EventPkActivity pk = (EventPkActivity) AppRunner.next();
        // Without the detail's batch the screen fetches its players first, then shows the guide.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return pk.findViewById(R.id.layout_pk_guide).getVisibility() == View.VISIBLE;
            }
        });
        // The guide flag is stored as soon as the guide shows, which is why the next PK screen
        // skips it.
        assertTrue(dm.isPkGuideShowed());
        pk.findViewById(R.id.btn_complete).performClick();
        assertEquals(View.GONE, pk.findViewById(R.id.layout_pk_guide).getVisibility());

        EventsTest.tap(pk.findViewById(R.id.layout_left));
        // Two seconds of main-looper time let the next pair appear before the following tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a finger that shifts by a pixel still taps
        EventsTest.tap(pk.findViewById(R.id.layout_right), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pk.findViewById(R.id.btn_left).performClick();
        // btn_left finishes the PK screen and sets the result read below.
        assertTrue(pk.isFinishing());
        final Intent result = shadowOf(pk).getResultIntent();
        // One value per round sent, and two left ids, which match the two taps.
        assertEquals(Arrays.asList(1, 2), result.getIntegerArrayListExtra("values"));
        assertEquals(2, result.getStringArrayListExtra("leftIds").size());

        // Before the result reaches the detail the rank scores add up to 49; afterwards the sum
        // rises by 2, to 51.
        assertEquals(49, scoreSum(detail));
        shadowOf(detail).receiveResult(pk.getIntent(), shadowOf(pk).getResultCode(), result);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return scoreSum(detail) == 51;
            }
        });
        // The votes left drop from 20 to 18, one per round.
        assertEquals(Integer.valueOf(18), dm.getSpVotedActivityList().get("60"));
        // Refused votes leave the votes left as they were.
        Ui.refused(dm, new Ui.Step() {
            @Override
            public void run() {
                // Sends the same result a second time, inside Ui.refused.
                shadowOf(detail).receiveResult(pk.getIntent(), shadowOf(pk).getResultCode(), result);
            }
        });
        // Still 18 after the refused send.
        assertEquals(Integer.valueOf(18), dm.getSpVotedActivityList().get("60"));

        // The next PK screen no longer shows the guide.
        detail.findViewById(R.id.btn_vote).performClick();
        // The guide flag is already set, so this screen opens without the guide.
        EventPkActivity again = (EventPkActivity) AppRunner.next();
        assertEquals(View.GONE, again.findViewById(R.id.layout_pk_guide).getVisibility());
    }

    @Test
    public void noVotesLeftTodayShowsTheComeBackTomorrowDialog() throws Exception {
        EventDetailActivity detail = EventsTest.openDetail(0);
        // The events list fetches the votes left alongside the events: let them land first.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dm.getSpVotedActivityList().containsKey("60");
            }
        });
        // Overwrites event 60's stored count with 0, so the vote tap finds no votes left.
        Map<String, Integer> left = dm.getSpVotedActivityList();
        left.put("60", 0);
        dm.setSpVotedActivityList(left);
        detail.findViewById(R.id.btn_vote).performClick();
        // The latest dialog must be an AlertDialog; the cast fails otherwise.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog replaces the PK screen: no activity start is queued.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void fewerThanTwoPlayersCloseThePk() throws Exception {
        // The event with one player: the batch goes along and the PK closes at once.
        EventDetailActivity detail = EventsTest.openDetail(1);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() throws Exception {
                // Wait for both the single rank row and a batch of one, so the vote tap carries
                // that batch along.
                return ((RecyclerView) detail.findViewById(R.id.rv_rank)).getAdapter().getItemCount() == 1
                        && EventsTest.batch(detail) == 1;
            }
        });
        detail.findViewById(R.id.btn_vote).performClick();
        EventPkActivity pk = (EventPkActivity) AppRunner.next();
        // With one player in the batch, the screen finishes as soon as it opens and shows the
        // refusal toast.
        assertTrue(pk.isFinishing());
        assertEquals("参赛选手不足，暂时不能PK", ShadowToast.getTextOfLatestToast());
        // Without a batch the PK screen loads one itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventPkActivity.class)
                .putExtra("id", "62").putExtra("params", "[]");
        // params holds an empty JSON array, so the screen loads its players itself and still
        // finishes for event 62.
        final EventPkActivity empty = (EventPkActivity) AppRunner.start(intent);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return empty.isFinishing();
            }
        });
        // Neither PK screen showed the guide, so the flag was never set.
        assertFalse(dm.isPkGuideShowed());
    }
}
