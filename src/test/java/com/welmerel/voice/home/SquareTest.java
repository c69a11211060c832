/*
 * Robolectric tests for the Square feed on Home: paging and refresh, the offline views, voting,
 * like and dislike, the per-item menu, sharing, the image pager and links. square() opens Home as
 * the seed user and waits for a given number of feed items, storing Home and the feed list in
 * fields that the helpers read. Most actions are checked twice, once on screen right away and once
 * on the server by polling dm until the request arrives. Row positions follow the seed feed's
 * newest-first order 42, 41, 40, with any newly published voices ahead of them.
 */
package com.welmerel.voice.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.FeedEntity;
import com.welmerel.voice.model.entity.PublishVoiceEntity;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.ui.activity.ImageDtActivity;
import com.welmerel.voice.ui.activity.share.ShareActivity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.main.home.newsquare.NewSquareFragment;
import com.welmerel.voice.ui.mine.inform.InformActivity;
import com.welmerel.voice.ui.mine.shield.ShieldActivity;
import com.welmerel.voice.ui.web.NewWebViewActivity;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SquareTest extends HomeBase {

    private HomeActivity home;
    /**
     * Feed list of the Home opened by square() or the offline test; waitItems, row and item all
     * read it.
     */
    private BtRefreshView feed;

    /** Opens Home on the Square tab and waits for the feed's first page (newest first: 42, 41, 40). */
    private void square(int items) throws Exception {
        home = home();
        feed = (BtRefreshView) home.findViewById(R.id.newsquare_recycler_view);
        waitItems(items);
    }

    /**
     * Waits for an exact item count; a count above n never satisfies it.
     */
    private void waitItems(final int n) throws Exception {
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return feed.getAdapter().getData().size() == n;
            }
        });
    }

    private View row(int position) throws Exception {
        return row(feed.getRecyclerView(), position);
    }

    /**
     * Casts the adapter item at that position to FeedEntity and returns the voice it wraps.
     */
    private SquareEntity item(int position) {
        return ((FeedEntity) feed.getAdapter().getItem(position)).getFeed();
    }

    /**
     * The voice as stored on the server, fetched by blocking on the first emission.
     */
    private SquareEntity server(String id) {
        return dm.getVoiceDetail(id).blockingFirst().getData();
    }

    /**
     * Publishes a voice that has text only, with no images or poll.
     */
    private static void publish(DataManager d, String text) {
        PublishVoiceEntity v = new PublishVoiceEntity();
        v.setText(text);
        d.publishvoicess(v).blockingFirst();
    }

    @Test
    public void feedPagesRefreshesAndEnds() throws Exception {
        as("13800000002", new Act() {
            @Override
            public void run(DataManager d) {
                for (int i = 1; i <= 9; i++) {
                    publish(d, "第" + i + "条");
                }
            }
        });
        square(10);
        assertEquals("第9条", item(0).getText());
        // Laying out position 10, one past the loaded items, makes the feed fetch page 2.
        row(10);
        waitItems(12);
        assertEquals("40", item(11).getId());
        // Reaching the end again finds no more data; a toast reports it and the size stays 12.
        row(12);
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return "没有更多数据了...".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(12, feed.getAdapter().getData().size());

        publish(dm, "刚刚发布");
        ((NewSquareFragment) home.getSupportFragmentManager().findFragmentByTag("Square")).onRefresh();
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return "刚刚发布".equals(item(0).getText());
            }
        });
        assertEquals(10, feed.getAdapter().getData().size());
    }

    @Test
    public void offlineEmptyFeedShowsNoNetworkWithReload() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, an empty feed shows the no-network view instead of the list.
        shadowOf(cm).setActiveNetworkInfo(null);
        home = home();
        final View noNetwork = home.findViewById(R.id.layout_network_no);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());

        // The saved network info is restored so that reload can fetch the three seed voices.
        shadowOf(cm).setActiveNetworkInfo(online);
        feed = (BtRefreshView) home.findViewById(R.id.newsquare_recycler_view);
        Ui.click(home.findViewById(R.id.tv_network_reload));
        waitItems(3);
        assertEquals(View.GONE, noNetwork.getVisibility());

        // Offline with items on screen: only a toast, the list stays.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((NewSquareFragment) home.getSupportFragmentManager().findFragmentByTag("Square")).onRefresh();
        // Offline with items already loaded, only a toast appears; the no-network view stays
        // hidden and the 3 items remain.
        assertEquals(home.getString(R.string.bt_please_check_network), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, noNetwork.getVisibility());
        assertEquals(3, feed.getAdapter().getData().size());
    }

    @Test
    public void voteRedrawsAtOnceAndReachesTheServer() throws Exception {
        square(3);
        // Row 1 is poll voice 41; vote counts stay invisible until the user has voted.
        View poll = row(1);
        assertEquals(View.INVISIBLE, poll.findViewById(R.id.vote1_tv_num).getVisibility());
        Ui.click(poll.findViewById(R.id.item_vote2));
        // The row is fetched again after the vote, because the adapter may rebind the item to a
        // different view.
        poll = row(1);
        // Option 1 already had one vote, so after voting for option 2 the counts read 1, 1 and 0.
        assertEquals("1票", Ui.text(poll, R.id.vote1_tv_num));
        assertEquals("1票", Ui.text(poll, R.id.vote2_tv_num));
        assertEquals("0票", Ui.text(poll, R.id.vote3_tv_num));
        Context ctx = RuntimeEnvironment.getApplication();
        // The chosen option gets the yellow background and the others gray, and the other options
        // are disabled.
        assertEquals(ContextCompat.getDrawable(ctx, R.drawable.bg_main_item_vote_yello).getConstantState(),
                poll.findViewById(R.id.vote2_bg_yellow).getBackground().getConstantState());
        assertEquals(ContextCompat.getDrawable(ctx, R.drawable.bg_main_item_vote_gray).getConstantState(),
                poll.findViewById(R.id.vote1_bg_yellow).getBackground().getConstantState());
        assertFalse(poll.findViewById(R.id.item_vote1).isEnabled());
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // The server stores the vote as the string "2", and option index 1, which is
                // option 2, now counts 1.
                return "2".equals(server("41").getVote().getMyValue());
            }
        });
        assertEquals(1, server("41").getVote().getOptions().get(1).getCount());
    }

    @Test
    public void likeAndDislikeOnceEachWay() throws Exception {
        square(3);
        // Row 0 is voice 42: a like raises its count to 1 and disables dislike; on row 1, voice
        // 41, a dislike leaves 0 and disables like.
        View first = row(0);
        Ui.click(first.findViewById(R.id.item_img_ding));
        assertEquals("1", Ui.text(first, R.id.item_tv_num_ding));
        assertFalse(first.findViewById(R.id.item_img_cai).isEnabled());
        View second = row(1);
        Ui.click(second.findViewById(R.id.item_img_cai));
        assertEquals("0", Ui.text(second, R.id.item_tv_num_ding));
        assertFalse(second.findViewById(R.id.item_img_ding).isEnabled());
        // 40 was liked before: neither way is open.
        assertFalse(row(2).findViewById(R.id.item_img_ding).isEnabled());
        assertFalse(row(2).findViewById(R.id.item_img_cai).isEnabled());
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // On the server, myValue 1 marks a like and 2 a dislike.
                return server("42").getMyValue() == 1 && server("41").getMyValue() == 2;
            }
        });
        assertEquals(1, server("42").getLikeCount());
    }

    private View more(int position) throws Exception {
        Ui.click(row(position).findViewById(R.id.item_img_more));
        // The daily popup may show after the menu: take the window that holds the menu.
        return Ui.shown(R.id.pop_more_care).getRootView();
    }

    @Test
    public void moreMenuFollowsDeletesReportsAndBlocks() throws Exception {
        square(3);
        // Row 0 is voice 42 by user 1, whom the seed user already cares about, so the menu offers
        // to stop caring and hides delete.
        View menu = more(0);
        assertEquals("不想关心Ta了", Ui.text(menu, R.id.pop_more_care));
        assertEquals(View.GONE, menu.findViewById(R.id.pop_more_delete).getVisibility());
        Ui.click(menu.findViewById(R.id.pop_more_care));
        // Each care tap toggles the relation on the server; the second menu offers to care again
        // and the tap restores it.
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return !Util.isCareing(dm.getUserInfo("1").blockingFirst().getData().getRelation());
            }
        });
        menu = more(0);
        assertEquals("关心Ta", Ui.text(menu, R.id.pop_more_care));
        Ui.click(menu.findViewById(R.id.pop_more_care));
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return Util.isCareing(dm.getUserInfo("1").blockingFirst().getData().getRelation());
            }
        });

        // Report opens the report screen for voice 42, and block opens the block screen for its
        // author with showPop set.
        Ui.click(more(0).findViewById(R.id.pop_more_reported));
        Activity inform = next();
        assertTrue(inform instanceof InformActivity);
        assertEquals("42", inform.getIntent().getStringExtra("btId"));
        Ui.click(more(0).findViewById(R.id.pop_more_shield));
        Activity shield = next();
        assertTrue(shield instanceof ShieldActivity);
        assertEquals("1", shield.getIntent().getStringExtra("userId"));
        assertTrue(shield.getIntent().getBooleanExtra("showPop", false));

        // Row 1, voice 41, belongs to the seed user, so its menu hides care and offers delete
        // instead.
        menu = more(1);
        assertEquals(View.GONE, menu.findViewById(R.id.pop_more_care).getVisibility());
        Ui.click(menu.findViewById(R.id.pop_more_delete));
        // Deletion drops the item from the list at once; the server follows asynchronously.
        assertEquals(2, feed.getAdapter().getData().size());
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dm.getSquare(null).blockingFirst().getData().getList().size() == 2;
            }
        });
    }

    @Test
    public void shareDrawsTheCardAndSavesAfterPermission() throws Exception {
        square(3);
        // Sharing row 0 opens the share screen, which draws a card with the voice author's name.
        Ui.click(row(0).findViewById(R.id.item_tv_share));
        Activity share = next();
        assertTrue(share instanceof ShareActivity);
        assertEquals("表态小助手", Ui.text(share.findViewById(android.R.id.content), R.id.item_tv_name));
        File dir = new File(Environment.getExternalStorageDirectory(), "表态");
        Ui.click(share.findViewById(R.id.save_share));
        // Without storage permission, saving only asks for it with request code 1 and writes
        // nothing.
        assertEquals(1, shadowOf(share).getLastRequestedPermission().requestCode);
        assertFalse(dir.exists());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the permissions are granted, the second save writes exactly one non-empty .jpg.
        Ui.click(share.findViewById(R.id.save_share));
        assertEquals(1, dir.listFiles().length);
        assertTrue(dir.listFiles()[0].getName().endsWith(".jpg"));
        assertTrue(dir.listFiles()[0].length() > 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imagesOpenThePagerAtTheTappedOneAndSave() throws Exception {
        square(3);
        // A single-image voice opens the pager at index 0 with one URL.
        Ui.click(row(0).findViewById(R.id.img_one_image));
        Activity one = next();
        assertTrue(one instanceof ImageDtActivity);
        assertEquals(0, one.getIntent().getIntExtra("num", -1));
        assertEquals(1, ((List<?>) one.getIntent().getSerializableExtra("imgUrl")).size());

        // Voice 40 shows a grid of three images; tapping child 1 opens the pager with all 3 URLs
        // at index 1.
        ViewGroup grid = (ViewGroup) row(2).findViewById(R.id.main_ninegrid);
        Ui.click(grid.getChildAt(1));
        Activity pager = next();
        List<?> urls = (List<?>) pager.getIntent().getSerializableExtra("imgUrl");
        assertEquals(3, urls.size());
        assertEquals(1, pager.getIntent().getIntExtra("num", -1));
        assertEquals(1, ((android.support.v4.view.ViewPager) pager.findViewById(R.id.image_pager)).getCurrentItem());

        final File dir = new File(Environment.getExternalStorageDirectory(), "bt");
        Ui.click(pager.findViewById(R.id.img_big_bar_bc));
        // Without write permission nothing is saved, so the folder does not exist and listFiles
        // returns null.
        assertNull(dir.listFiles());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.click(pager.findViewById(R.id.img_big_bar_bc));
        // After the grant, the file is written asynchronously, so the test waits for exactly one
        // file.
        until(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dir.listFiles() != null && dir.listFiles().length == 1;
            }
        });
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkOpensTheWebScreen() throws Exception {
        square(3);
        Ui.click(row(0).findViewById(R.id.item_link));
        Activity web = next();
        assertTrue(web instanceof NewWebViewActivity);
        // The link opens the web screen with this URL under the server's base, and its WebView
        // loads that URL.
        String url = app.stub.baseUrl() + "page/user_stand";
        assertEquals(url, web.getIntent().getStringExtra("url"));
        ShadowWebView view = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view));
        assertEquals(url, view.getLastLoadedUrl());
    }
}
