/*
 * Tests the search screens reached from Home's discover tab: the vote search with its vote and
 * person tabs, and the voice search that runs as the text changes. setUp logs in, opens Home on
 * the discover tab and idles the main looper, so the tab's views exist before a test clicks its
 * search entries. Each search screen is then started from the Intent its entry click launched.
 * Results are awaited through row counts or polled conditions because the searches answer
 * asynchronously.
 */
package com.welmerel.voice.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.FeedEntity;
import com.welmerel.voice.ui.main.detail.VoteDetailActivity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.mine.person.NewPersonActivity;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private AppRunner app;
    private DataManager dm;
    /**
     * Home stays open for the whole test, and its discover tab holds the two search entries.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        dm = app.login("13800000003");
        home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.discover_tab_btn).performClick();
        // Runs pending main-thread work so the discover tab is laid out before tests click inside
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Fills the search box and fires the keyboard's search action, which starts a vote or person
     * search on this screen.
     */
    private static void search(Activity a, String keyword) {
        EditText et = (EditText) a.findViewById(R.id.et_search);
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchVotesWithMyMarksAndUsers() throws Exception {
        home.findViewById(R.id.tv_search_vote).performClick();
        Activity a = AppRunner.start(Ui.started());
        View votes = a.findViewById(R.id.rv_vote);
        search(a, "还是");
        // The keyword matches six votes.
        Ui.waitCount(votes, 6);
        // newest first: 23 (I chose the right side) and 22 (not voted)
        assertEquals("咸", ((android.widget.TextView) Ui.row(votes, 2).findViewById(R.id.tv_info)).getText().toString());
        assertEquals(View.VISIBLE, Ui.row(votes, 2).findViewById(R.id.tv_info).getVisibility());
        assertEquals(View.VISIBLE, Ui.row(votes, 3).findViewById(R.id.iv_no_vote).getVisibility());
        // Row 2 is vote 23, and clicking it opens the detail screen with that id and a flag of 2.
        Ui.row(votes, 2).performClick();
        Intent detail = Ui.started();
        assertEquals(VoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("23", detail.getStringExtra("id"));
        assertEquals(2, detail.getIntExtra("flag", -1));

        // On the person tab the same search path lists a single user, whose row opens the profile
        // of user 2.
        a.findViewById(R.id.btn_person).performClick();
        search(a, "林");
        View people = a.findViewById(R.id.rv_person);
        Ui.waitCount(people, 1);
        Ui.row(people, 0).performClick();
        Intent profile = Ui.started();
        assertEquals(NewPersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra("userId"));

        // An emptied box clears the lists; the same keyword typed again searches again.
        EditText et = (EditText) a.findViewById(R.id.et_search);
        et.setText("");
        et.setText("林");
        a.findViewById(R.id.btn_vote).performClick();
        // The vote tab's answer (none) lands before the switch back.
        final View info = a.findViewById(R.id.layout_empty).findViewById(R.id.layout_info);
        // The empty state's info view becoming visible shows that the vote tab has answered before
        // the test switches back.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return info.getVisibility() == View.VISIBLE;
            }
        });
        a.findViewById(R.id.btn_person).performClick();
        Ui.waitCount(people, 1);
    }

    @Test
    public void anEmptyResultShowsTheHint() throws Exception {
        home.findViewById(R.id.tv_search_vote).performClick();
        final Activity a = AppRunner.start(Ui.started());
        search(a, "没有这样的投票");
        final View empty = a.findViewById(R.id.layout_empty);
        // The empty layout's info view turns visible once the search comes back, so the test polls
        // for it. After that the hint text shows and the vote list is hidden.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return empty.findViewById(R.id.layout_info).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("没有找到相关内容", Ui.text(a, R.id.tv_hint));
        assertEquals(View.GONE, a.findViewById(R.id.rv_vote).getVisibility());
    }

    @Test
    public void searchVoicesAsITypeWithRowActions() throws Exception {
        home.findViewById(R.id.tv_search_voice).performClick();
        final Activity a = AppRunner.start(Ui.started());
        ((EditText) a.findViewById(R.id.et_content)).setText("海");
        final View rv = a.findViewById(R.id.rv_search);
        // Setting the text alone, with no search action, searches and yields one match.
        Ui.waitCount(rv, 1);
        // The row's ding icon sends my reaction. Voice 40's detail is polled until my value there
        // is 1.
        Ui.row(rv, 0).findViewById(R.id.item_img_ding).performClick();
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dm.getVoiceDetail("40").blockingFirst().getData().getMyValue() == 1;
            }
        });
        ((EditText) a.findViewById(R.id.et_content)).setText("晚饭");
        // Changing the text searches again. The condition reads the adapter's first item and waits
        // until it is voice 41.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return ((FeedEntity) ((BtRefreshView) rv).getAdapter().getItem(0)).getFeed().getId().equals("41");
            }
        });
        // Cancel finishes the search screen.
        a.findViewById(R.id.tv_cancle).performClick();
        assertTrue(a.isFinishing());
    }
}
