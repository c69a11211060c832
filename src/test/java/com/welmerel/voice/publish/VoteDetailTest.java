/*
 * Tests the vote detail screen, opened either from search results or from a hand-built intent. It
 * covers the shown choice and ratio, the followed-users summary, and comments with an @-mention
 * chosen in a result activity. It also covers reporting, the page user's comparison, a second tap
 * while a vote is pending, and deleting one's own vote. searchAndOpen and report drive the UI as a
 * user does; assertions then read back through the DataManager or Robolectric's toast, dialog and
 * popup shadows. Each test gets a fresh AppRunner and login.
 */
package com.welmerel.voice.publish;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.ui.main.detail.VoteDetailActivity;
import com.welmerel.voice.ui.search.SearchActivity;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoteDetailTest {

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

    /** Searches votes for the keyword and opens the first result. */
    private static VoteDetailActivity searchAndOpen(String keyword) throws Exception {
        Activity search = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        EditText input = search.findViewById(R.id.et_search);
        input.setText(keyword);
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final BtRefreshView votes = search.findViewById(R.id.rv_vote);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return votes.getAdapter().getData().size() > 0;
            }
        });
        // Clicks the first data row, past the header row if there is one, and returns the detail
        // screen that the click started.
        Ui.click(Ui.holder(votes.getRecyclerView(), votes.getAdapter().getHeaderLayoutCount()).itemView);
        return (VoteDetailActivity) AppRunner.next();
    }

    /**
     * Polls until the view's text equals the given text exactly.
     */
    private static void waitForText(final TextView view, final String text) throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return view.getText().toString().equals(text);
            }
        });
    }

    @Test
    public void voteFromSearchShowsChoiceVotersCommentsAndTakesMentionAndReport() throws Exception {
        VoteDetailActivity detail = searchAndOpen("猫");
        assertEquals("养宠物，猫还是狗？", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // I voted right; one of the two votes is left, so each side has half.
        assertTrue(detail.findViewById(R.id.layout_right).isSelected());
        assertEquals("50%", ((TextView) detail.findViewById(R.id.tv_ratio_right)).getText().toString());
        // Of the people I follow, 林小夏 voted left.
        waitForText((TextView) detail.findViewById(R.id.tv_common_person), "你关注的人中 1 人投了左边，0 人投了右边");
        final BtRefreshView comments = detail.findViewById(R.id.rv_comment);
        // Vote 20 starts with two comments, so a count of 2 means the list has loaded.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return comments.getAdapter().getData().size() == 2;
            }
        });

        Ui.click(detail.findViewById(R.id.bt_at_button));
        // The @ button asks for a result with request code 100. The test starts that intent
        // itself, picks the left-voters entry, and Ui.back hands the result to the detail screen,
        // which fills the input with '@投左边的用户 ', trailing space included.
        ShadowActivity.IntentForResult ask = Ui.asked(detail, 100);
        Activity at = AppRunner.start(ask.intent);
        Ui.click(at.findViewById(R.id.layout_at_left_area));
        Ui.back(detail, ask, at);
        EditText input = detail.findViewById(R.id.et_comment);
        assertEquals("@投左边的用户 ", input.getText().toString());
        // append keeps the mention in front of the typed text.
        input.append("一起养猫吧");
        Ui.click(detail.findViewById(R.id.btn_publish));
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return comments.getAdapter().getData().size() == 3;
            }
        });
        // Read from the server: the newest comment of vote 20, at index 0, must carry the mention.
        assertEquals("@投左边的用户 一起养猫吧",
                dm.getVoteCommentList("20", null).blockingFirst().getData().getList().get(0).getContent());

        // The first report only explains reporting; the next asks and reports; a third is refused.
        report(detail);
        // No AlertDialog is showing after the first report, so no confirmation was asked for.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AlertDialog));
        report(detail);
        // A refused report is not kept, so the next one asks again.
        Ui.refused(dm, new Ui.Step() {
            @Override
            public void run() throws Exception {
                // android.R.id.button1 is the positive button of the confirm dialog.
                Ui.click(Ui.inDialog(android.R.id.button1));
            }
        });
        // The refused report left vote 20 out of getSpEggVoteList, which is why the next report
        // asks again.
        assertFalse(dm.getSpEggVoteList().contains("20"));
        report(detail);
        Ui.click(Ui.inDialog(android.R.id.button1));
        Ui.waitToast("举报成功");
        report(detail);
        // Once a report is kept, another report gives the bt_ignore_repeat text as the latest
        // toast.
        assertEquals(detail.getString(R.string.bt_ignore_repeat), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the top-right popup and taps share_others in it; getLatestPopupWindow gives the sheet
     * that the first tap showed.
     */
    private static void report(Activity detail) throws Exception {
        Ui.click(detail.findViewById(R.id.top_right_more));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Ui.click(sheet.findViewById(R.id.share_others));
    }

    @Test
    public void pageUserChoiceIsComparedWithMine() throws Exception {
        VoteEntity vote = dm.getVoteDetail("20").blockingFirst().getData();
        PersonEntity page = dm.getUserInfo("2").blockingFirst().getData();
        // Builds the intent a user page passes: the vote and its publisher as JSON strings, flag
        // 0, and user 2's PersonEntity as pageHost, the page whose choice is compared.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteDetailActivity.class)
                .putExtra("id", "20").putExtra("params", new Gson().toJson(vote.getPublisher()))
                .putExtra("voteParams", new Gson().toJson(vote)).putExtra("flag", 0).putExtra("pageHost", page);
        final VoteDetailActivity detail = (VoteDetailActivity) AppRunner.start(intent);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return detail.findViewById(R.id.left_compare_single_avatar).getVisibility() == View.VISIBLE
                        && detail.findViewById(R.id.right_compare_single_avatar).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, detail.findViewById(R.id.compare_area).getVisibility());
        // vote_result_compare is expected to stay unselected for this pair of choices.
        assertTrue(!detail.findViewById(R.id.vote_result_compare).isSelected());
    }

    @Test
    public void aSecondTapBeforeTheVoteIsAnsweredSendsNothing() throws Exception {
        final VoteDetailActivity detail = searchAndOpen("早起");
        // performClick on both sides back to back leaves no time for the first request to be
        // answered, so the right tap comes while the left vote is still pending.
        detail.findViewById(R.id.layout_left).performClick();
        detail.findViewById(R.id.layout_right).performClick();
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return detail.findViewById(R.id.layout_left).isSelected();
            }
        });
        VoteEntity vote = dm.getVoteDetail("22").blockingFirst().getData();
        // Vote 22 then counts 1 left and 0 right, so the right tap sent nothing.
        assertEquals(1, vote.getLCount());
        assertEquals(0, vote.getRCount());
    }

    @Test
    public void myOwnVoteCanBeDeleted() throws Exception {
        // Status 0 from publishVote counts as success here; the new vote is then found by its
        // keyword.
        assertEquals(0, dm.publishVote("周末加班吗？", null, null, null, null, "加", "不加", null).blockingFirst().getStatus());
        final VoteDetailActivity detail = searchAndOpen("加班");
        Ui.click(detail.findViewById(R.id.top_right_more));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // On my own vote the share_others entry deletes, and its confirm uses the same button1.
        Ui.click(sheet.findViewById(R.id.share_others));
        // A refused delete keeps the vote and its screen.
        Ui.refused(dm, new Ui.Step() {
            @Override
            public void run() throws Exception {
                Ui.click(Ui.inDialog(android.R.id.button1));
            }
        });
        assertFalse(detail.isFinishing());
        Ui.click(detail.findViewById(R.id.top_right_more));
        Ui.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_others));
        Ui.click(Ui.inDialog(android.R.id.button1));
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return detail.isFinishing();
            }
        });
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A search for the keyword then finds no votes, so the delete reached the server.
        assertEquals(0, dm.searchVote(null, "加班").blockingFirst().getData().getList().size());
    }
}
