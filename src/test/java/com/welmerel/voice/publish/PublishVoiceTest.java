/*
 * Tests VoicePublishActivity end to end. Content or attachments enable submit, and the poll, link
 * and topic screens are opened for a result whose answer is carried back. Each child screen is
 * found through the request code the publish screen used for it (1007 poll, 1008 link, 1009
 * topic), started from that request's Intent, and handed back with Ui.back. The first test then
 * logs in as another user and reads the published voice from the square feed, checking what the
 * backend stored, down to the image bytes. The other tests cover a failed image upload, option
 * deletion and link validation.
 */
package com.welmerel.voice.publish;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.ui.publish.VoicePublishActivity;
import com.welmerel.voice.ui.publish.link.AddLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PublishVoiceTest {

    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.login("13800000003");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void publishVoiceWithImagesPollLinkTopicAnonymously() throws Exception {
        final VoicePublishActivity publish = (VoicePublishActivity) Ui.openPublish();
        TextView submit = publish.findViewById(R.id.tv_submit);
        // Submit stays off until there is content.
        assertFalse(submit.isEnabled());
        ((EditText) publish.findViewById(R.id.et_content)).setText("周末去哪儿？");
        assertTrue(submit.isEnabled());

        Ui.click(publish.findViewById(R.id.tv_add_image));
        Ui.pick(publish, Ui.picture("a.png", 0xFFFF0000), Ui.picture("b.png", 0xFF0000FF));
        // getImages holds local file paths of the picked pictures, which are read later for the
        // byte comparison.
        assertEquals(2, publish.getImages().size());

        Ui.click(publish.findViewById(R.id.tv_add_vote));
        ShadowActivity.IntentForResult ask1007 = Ui.asked(publish, 1007);
        Activity vote = AppRunner.start(ask1007.intent);
        ((EditText) vote.findViewById(R.id.et_item1)).setText("爬山");
        ((EditText) vote.findViewById(R.id.et_item2)).setText("看海");
        // Only two option rows are filled at first, and add item opens the third.
        Ui.click(vote.findViewById(R.id.tv_add_item));
        ((EditText) vote.findViewById(R.id.et_item3)).setText("宅家");
        Ui.click(vote.findViewById(R.id.tv_submit));
        Ui.back(publish, ask1007, vote);
        // The three options come back as three rows of the poll list.
        assertEquals(3, ((RecyclerView) publish.findViewById(R.id.list_vote)).getAdapter().getItemCount());

        Ui.click(publish.findViewById(R.id.tv_add_link));
        ShadowActivity.IntentForResult ask1008 = Ui.asked(publish, 1008);
        Activity link = AppRunner.start(ask1008.intent);
        ((EditText) link.findViewById(R.id.et_content)).setText(app.stub.baseUrl() + "page/outing");
        Ui.click(link.findViewById(R.id.tv_submit));
        Ui.back(publish, ask1008, link);
        final TextView linkTitle = publish.findViewById(R.id.tv_link);
        // The link's title, here "outing", appears after a background step, so the test polls for
        // it.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return linkTitle.getText().toString().equals("outing");
            }
        });

        // Toggling anonymous changes the label.
        Ui.click(publish.findViewById(R.id.tv_anonymous));
        assertEquals("已匿名", ((TextView) publish.findViewById(R.id.tv_anonymous)).getText().toString());

        Ui.click(publish.findViewById(R.id.tv_topic));
        ShadowActivity.IntentForResult ask1009 = Ui.asked(publish, 1009);
        Activity topics = AppRunner.start(ask1009.intent);
        final RecyclerView topicList = topics.findViewById(R.id.list_topic);
        // The screen first loads the hot topics, which would replace a search that came back sooner.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Three rows means the hot topics have arrived.
                return topicList.getAdapter().getItemCount() == 3;
            }
        });
        ((EditText) topics.findViewById(R.id.et_search)).setText("吃货");
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // The search narrows the list to one topic.
                return topicList.getAdapter().getItemCount() == 1;
            }
        });
        // Picking it returns the topic, which is shown with # on both sides.
        Ui.click(Ui.holder(topicList, 0).itemView);
        Ui.back(publish, ask1009, topics);
        assertEquals("#吃货联盟#", ((TextView) publish.findViewById(R.id.tv_topic)).getText().toString());

        // Submit uploads and publishes, and the screen finishes when that is done.
        Ui.click(submit);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return publish.isFinishing();
            }
        });
        // Another user reads the feed: the anonymous voice does not name its publisher.
        SquareEntity voice = app.login("13800000002").getSquare(null).blockingFirst().getData().getList().get(0).getFeed();
        // The newest feed entry is this voice.
        assertEquals("周末去哪儿？", voice.getText());
        assertEquals("匿名用户", voice.getPublisher().getName());
        assertEquals(3, voice.getVote().getOptions().size());
        assertEquals("宅家", voice.getVote().getOptions().get(2).getText());
        assertEquals("outing", voice.getLink().getText());
        // The topic is read from the stub by the voice's id.
        assertEquals("吃货联盟", app.stub.voiceTopic(voice.getId()));
        assertEquals(2, voice.getImages().size());
        // Each image fetched back through its link must match its local file byte for byte.
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(Files.readAllBytes(new File(publish.getImages().get(i)).toPath()),
                    Ui.fetch(voice.getImages().get(i).getLink()));
        }
    }

    @Test
    public void aFailedImageUploadEndsLoadingWithItsError() throws Exception {
        VoicePublishActivity publish = (VoicePublishActivity) Ui.openPublish();
        Ui.click(publish.findViewById(R.id.tv_add_image));
        Ui.pick(publish, Ui.picture("a.png", 0xFFFF0000));
        // Deleting the picked file before submit makes the upload fail.
        assertTrue(new File(publish.getImages().get(0)).delete());
        Ui.click(publish.findViewById(R.id.tv_submit));
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // The toast carries the exception's name. The loading dialog must be dismissed and
                // the screen must stay open.
                return ShadowToast.getTextOfLatestToast() != null
                        && ShadowToast.getTextOfLatestToast().contains("FileNotFoundException");
            }
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void submitNeedsContentAndPollRowDeleteKeepsNoCopy() throws Exception {
        VoicePublishActivity publish = (VoicePublishActivity) Ui.openPublish();
        TextView submit = publish.findViewById(R.id.tv_submit);
        Ui.click(publish.findViewById(R.id.tv_add_image));
        Ui.pick(publish, Ui.picture("a.png", 0xFFFF0000));
        // A picture alone, with no text, enables submit.
        assertTrue(submit.isEnabled());
        // The delete icon on the first image row removes it, which empties the list and turns
        // submit off.
        Ui.click(Ui.holder((RecyclerView) publish.findViewById(R.id.list_img), 0).itemView.findViewById(R.id.delete));
        assertTrue(publish.getImages().isEmpty());
        assertFalse(submit.isEnabled());

        Ui.click(publish.findViewById(R.id.tv_add_vote));
        ShadowActivity.IntentForResult ask = Ui.asked(publish, 1007);
        Activity vote = AppRunner.start(ask.intent);
        // There are four rows: the first two exist, and the loop clicks add before the third and
        // the fourth.
        int[] rows = {R.id.et_item1, R.id.et_item2, R.id.et_item3, R.id.et_item4};
        for (int i = 0; i < 4; i++) {
            if (i >= 2) {
                Ui.click(vote.findViewById(R.id.tv_add_item));
            }
            ((EditText) vote.findViewById(rows[i])).setText("选项" + i);
        }
        // Deleting row 3 drops "选项2", leaving options 0, 1 and 3 in order with no copy of the
        // removed text.
        Ui.click(vote.findViewById(R.id.img_delete3));
        Ui.click(vote.findViewById(R.id.tv_submit));
        Ui.back(publish, ask, vote);
        assertEquals(Arrays.asList("选项0", "选项1", "选项3"), publish.getOptions());
        // A poll alone also enables submit.
        assertTrue(submit.isEnabled());
    }

    @Test
    public void addLinkRefusesTextThatIsNoLink() throws Exception {
        Activity link = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), AddLinkActivity.class));
        ((EditText) link.findViewById(R.id.et_content)).setText("不是链接");
        Ui.click(link.findViewById(R.id.tv_submit));
        // Text that is not a link gives the error toast, and the screen stays open.
        assertEquals("请输入有效的链接!", ShadowToast.getTextOfLatestToast());
        assertFalse(link.isFinishing());
    }
}
