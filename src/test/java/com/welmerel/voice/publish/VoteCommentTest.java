/*
 * Checks the comment list of a vote: paging, posting a comment and a reply, opening a commenter's
 * profile, and the empty state. Each test starts VoteCommentActivity straight from an intent with
 * the vote id. It then calls the activity's list callbacks (onLoadMoreRequested, onItemClick)
 * itself, and after each one waits through waitForRows for the adapter to reach the expected rows.
 */
package com.welmerel.voice.publish;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.VoteCommentEntity;
import com.welmerel.voice.ui.main.comment.VoteCommentActivity;
import com.welmerel.voice.ui.mine.person.NewPersonActivity;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoteCommentTest {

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

    /** The comments of a vote, as the topic deck's comment area opens them. */
    private static VoteCommentActivity open(String voteId) throws Exception {
        return (VoteCommentActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                VoteCommentActivity.class).putExtra("id", voteId));
    }

    /**
     * Holds only when the adapter has exactly n rows and, if first is not null, row 0 has that
     * content; passing null skips the content check.
     */
    private static void waitForRows(final BtBaseAdapter adapter, final int n, final String first) throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                List<VoteCommentEntity> rows = adapter.getData();
                return rows.size() == n && (first == null || rows.get(0).getContent().equals(first));
            }
        });
    }

    @Test
    public void pagesCommentsRepliesAndOpensProfiles() throws Exception {
        // Ten comments are added to vote 20. A first page of 10 rows with 评论9, the last one
        // posted, on top shows that the list puts the newest comment first.
        for (int i = 0; i < 10; i++) {
            dm.publishComment("20", "评论" + i, null).blockingFirst();
        }
        VoteCommentActivity comments = open("20");
        BtRefreshView list = comments.findViewById(R.id.rv_comment);
        BtBaseAdapter adapter = list.getAdapter();
        waitForRows(adapter, 10, "评论9");
        comments.onLoadMoreRequested();
        // The next page brings the two comments vote 20 already had, 12 rows in all. Asking again
        // adds nothing, so the count stays at 12.
        waitForRows(adapter, 12, null);
        assertEquals("猫主子永远的神！", ((VoteCommentEntity) adapter.getData().get(11)).getContent());
        comments.onLoadMoreRequested();
        waitForRows(adapter, 12, null);

        EditText input = comments.findViewById(R.id.et_comment);
        input.setText("我也来说两句");
        Ui.click(comments.findViewById(R.id.btn_publish));
        // Posting reloads the first page: 10 rows, with the new comment on top.
        waitForRows(adapter, 10, "我也来说两句");

        // Reply to 林小夏's comment, the last one.
        for (int i = 0; i < 2; i++) {
            comments.onLoadMoreRequested();
            waitForRows(adapter, 13, null);
        }
        comments.onItemClick(0, null, 12);
        Ui.click(Ui.inDialog(R.id.btn_reply));
        assertEquals("回复 @林小夏", input.getHint().toString());
        input.setText("猫也热情");
        Ui.click(comments.findViewById(R.id.btn_publish));
        waitForRows(adapter, 10, "回复林小夏：猫也热情");

        // The first data row comes after the header row, so its adapter position is
        // getHeaderLayoutCount. That row is the reply just posted, and its avatar opens the
        // profile with userId 3.
        View avatar = Ui.holder(list.getRecyclerView(), adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.btn_avatar);
        Ui.click(avatar);
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewPersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("3", profile.getStringExtra("userId"));
    }

    @Test
    public void voteWithoutCommentsShowsTheEmptyHint() throws Exception {
        // Vote 22 has no comments. The test waits for the empty layout, then checks that the
        // adapter has no rows.
        final VoteCommentActivity comments = open("22");
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return comments.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, ((BtRefreshView) comments.findViewById(R.id.rv_comment)).getAdapter().getData().size());
    }
}
