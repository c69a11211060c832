/*
 * Robolectric tests for the screen that shows one comment and its replies, reached by tapping from
 * the Home feed into a voice's details and then a comment's reply area, from the comment message
 * list, or by building the activity directly with a commentId extra. Replies are seeded first by
 * another account through as(), before Home logs in the seed user. Every path ends in show(),
 * which stores the screen and its list in shared fields and blocks until the header and the
 * expected reply count are loaded. Assertions then read the screen's views, and poll the server
 * through dm to confirm that taps reached it.
 */
package com.welmerel.voice.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.VoiceCommentEntity;
import com.welmerel.voice.ui.main.commentdetails.CommentDetailsActivity;
import com.welmerel.voice.ui.main.voicedetails.VoiceDetailsActivity;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentThreadTest extends HomeBase {

    /**
     * Screen under test; it is set only by show(), so tests must call show() or openFromDetails()
     * before reading it.
     */
    private CommentDetailsActivity thread;
    /**
     * Reply list of that screen; adapter position 0 is the comment header and replies start at
     * position 1.
     */
    private BtRefreshView list;

    /** Home, the feed's voice 40, then its comment 50's replies. */
    private void openFromDetails(int replies) throws Exception {
        // Feed row 2 is the third item; in the seed feed's newest-first order 42, 41, 40 that is
        // voice 40, so publishing voices before this call would point it at another voice.
        BtRefreshView feed = (BtRefreshView) home().findViewById(R.id.newsquare_recycler_view);
        Ui.click(row(feed.getRecyclerView(), 2));
        Activity details = next();
        // row() lays the comment list out and waits until adapter position 1 has a view before its
        // reply area is tapped.
        View comment = row(((BtRefreshView) details.findViewById(R.id.rv_comment)).getRecyclerView(), 1);
        Ui.click(comment.findViewById(R.id.layout_reply));
        // next() returns the activity started by the tap, and show() waits for exactly this many
        // replies.
        show((CommentDetailsActivity) next(), replies);
    }

    /**
     * Every test waits here before asserting, because the header and replies load asynchronously
     * and would otherwise be read empty.
     */
    private void show(CommentDetailsActivity activity, final int replies) throws Exception {
        thread = activity;
        list = (BtRefreshView) thread.findViewById(R.id.rv_comment);
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Both counts must match exactly: one header, and exactly `replies` data rows.
                return list.getAdapter().getHeaderLayoutCount() == 1 && list.getAdapter().getData().size() == replies;
            }
        });
    }

    /**
     * Casts whatever view getView returns to TextView, so only text header fields can be read this
     * way.
     */
    private String header(int id) {
        return ((TextView) thread.getView(id)).getText().toString();
    }

    /**
     * Blocks on the first emission and returns the server's list, so it checks what was stored
     * rather than what is on screen; index 0 is the seeded reply and later replies follow in
     * posting order.
     */
    private List<VoiceCommentEntity> serverReplies(String id) {
        return dm.getCommentCommentList(id, null).blockingFirst().getData().getList();
    }

    @Test
    public void showsTheCommentAndPagesItsReplies() throws Exception {
        // Eleven replies plus the one seeded reply make 12, so the first page shows 10 and the
        // next page adds the remaining 2.
        as("13800000002", new Act() {
            @Override
            public void run(DataManager d) {
                for (int i = 1; i <= 11; i++) {
                    d.publishCommentComment("50", "回复" + i, null, null).blockingFirst();
                }
            }
        });
        // The header fields below come from seed comment 50: its text, its author's name and a
        // like count of 1.
        openFromDetails(10);
        assertEquals("50", thread.getIntent().getStringExtra("commentId"));
        assertEquals("照片好美！", header(R.id.tv_content));
        assertEquals("周一舟", header(R.id.tv_name));
        assertEquals("1", header(R.id.item_tv_num_ding));
        // Position 11 lies one past the last loaded reply (positions 1–10 after the header), so
        // laying it out makes the list fetch its next page, which brings the size to 12.
        row(list.getRecyclerView(), 11);
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getData().size() == 12;
            }
        });
        // Not opened from a push: "original" goes back to the voice it came from.
        Ui.click(thread.getView(R.id.tv_original));
        // Going back finishes this screen instead of starting another one, so no next activity is
        // checked here.
        assertTrue(thread.isFinishing());
    }

    @Test
    public void likeAndDislikeTheComment() throws Exception {
        openFromDetails(1);
        // A like updates the count at once, from 1 to 2, and disables the dislike button before
        // the server answers.
        Ui.click(thread.getView(R.id.item_img_ding));
        assertEquals("2", header(R.id.item_tv_num_ding));
        assertFalse(thread.getView(R.id.item_img_cai).isEnabled());

        // Comment 52 is opened directly, without the fromPush extra; show(..., 0) waits for its
        // header with zero replies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailsActivity.class)
                .putExtra("commentId", "52");
        show(Robolectric.buildActivity(CommentDetailsActivity.class, intent).setup().get(), 0);
        Ui.click(thread.getView(R.id.item_img_cai));
        // A dislike leaves the shown like count at 0 and disables the like button.
        assertEquals("0", header(R.id.item_tv_num_ding));
        assertFalse(thread.getView(R.id.item_img_ding).isEnabled());
        // On the server, myValue 1 marks a like and 2 a dislike; the wait covers the requests that
        // are still in flight after the screen has already changed.
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dm.getCommentDetail("50").blockingFirst().getData().getMyValue() == 1
                        && dm.getCommentDetail("52").blockingFirst().getData().getMyValue() == 2;
            }
        });
    }

    @Test
    public void replyToAReplyWithAnImageAndDeleteOwnReply() throws Exception {
        openFromDetails(1);
        // Tapping reply row 1 (the seeded reply) makes the next message a reply to that reply's
        // author, which shows in the input hint.
        Ui.click(row(list.getRecyclerView(), 1));
        assertEquals("回复：林小夏", ((TextView) thread.findViewById(R.id.et_content)).getHint().toString());
        send(thread, "好呀");
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getData().size() == 2;
            }
        });
        // get(1) is the new reply, placed after the seeded one; the server stores it with a reply
        // marker and the target author's name in front of the typed text.
        String answer = serverReplies("50").get(1).getText();
        assertTrue(answer, answer.contains("回复") && answer.contains("林小夏") && answer.endsWith("好呀"));

        Ui.click(thread.findViewById(R.id.img_to_select));
        Ui.pick(thread, Ui.picture("pick.png", 0xFF3366CC));
        assertEquals(View.VISIBLE, thread.findViewById(R.id.layout_img).getVisibility());
        // Removing the picked picture hides the preview; the second pick that follows is the one
        // that is sent.
        Ui.click(thread.findViewById(R.id.img_delete));
        assertEquals(View.GONE, thread.findViewById(R.id.layout_img).getVisibility());
        Ui.click(thread.findViewById(R.id.img_to_select));
        Ui.pick(thread, Ui.picture("pick.png", 0xFF3366CC));
        // Empty text still sends when a picture is attached; the reply count goes from 2 to 3.
        send(thread, "");
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getData().size() == 3;
            }
        });
        // The picture was uploaded to the server, since its link sits under the server's img/
        // path.
        assertTrue(serverReplies("50").get(2).getImages().getLink().startsWith(app.stub.baseUrl() + "img/"));

        // Row 2 is the seed user's own text reply; tapping it opens a dialog with a delete button.
        Ui.click(row(list.getRecyclerView(), 2));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getData().size() == 2 && serverReplies("50").size() == 2;
            }
        });
        // After the deletion the image reply moved up to index 1, which shows that the text reply,
        // not the image reply, was removed.
        assertTrue(serverReplies("50").get(1).getImages() != null);
    }

    @Test
    public void originalOpensTheVoiceWhenOpenedFromAMessageLink() throws Exception {
        // The extra reply both creates a comment message for the seed user and makes comment 50
        // show 2 replies.
        as("13800000002", new Act() {
            @Override
            public void run(DataManager d) {
                d.publishCommentComment("50", "再来一张", null, null).blockingFirst();
            }
        });
        Ui.click(home().findViewById(R.id.message_tab_btn));
        Ui.click(homeCtl.get().findViewById(R.id.layout_msg_comment));
        Activity messages = next();
        // Row 1 of the comment message list opens the comment thread with the fromPush extra set.
        Ui.click(row(((BtRefreshView) messages.findViewById(R.id.rv_message_list)).getRecyclerView(), 1));
        show((CommentDetailsActivity) next(), 2);
        assertTrue(thread.getIntent().getBooleanExtra("fromPush", false));
        // With fromPush set, tapping "original" starts the voice details screen for voice 40
        // instead of finishing this screen.
        Ui.click(thread.getView(R.id.tv_original));
        Activity voice = next();
        assertTrue(voice instanceof VoiceDetailsActivity);
        assertEquals("40", voice.getIntent().getStringExtra("btId"));
    }
}
