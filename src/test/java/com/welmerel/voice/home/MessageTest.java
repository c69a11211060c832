/*
 * Robolectric tests for the Message tab and the lists it opens. homeWithMessages has another
 * account comment on, like and vote on voice 41 and follow the seed user, which leaves one unread
 * item in each of those four kinds; it then opens Home and the Message tab. Tests check the
 * per-row counts, which screen each row opens, and that opening a list marks its kind as read both
 * on the server and for the tab red point.
 */
package com.welmerel.voice.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.main.voicedetails.VoiceDetailsActivity;
import com.welmerel.voice.ui.mine.follow.FollowActivity;
import com.welmerel.voice.ui.mine.message.detail.MessageDetailActivity;
import com.welmerel.voice.ui.mine.message.system.SystemMessageActivity;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends HomeBase {

    /** Another user comments on, likes and votes on the seed user's poll and follows the seed user; then the Message tab. */
    private HomeActivity homeWithMessages() throws Exception {
        as("13800000001", new Act() {
            @Override
            public void run(DataManager d) {
                d.publishVoiceComment("41", "选火锅", null).blockingFirst();
                d.btLike("41").blockingFirst();
                // Votes for option 2 of the poll on voice 41.
                d.btJoin("41", "2").blockingFirst();
                d.follow("3").blockingFirst();
            }
        });
        HomeActivity home = home();
        Ui.click(home.findViewById(R.id.message_tab_btn));
        return home;
    }

    /**
     * Returns an empty string when the count view is hidden, so "" means nothing is unread of that
     * kind.
     */
    private static String count(HomeActivity home, int id) {
        TextView v = (TextView) home.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    @Test
    public void rowsShowUnreadAndALikeListIsReadAndFollowsItsLink() throws Exception {
        final HomeActivity home = homeWithMessages();
        assertEquals("1", count(home, R.id.tv_comment_count));
        assertEquals("1", count(home, R.id.tv_like_count));
        assertEquals("1", count(home, R.id.tv_vote_count));
        assertEquals("1", count(home, R.id.tv_follower_count));
        // The seed user has no unread system messages, so that count is hidden.
        assertEquals("", count(home, R.id.tv_system_count));

        home.findViewById(R.id.layout_msg_like).performClick();
        Activity list = next();
        assertTrue(list instanceof MessageDetailActivity);
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Opening the like list marks likes as read: the row count clears and the server's
                // unread like count drops to 0.
                return count(home, R.id.tv_like_count).isEmpty() && dm.getUnreadLikeCount() == 0;
            }
        });
        assertEquals(0, dm.alive().blockingFirst().getData().getUnread().getLike());
        // The red point stays, because comments, votes and follows are still unread.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_tab_red_point).getVisibility());

        RecyclerView rv = ((BtRefreshView) list.findViewById(R.id.rv_message_list)).getRecyclerView();
        // Row 1 of the like list opens the liked voice 41.
        row(rv, 1).performClick();
        Activity voice = next();
        assertTrue(voice instanceof VoiceDetailsActivity);
        assertEquals("41", voice.getIntent().getStringExtra("btId"));
    }

    @Test
    public void eachRowOpensItsListAndReadingAllClearsTheRedPoint() throws Exception {
        final HomeActivity home = homeWithMessages();
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i], and each
        // next() takes the screen that tap started.
        int[] rows = {R.id.layout_msg_comment, R.id.layout_msg_vote, R.id.layout_msg_follower, R.id.layout_msg_like,
                R.id.layout_msg_system};
        Class<?>[] screens = {MessageDetailActivity.class, MessageDetailActivity.class, FollowActivity.class,
                MessageDetailActivity.class, SystemMessageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            assertEquals(screens[i], next().getClass());
        }
        // Once all lists were opened, no unread kind is left, so the red point hides.
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return home.findViewById(R.id.tv_tab_red_point).getVisibility() == View.GONE;
            }
        });
        assertEquals("", count(home, R.id.tv_comment_count) + count(home, R.id.tv_vote_count)
                + count(home, R.id.tv_follower_count));
    }

    @Test
    public void aNewAccountsSystemMessagesAreReadWhenItsListOpens() throws Exception {
        // This account is not seeded with the activity above, so any unread counts it has are
        // system messages.
        dm = app.login("13900000001");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A new account's counts come only with Home's alive refresh; the tab reads them when shown.
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return home.findViewById(R.id.tv_tab_red_point).getVisibility() == View.VISIBLE;
            }
        });
        Ui.click(home.findViewById(R.id.message_tab_btn));
        // The row shows exactly the server's unread system count, whatever that count is.
        assertEquals(String.valueOf(dm.alive().blockingFirst().getData().getUnread().getSystem()), count(home, R.id.tv_system_count));

        home.findViewById(R.id.layout_msg_system).performClick();
        assertEquals(SystemMessageActivity.class, next().getClass());
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return home.findViewById(R.id.tv_tab_red_point).getVisibility() == View.GONE;
            }
        });
        // Opening the system list clears both the row count and the server's unread system count.
        assertEquals("", count(home, R.id.tv_system_count));
        assertEquals(0, dm.alive().blockingFirst().getData().getUnread().getSystem());
    }
}
