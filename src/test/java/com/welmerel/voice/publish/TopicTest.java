/*
 * Exercises the topic deck, a RecyclerView of vote cards reached from Home's Discover tab. It
 * covers voting by tap, dropping cards by swipe, the per-card actions that start other screens,
 * and the end of the list. openDeck walks Home to the first topic, then rebuilds the started
 * TopicActivity from its recorded intent with an ActivityController, so a test can call pause and
 * resume itself. Each test waits for the cards, acts on the card at position 0, and checks the
 * result through the DataManager or through intents recorded by the shadow application. Every test
 * comes with a fresh AppRunner and login.
 */
package com.welmerel.voice.publish;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.main.release.ReleaseVoteActivity;
import com.welmerel.voice.ui.main.topic.TopicActivity;
import com.welmerel.voice.ui.main.comment.VoteCommentActivity;
import com.welmerel.voice.ui.mine.follow.FollowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    private AppRunner app;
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

    /** Home, Discover tab, first topic: the deck of topic 10 (votes 20, 21, 22). */
    private static ActivityController<TopicActivity> openDeck() throws Exception {
        final Activity home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Ui.click(home.findViewById(R.id.discover_tab_btn));
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                LinearLayout topics = home.findViewById(R.id.layout_topics);
                return topics != null && topics.getChildCount() > 0;
            }
        });
        // Drains every intent Home has started so far, so the next one read is the one the topic
        // click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what Home started before
        }
        Ui.click(((LinearLayout) home.findViewById(R.id.layout_topics)).getChildAt(0));
        Intent topic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs the topic screen through create, start and resume. Keeping the controller
        // lets a test pause and resume it later.
        return Robolectric.buildActivity(TopicActivity.class, topic).setup();
    }

    /**
     * Polls until the adapter holds exactly n cards; 3 matches the three votes of topic 10.
     */
    private static void waitForCards(final RecyclerView cards, final int n) throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return cards.getAdapter().getItemCount() == n;
            }
        });
    }

    /** Swipes the top card off as the card deck's touch helper does at the end of a fling. */
    private static void swipe(RecyclerView cards) throws Exception {
        // The touch helper is taken as item decoration 0, and its package-private mCallback is
        // read by reflection. onSwiped can then be called directly with the holder at position 0
        // and LEFT, so no touch events or animation run.
        ItemTouchHelper helper = (ItemTouchHelper) cards.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(Ui.holder(cards, 0), ItemTouchHelper.LEFT);
    }

    @Test
    public void voteByTapIgnoreBySwipeAndSendOnLeaving() throws Exception {
        // Without this permission the deck does not load until reload is tapped, as
        // pageOfSeenVotesMovesOnToTheEnd shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final ActivityController<TopicActivity> controller = openDeck();
        TopicActivity deck = controller.get();
        RecyclerView cards = deck.findViewById(R.id.rv_home);
        waitForCards(cards, 3);
        // Card 20 was voted before: a tap leaves it as it is, a swipe takes it off unrecorded.
        Ui.click(Ui.holder(cards, 0).itemView.findViewById(R.id.layout_left));
        // Trace: the tap left card 20 in place, these two swipes remove cards 20 and 21, and the
        // right tap on 22 leaves that one card showing its result.
        swipe(cards);
        swipe(cards);
        Ui.click(Ui.holder(cards, 0).itemView.findViewById(R.id.layout_right));
        assertEquals(1, cards.getAdapter().getItemCount());
        // Once the result has shown, the voted card flies off by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, cards.getAdapter().getItemCount());
        Ui.click(deck.findViewById(R.id.topic_back));
        assertTrue(deck.isFinishing());
        // Votes the server refuses stay stored and go with the next pause.
        Ui.refused(dm, new Ui.Step() {
            @Override
            public void run() {
                controller.pause();
            }
        });
        // Two votes are stored: the swipe on 21 and the tap on 22. Card 20, voted before, left
        // nothing.
        assertEquals(2, dm.getSpVotedList().size());
        // Resume then pause sends the stored votes again, and the wait ends once the stored list
        // is empty.
        controller.resume();
        controller.pause();
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dm.getSpVotedList().isEmpty();
            }
        });
        Map<String, Integer> mine = dm.getMyVotedList(new HashSet<>(Arrays.asList("20", "21", "22"))).blockingFirst().getData();
        // Card 21, dropped by swipe, is recorded as 0. Card 22 is recorded as 2, the value card 20
        // already had from its earlier vote.
        assertEquals(Integer.valueOf(2), mine.get("20"));
        assertEquals(Integer.valueOf(0), mine.get("21"));
        assertEquals(Integer.valueOf(2), mine.get("22"));
    }

    @Test
    public void cardActionsAskBackCommentsVotersShareAndReport() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // mPersonDatas is static, so it may already hold entries before this deck opens. The wait
        // below therefore compares with this count, not with zero.
        final int known = TopicActivity.mPersonDatas.size();
        TopicActivity deck = openDeck().get();
        RecyclerView cards = deck.findViewById(R.id.rv_home);
        waitForCards(cards, 3);
        // The voters I follow come by two more requests after the cards; a vote takes them along.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return TopicActivity.mPersonDatas.size() > known;
            }
        });
        // Dropping card 20 brings card 21 to position 0.
        swipe(cards);
        // Card 21: my following 2 voted right, as I do now.
        Ui.click(Ui.holder(cards, 0).itemView.findViewById(R.id.layout_right));
        // view_right on the voted card opens the voter list, whose params extra must name the
        // followed user who voted right.
        Ui.click(Ui.holder(cards, 0).itemView.findViewById(R.id.view_right));
        Intent voters = Ui.started();
        assertEquals(FollowActivity.class.getName(), voters.getComponent().getClassName());
        assertTrue(voters.getStringExtra("params").contains("林小夏"));

        Ui.click(Ui.holder(cards, 0).itemView.findViewById(R.id.layout_ask_area));
        // btn_ask_left starts the release screen with askType 1 and the card's vote, the same
        // extras ReleaseVoteTest builds by hand.
        Ui.click(Ui.inDialog(R.id.btn_ask_left));
        Intent ask = Ui.started();
        assertEquals(ReleaseVoteActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(1, ask.getIntExtra("askType", -1));
        assertEquals("21", ((VoteEntity) ask.getSerializableExtra("askedVote")).getId());

        Ui.click(Ui.holder(cards, 0).itemView.findViewById(R.id.layout_comment_area));
        Intent comments = Ui.started();
        assertEquals(VoteCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("21", comments.getStringExtra("id"));

        Ui.click(Ui.holder(cards, 0).itemView.findViewById(R.id.btn_more));
        // Home's daily popup may show after this one: take the window that holds the share sheet.
        View share = Ui.shown(R.id.share_to_more).getRootView();
        Ui.click(share.findViewById(R.id.share_to_more));
        // share_to_more starts a chooser. The intent it wraps in EXTRA_INTENT carries the vote's
        // link as text, ending in /vote/21.
        Intent text = Ui.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("/vote/21"));

        Ui.click(share.findViewById(R.id.share_others));
        // share_others reports the card. The confirm dialog's positive button sends the report,
        // and success keeps 21 in getSpEggVoteList.
        Ui.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.waitToast("举报成功");
        assertTrue(dm.getSpEggVoteList().contains("21"));

        // A refused report of the next card is not kept.
        swipe(cards);
        Ui.click(Ui.holder(cards, 0).itemView.findViewById(R.id.btn_more));
        Ui.click(Ui.shown(R.id.share_others));
        Ui.refused(dm, new Ui.Step() {
            @Override
            public void run() throws Exception {
                Ui.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            }
        });
        assertFalse(dm.getSpEggVoteList().contains("22"));
    }

    @Test
    public void pageOfSeenVotesMovesOnToTheEnd() throws Exception {
        // Without the phone-state permission nothing loads until it is granted and reload tapped.
        final TopicActivity deck = openDeck().get();
        // All three votes of topic 10 are marked as seen before the reload, so the deck finds
        // nothing new on the first page.
        deck.getVoteList().addAll(Arrays.asList("20", "21", "22"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Ui.click(deck.findViewById(R.id.btn_reload));
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // getCursor can be null, so it is checked first to keep the comparison with 0 from
                // unboxing null. 0 is the cursor this test waits for once the deck has moved past
                // the seen page.
                return deck.getCursor() != null && deck.getCursor() == 0;
            }
        });
        assertEquals(0, ((RecyclerView) deck.findViewById(R.id.rv_home)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, deck.findViewById(R.id.layout_empty).getVisibility());
    }
}
