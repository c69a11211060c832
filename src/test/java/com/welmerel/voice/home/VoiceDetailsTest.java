/*
 * Robolectric tests of the voice details screen, reached by tapping a feed row on Home. Each test
 * calls open() first, because it sets the shared details and list fields that comment() and
 * header() read, and waits until the comment list has loaded. The tests then tap through the
 * screen and check two things: what the views show, and what the server holds when read back
 * through dm. Where a test needs another account's data, such as comments or likes, it seeds that
 * data with as(...) before opening the screen.
 */
package com.welmerel.voice.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.VoiceCommentEntity;
import com.welmerel.voice.ui.main.voicedetails.VoiceDetailsActivity;
import com.welmerel.voice.ui.mine.inform.InformActivity;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VoiceDetailsTest extends HomeBase {

    private VoiceDetailsActivity details;
    private BtRefreshView list;

    /** Opens Home (or keeps the open one) and taps the feed row (0: voice 42, 1: 41 mine with a poll, 2: 40), then waits for its comments. */
    private void open(int feedRow, final int comments) throws Exception {
        // Reuses the Home activity when homeCtl is already set, so a second open() in the same
        // test taps the same feed instead of starting Home again.
        BtRefreshView feed = (BtRefreshView) (homeCtl == null ? home() : homeCtl.get()).findViewById(R.id.newsquare_recycler_view);
        Ui.click(row(feed.getRecyclerView(), feedRow).findViewById(R.id.item_tv_comment));
        details = (VoiceDetailsActivity) next();
        list = (BtRefreshView) details.findViewById(R.id.rv_comment);
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Waits for both the single header and the expected comment count, so callers see
                // the voice drawn and its first page of comments loaded.
                return list.getAdapter().getHeaderLayoutCount() == 1 && list.getAdapter().getData().size() == comments;
            }
        });
    }

    private View comment(int position) throws Exception {
        // Adds one because view row 0 of the list is the voice header, so comment 0 is view row 1.
        return row(list.getRecyclerView(), position + 1);
    }

    private String header(int id) {
        return ((TextView) details.getView(id)).getText().toString();
    }

    private List<VoiceCommentEntity> serverComments(String voiceId) {
        // Reads comments straight from the server, newest first, so assertions check what was
        // stored rather than what the screen shows.
        return dm.getVoiceCommentList(voiceId, null).blockingFirst().getData().getList();
    }

    @Test
    public void showsTheVoiceAndPagesItsComments() throws Exception {
        as("13800000002", new Act() {
            @Override
            public void run(DataManager d) {
                // Adds 11 comments to voice 40 from another account. With the one comment the
                // voice already has, that makes 12, more than the first page of 10 that open(2,
                // 10) waits for.
                for (int i = 1; i <= 11; i++) {
                    d.publishVoiceComment("40", "评论" + i, null).blockingFirst();
                }
            }
        });
        open(2, 10);
        assertEquals("40", details.getIntent().getStringExtra("btId"));
        assertTrue(header(R.id.item_tv_centent).startsWith("今天去海边"));
        assertEquals(View.GONE, details.getView(R.id.tv_empty).getVisibility());
        // Newest first: the last comment published sits at index 0.
        assertEquals("评论11", list.getAdapter().getData().size() > 0 ? ((VoiceCommentEntity) list.getAdapter().getItem(0)).getText() : "");
        // Row 11 is the footer after the header and 10 comments; binding it asks for the next
        // page, which brings the remaining 2 comments for a total of 12.
        row(list.getRecyclerView(), 11);
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getData().size() == 12;
            }
        });
        // The voice's own older comment comes last, at index 11, after the oldest seeded comment.
        assertEquals("照片好美！", ((VoiceCommentEntity) list.getAdapter().getItem(11)).getText());
    }

    @Test
    public void voteRedrawsTheOneHeaderAndLikeDislikeReachTheServer() throws Exception {
        open(1, 1);
        // Let the first page's load-more (an empty page) end before the vote reloads the list.
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() throws Exception {
                // Row 2 is the footer after the header and the one comment; its end view shows
                // once the empty second page has returned.
                return row(list.getRecyclerView(), 2).findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE;
            }
        });
        // Published after the first page loaded, so this comment can only appear through the
        // reload that the vote triggers.
        dm.publishVoiceComment("41", "后来的评论", null).blockingFirst();
        Ui.click(details.getView(R.id.item_vote3));
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return details.getView(R.id.vote3_tv_num).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("1票", header(R.id.vote3_tv_num));
        // Option 1 already held one vote, so both counts read one vote after this account votes
        // for option 3.
        assertEquals("1票", header(R.id.vote1_tv_num));
        // The header row still has exactly one child view, so redrawing after the vote did not
        // stack a second header.
        assertEquals(1, ((ViewGroup) row(list.getRecyclerView(), 0)).getChildCount());
        assertEquals("3", dm.getVoiceDetail("41").blockingFirst().getData().getVote().getMyValue());
        // The reload after the vote lists the comments from the first page, the newer one included.
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Stops waiting on either outcome, so the assertions below report a wrong result
                // instead of the wait timing out.
                return list.getAdapter().getData().size() == 2 || details.getView(R.id.tv_empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(2, list.getAdapter().getData().size());
        assertEquals("后来的评论", ((VoiceCommentEntity) list.getAdapter().getItem(0)).getText());

        Ui.click(details.getView(R.id.item_img_ding));
        // The shown like count changes at once on tap, before the server answers, and the dislike
        // button is disabled after a like.
        assertEquals("1", header(R.id.item_tv_num_ding));
        assertFalse(details.getView(R.id.item_img_cai).isEnabled());
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // A like is stored on the server as my value 1.
                return dm.getVoiceDetail("41").blockingFirst().getData().getMyValue() == 1;
            }
        });
    }

    @Test
    public void dislikeAVoice() throws Exception {
        as("13800000002", new Act() {
            @Override
            public void run(DataManager d) {
                // Another account likes voice 42 first, so the shown like count starts at 1.
                d.btLike("42").blockingFirst();
            }
        });
        open(0, 0);
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Voice 42 has no comments, so the empty view is the sign that loading has
                // finished.
                return details.getView(R.id.tv_empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("1", header(R.id.item_tv_num_ding));
        Ui.click(details.getView(R.id.item_img_cai));
        assertEquals("0", header(R.id.item_tv_num_ding));
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // A dislike is stored on the server as my value 2.
                return dm.getVoiceDetail("42").blockingFirst().getData().getMyValue() == 2;
            }
        });

        // A dislike never takes the shown count below zero: voice 41 has no likes.
        details.finish();
        // Home is still open, so this taps the same feed again, this time row 1 (voice 41, with no
        // likes).
        open(1, 1);
        Ui.click(details.getView(R.id.item_img_cai));
        assertEquals("0", header(R.id.item_tv_num_ding));
    }

    @Test
    public void commentWithAndWithoutImageAndReply() throws Exception {
        open(1, 1);
        send(details, "  ");
        // Input that is only spaces counts as empty: nothing is sent and a toast asks for content
        // or an image.
        assertEquals("请输入内容或选择图片", ShadowToast.getTextOfLatestToast());
        send(details, "那就火锅");
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getData().size() == 2;
            }
        });
        assertEquals("那就火锅", serverComments("41").get(0).getText());
        // The input box is cleared after a successful send.
        assertEquals("", ((TextView) details.findViewById(R.id.et_content)).getText().toString());

        Ui.click(details.findViewById(R.id.img_to_select));
        Ui.pick(details, Ui.picture("pick.png", 0xFF3366CC));
        // Picking an image shows its preview area; the next send carries the image.
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_img).getVisibility());
        send(details, "看图");
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getData().size() == 3;
            }
        });
        VoiceCommentEntity withImage = serverComments("41").get(0);
        assertEquals("看图", withImage.getText());
        // The image is uploaded to the test server first, and the comment stores the image's full
        // address on that server.
        assertTrue(withImage.getImages().getLink().startsWith(app.stub.baseUrl() + "img/"));

        // Comment 52 is by 林小夏: tapping it makes the next send a reply.
        Ui.click(comment(2));
        assertEquals("回复：林小夏", ((TextView) details.findViewById(R.id.et_content)).getHint().toString());
        send(details, "同意");
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dm.getCommentCommentList("52", null).blockingFirst().getData().getList().size() == 1;
            }
        });
        // Checks only the ending, since the stored reply text may carry a prefix before the typed
        // words.
        assertTrue(dm.getCommentCommentList("52", null).blockingFirst().getData().getList().get(0).getText().endsWith("同意"));
    }

    @Test
    public void commentLikeDislikeReportAndDeleteOwn() throws Exception {
        as("13800000002", new Act() {
            @Override
            public void run(DataManager d) {
                d.publishVoiceComment("41", "烧烤也行", null).blockingFirst();
            }
        });
        // The other account's comment is newest, so index 0 is that comment and index 1 is comment
        // 52.
        open(1, 2);
        Ui.click(comment(0).findViewById(R.id.item_img_cai));
        Ui.click(comment(1).findViewById(R.id.item_img_ding));
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Each comment keeps its own my value: 2 for the dislike on index 0 and 1 for the
                // like on index 1.
                return serverComments("41").get(0).getMyValue() == 2 && serverComments("41").get(1).getMyValue() == 1;
            }
        });

        comment(1).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity inform = next();
        assertTrue(inform instanceof InformActivity);
        // Confirming the dialog opens the report screen with the long-pressed comment's id and its
        // author's user id.
        assertEquals("52", inform.getIntent().getStringExtra("commentId"));
        assertEquals("2", inform.getIntent().getStringExtra("userId"));

        send(details, "我自己的");
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getData().size() == 3;
            }
        });
        // Index 0 is now this account's own comment, so tapping it offers delete.
        Ui.click(comment(0));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Waits for both the list and the server to drop back to 2, so removal is checked
                // on both sides.
                return list.getAdapter().getData().size() == 2 && serverComments("41").size() == 2;
            }
        });
    }

    @Test
    public void deleteOwnVoiceFromTheMenu() throws Exception {
        open(1, 1);
        // Before its voice is in, a details screen's menu opens nothing.
        Ui.click(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), VoiceDetailsActivity.class)
                .putExtra("btId", "99999")).findViewById(R.id.img_more_details));
        Ui.click(details.findViewById(R.id.img_more_details));
        // The daily popup may show after the menu: take the window that holds the menu.
        View menu = Ui.shown(R.id.pop_more_delete).getRootView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.pop_more_delete).getVisibility());
        Ui.click(menu.findViewById(R.id.pop_more_delete));
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return details.isFinishing();
            }
        });
        // The feed had three voices (rows 0 to 2); after deleting voice 41, two remain.
        assertEquals(2, dm.getSquare(null).blockingFirst().getData().getList().size());
    }
}
