/*
 * Robolectric tests that run with native graphics, so shared images are real bitmaps whose sizes
 * can be checked against laid-out views. They cover the rank list opened from event 60's detail:
 * numbering from one, bar widths scaled by score, a row for my own rank, and opening a player's
 * profile. They also cover sharing the event card, a PK card and a rank screenshot, reading the
 * shared image back from the chooser intent's stream URI or from the cache directory. Setup and
 * teardown match EventsTest.
 */
package com.welmerel.voice.events;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.ui.activity.detail.EventDetailActivity;
import com.welmerel.voice.ui.activity.detail.profile.PlayerProfileActivity;
import com.welmerel.voice.ui.activity.pk.EventPkActivity;
import com.welmerel.voice.ui.activity.rank.RankListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rank list and sharing events, PK cards and the rank as images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankShareTest {

    /**
     * Created anew before each test; tearDown stops it.
     */
    private AppRunner app;
    /**
     * Used to seed a join and a vote, and to compare the stored joined records with the server's.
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

    /**
     * Position 0 is the row for my own rank, so ranked players start at position 1. The holder is
     * non-null only for rows that are laid out.
     */
    private static View row(RankListActivity rank, int position) {
        RecyclerView rv = (RecyclerView) rank.findViewById(R.id.lg_list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private RankListActivity openRank() throws Exception {
        // The rank screen is opened from event 60's detail.
        EventDetailActivity detail = EventsTest.openDetail(0);
        // The rank screen shows my row only if the events list's joined records have landed.
        final List<String> joined = dm.getUserJoinedActivityList().blockingFirst().getData();
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dm.getSpJoinedActivityList().equals(joined);
            }
        });
        detail.findViewById(R.id.btn_rank).performClick();
        return (RankListActivity) AppRunner.next();
    }

    @Test
    public void rankListNumbersFromOneScalesBarsAndShowsMyRank() throws Exception {
        // I play in the event and have one PK point.
        dm.joinActivity("60", "民谣组", "爱唱歌", "", Arrays.asList("http://x/a.png"), "一舟").blockingFirst();
        // Seeds one PK vote for event 60 before any screen opens.
        dm.voteActivity("60", new ArrayList<>(Arrays.asList("3")), new ArrayList<>(Arrays.asList("9001")),
                new ArrayList<>(Arrays.asList(1))).blockingFirst();
        final RankListActivity rank = openRank();
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // My own row stays hidden until its data arrives, so wait for it to become
                // visible.
                return row(rank, 0).findViewById(R.id.layout_rank).getVisibility() == View.VISIBLE;
            }
        });
        // Row 0 shows my rank of 7 and my name.
        assertEquals("7", Ui.text(row(rank, 0).findViewById(R.id.layout_rank), R.id.tv_rank));
        assertEquals("一舟", Ui.text(row(rank, 0), R.id.tv_user_name));
        View first = row(rank, 1);
        View second = row(rank, 2);
        assertEquals("1", Ui.text(first, R.id.tv_rank));
        assertEquals("苏苏", Ui.text(first, R.id.tv_name));
        // Only the first place is checked for the crown.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_crown).getVisibility());
        assertEquals("2", Ui.text(second, R.id.tv_rank));
        int w1 = first.findViewById(R.id.layout_value).getLayoutParams().width;
        int w2 = second.findViewById(R.id.layout_value).getLayoutParams().width;
        // The second bar's width is 12/15 = 0.8 of the first's, with 0.01 allowed for pixel
        // rounding.
        assertEquals(12f / 15f, (float) w2 / w1, 0.01f);

        first.performClick();
        final PlayerProfileActivity profile = (PlayerProfileActivity) AppRunner.next();
        // Clicking the first row opens that player's profile, user 9003.
        assertEquals("9003", profile.getUserId_2());
        Ui.waitText(profile, R.id.tv_des, "唱自己写的歌。");
    }

    private static Bitmap decode(File f) throws Exception {
        // Reads the whole file and decodes it; BitmapFactory returns null if the bytes are not an
        // image.
        byte[] bytes = java.nio.file.Files.readAllBytes(f.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The image file of the system chooser's share intent. */
    private static Bitmap chooserImage() throws Exception {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's path points to a local file, which is decoded directly.
        return decode(new File(uri.getPath()));
    }

    @Test
    public void shareTheEventCard() throws Exception {
        EventDetailActivity detail = EventsTest.openDetail(0);
        // Opens the share panel, whose buttons Ui.shown finds.
        detail.findViewById(R.id.btn_right).performClick();
        Ui.shown(R.id.btn_wechat).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        Ui.shown(R.id.btn_qq).performClick();
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
        // The Sina button is clicked with no assertion; the check follows through the More button.
        Ui.shown(R.id.btn_sina).performClick();
        Ui.shown(R.id.btn_more).performClick();
        Bitmap card = chooserImage();
        View layout = detail.findViewById(R.id.layout_share);
        // The shared card has exactly the size of the detail's share layout.
        assertEquals(layout.getWidth(), card.getWidth());
        assertEquals(layout.getHeight(), card.getHeight());
    }

    @Test
    public void shareAPkCardThroughTheDetail() throws Exception {
        EventDetailActivity detail = EventsTest.openDetail(0);
        detail.findViewById(R.id.btn_vote).performClick();
        EventPkActivity pk = (EventPkActivity) AppRunner.next();
        pk.findViewById(R.id.btn_right).performClick();
        // Clears earlier toasts so waitToast matches only the one from the QQ share.
        ShadowToast.reset();
        Ui.shown(R.id.btn_qq).performClick();
        Ui.waitToast("分享已取消");
        String shown = Ui.text(pk.findViewById(R.id.layout_pk), R.id.tv_right_name);
        // The name on the PK screen's right side is copied into the detail's PK share layout.
        assertEquals(shown, Ui.text(detail, R.id.tv_share_name_pk));
        Ui.shown(R.id.btn_more).performClick();
        // Wait until some activity start is queued before reading the chooser.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        // The shared image has the height of the detail's PK share layout.
        assertEquals(detail.findViewById(R.id.layout_share_pk).getHeight(), chooserImage().getHeight());
    }

    @Test
    public void shareTheRankListScreenshot() throws Exception {
        RankListActivity rank = openRank();
        // Not a player: no row of my own.
        assertEquals(View.GONE, row(rank, 0).findViewById(R.id.layout_rank).getVisibility());
        rank.findViewById(R.id.btn_right).performClick();
        Ui.shown(R.id.btn_qq).performClick();
        // Finds the newest file in the cache directory whose name starts with "qq". The search
        // begins at files[0], and >= lets a later file with an equal time win.
        File[] files = new File(com.welmerel.voice.Constants.CACHE_DIR).listFiles();
        File shot = files[0];
        for (File f : files) {
            shot = f.lastModified() >= shot.lastModified() && f.getName().startsWith("qq") ? f : shot;
        }
        Bitmap bitmap = decode(shot);
        ListView list = (ListView) rank.findViewById(R.id.lv_share_rank);
        // Header, the top three and the footer, one under another.
        int height = 0;
        // Measures each item at the bitmap's width exactly and with unbounded height, then adds up
        // the heights.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            v.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += v.getMeasuredHeight();
        }
        assertEquals(5, list.getAdapter().getCount());
        // The screenshot's height equals the summed item heights, so the five items are stacked
        // with nothing between them.
        assertEquals(height, bitmap.getHeight());
        Ui.shown(R.id.btn_more).performClick();
        // The More button shares the screenshot through the system chooser as well.
        assertTrue(chooserImage().getHeight() > 0);
    }
}
