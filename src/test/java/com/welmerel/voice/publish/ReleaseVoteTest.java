/*
 * Drives the vote-publishing screen the way a user would under Robolectric. It then reads the
 * logged-in user's newest vote through the DataManager to check what the server stored. Each test
 * gets a fresh AppRunner and login in setUp, and tearDown stops the runner. The static helpers
 * find a tab's page, type into it, add a link through its popup and publish. publishAndWait must
 * come last in a flow because it returns only once the screen finishes, and myLatestVote reads
 * back after it.
 */
package com.welmerel.voice.publish;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.main.release.ReleaseVoteActivity;
import com.welmerel.voice.ui.main.release.singleTab.SinglePicFragment;
import com.welmerel.voice.ui.main.release.txtTab.TxtFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReleaseVoteTest {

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

    /**
     * Picks the view of the attached fragment of the given class. Typing then goes to that tab's
     * page even when other pages use the same ids, as et_content is used in several of them. If no
     * such fragment is attached, the test fails with the class name.
     */
    private static View page(FragmentActivity release, Class<? extends Fragment> type) {
        for (Fragment f : release.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Adds a link through the page's link popup: the URL, its fetched title, then the title kept. */
    private static void addLink(View page, String url, final String title) throws Exception {
        Ui.click(page.findViewById(R.id.release_link_add_trigger));
        // Home's daily popup may show after this one: take the window that holds the link popup.
        View popup = Ui.shown(R.id.link_trigger_area).getRootView();
        final EditText input = popup.findViewById(R.id.input_area);
        input.setText(url);
        // The first tap submits the URL. The wait then holds until the input's text equals the
        // expected title exactly, so the second tap below runs on the title, not the URL.
        Ui.click(popup.findViewById(R.id.link_trigger_area));
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return input.getText().toString().equals(title);
            }
        });
        Ui.click(popup.findViewById(R.id.link_trigger_area));
    }

    /**
     * This helper takes a finishing activity as a published vote, so it is called only after any
     * refused attempt has been checked.
     */
    private static void publishAndWait(final Activity release) throws Exception {
        Ui.click(release.findViewById(R.id.release_button));
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return release.isFinishing();
            }
        });
    }

    /**
     * Element 0 of the first page (null cursor) is taken as the newest vote; an empty list throws
     * IndexOutOfBoundsException.
     */
    private VoteEntity myLatestVote() {
        return dm.getMyCreateVoteList(null).blockingFirst().getData().getList().get(0);
    }

    @Test
    public void newTextVoteWithLinkAfterTheSwitchWarning() throws Exception {
        Activity home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Ui.click(home.findViewById(R.id.discover_tab_btn));
        Ui.click(home.findViewById(R.id.layout_new_vote));
        final FragmentActivity release = (FragmentActivity) AppRunner.next();

        // The two-picture page has text: leaving it asks first; cancel keeps it, confirm clears it.
        type(release.findViewById(R.id.release_center_view_pager), R.id.et_content, "草稿");
        Ui.click(release.findViewById(R.id.tab_txt_mode));
        // The latest dialog is the switch warning. Its negative button cancels, so the two-picture
        // tab must still be selected.
        Ui.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(release.findViewById(R.id.tab_double_image).isSelected());
        Ui.click(release.findViewById(R.id.tab_txt_mode));
        Ui.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(release.findViewById(R.id.tab_txt_image).isSelected());

        View txt = page(release, TxtFragment.class);
        type(txt, R.id.et_content, "奶茶还是咖啡？");
        type(txt, R.id.txt_left_input, "奶茶");
        type(txt, R.id.txt_right_input, "咖啡");
        addLink(txt, app.stub.baseUrl() + "page/drinks", "drinks");
        assertEquals("drinks", ((TextView) txt.findViewById(R.id.link_title)).getText().toString());
        // A selected publish button is how this test knows the form counts as complete.
        assertTrue(release.findViewById(R.id.release_button).isSelected());
        // A refused vote keeps the screen open.
        Ui.refused(dm, new Ui.Step() {
            @Override
            public void run() throws Exception {
                Ui.click(release.findViewById(R.id.release_button));
            }
        });
        assertFalse(release.isFinishing());
        publishAndWait(release);

        VoteEntity vote = myLatestVote();
        assertEquals("奶茶还是咖啡？", vote.getText());
        assertEquals("咖啡", vote.getRText());
        assertEquals(app.stub.baseUrl() + "page/drinks", vote.getWiki());
        assertEquals("drinks", vote.getWikiTitle());
    }

    @Test
    public void askBackWithOnePictureReportsFailedUploadAndDropsDeletedLink() throws Exception {
        // The asked vote is read from the server first because the screen takes it as a
        // Serializable extra.
        VoteEntity asked = dm.getVoteDetail("20").blockingFirst().getData();
        // As the topic deck's "ask the left voters" starts it.
        FragmentActivity release = (FragmentActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                ReleaseVoteActivity.class).putExtra("askedVote", asked).putExtra("askType", 1));
        // askType 1 is the ask-the-left-voters case, so the bottom tip must mention the left side
        // (左边).
        assertTrue(((TextView) release.findViewById(R.id.release_bottom_tip)).getText().toString().contains("左边"));

        Ui.click(release.findViewById(R.id.tab_single_mode));
        View single = page(release, SinglePicFragment.class);
        Ui.click(single.findViewById(R.id.single_add_pic_trigger));
        // A path that does not exist makes the first publish fail its upload.
        Ui.pick(release, "/no/such/picture.png");
        type(single, R.id.et_content, "那狗呢？");
        type(single, R.id.single_left_input, "喜欢");
        type(single, R.id.single_right_input, "不喜欢");
        addLink(single, app.stub.baseUrl() + "page/dogs", "dogs");
        // The link is removed right after it is added, so the stored vote must end up with no
        // link.
        Ui.click(single.findViewById(R.id.delete_link));
        Ui.click(release.findViewById(R.id.release_button));
        Ui.waitToast("上传图片失败");

        Ui.click(single.findViewById(R.id.single_replace_pic));
        // A real picture replaces the missing one before publishing again.
        Ui.pick(release, Ui.picture("dog.png", 0xFF8B572A));
        publishAndWait(release);
        VoteEntity vote = myLatestVote();
        assertEquals("那狗呢？", vote.getText());
        // An image URL under the stub server's img/ path shows that the second upload went
        // through.
        assertTrue(vote.getImage().startsWith(app.stub.baseUrl() + "img/"));
        // A missing link may come back as null or as empty text; both map to the empty string
        // before comparing.
        assertEquals("", vote.getWiki() == null ? "" : vote.getWiki());
        assertEquals("", vote.getWikiTitle() == null ? "" : vote.getWikiTitle());
    }
}
