package com.welmerel.voice.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.publish.VoicePublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    static Activity openPublish() throws Exception {
        Activity home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        click(home.findViewById(R.id.publish_tab_btn));
        return AppRunner.next();
    }

    /** Taps a view once the looper has run, as ButterKnife ignores a second tap in the same frame. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** The activity's latest request for a result under this code. */
    static ShadowActivity.IntentForResult asked(Activity from, int code) {
        ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(from).getNextStartedActivityForResult();
        } while (r.requestCode != code);
        return r;
    }

    /** Hands the finished screen's result back to the activity that asked for it. */
    static void back(Activity from, ShadowActivity.IntentForResult asked, Activity child) {
        shadowOf(from).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Answers the picker the activity started with the given files. */
    static void pick(Activity from, String... paths) {
        shadowOf(from).receiveResult(asked(from, 188).intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_media", new ArrayList<>(Arrays.asList(paths))));
    }

    static String picture(String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f.getPath();
    }

    static byte[] fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        in.close();
        return buf.toByteArray();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void publishVoiceWithImagesPollLinkTopicAnonymously() throws Exception {
        final VoicePublishActivity publish = (VoicePublishActivity) openPublish();
        TextView submit = publish.findViewById(R.id.tv_submit);
        assertFalse(submit.isEnabled());
        ((EditText) publish.findViewById(R.id.et_content)).setText("周末去哪儿？");
        assertTrue(submit.isEnabled());

        click(publish.findViewById(R.id.tv_add_image));
        pick(publish, picture("a.png", 0xFFFF0000), picture("b.png", 0xFF0000FF));
        assertEquals(2, publish.getImages().size());

        click(publish.findViewById(R.id.tv_add_vote));
        ShadowActivity.IntentForResult ask1007 = asked(publish, 1007);
        Activity vote = AppRunner.start(ask1007.intent);
        ((EditText) vote.findViewById(R.id.et_item1)).setText("爬山");
        ((EditText) vote.findViewById(R.id.et_item2)).setText("看海");
        click(vote.findViewById(R.id.tv_add_item));
        ((EditText) vote.findViewById(R.id.et_item3)).setText("宅家");
        click(vote.findViewById(R.id.tv_submit));
        back(publish, ask1007, vote);
        assertEquals(3, ((RecyclerView) publish.findViewById(R.id.list_vote)).getAdapter().getItemCount());

        click(publish.findViewById(R.id.tv_add_link));
        ShadowActivity.IntentForResult ask1008 = asked(publish, 1008);
        Activity link = AppRunner.start(ask1008.intent);
        ((EditText) link.findViewById(R.id.et_content)).setText(app.stub.baseUrl() + "page/outing");
        click(link.findViewById(R.id.tv_submit));
        back(publish, ask1008, link);
        final TextView linkTitle = publish.findViewById(R.id.tv_link);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return linkTitle.getText().toString().equals("outing");
            }
        });

        click(publish.findViewById(R.id.tv_anonymous));
        assertEquals("已匿名", ((TextView) publish.findViewById(R.id.tv_anonymous)).getText().toString());

        click(publish.findViewById(R.id.tv_topic));
        ShadowActivity.IntentForResult ask1009 = asked(publish, 1009);
        Activity topics = AppRunner.start(ask1009.intent);
        final RecyclerView topicList = topics.findViewById(R.id.list_topic);
        ((EditText) topics.findViewById(R.id.et_search)).setText("吃货");
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return topicList.getAdapter().getItemCount() == 1;
            }
        });
        click(row(topicList, 0).itemView);
        back(publish, ask1009, topics);
        assertEquals("#吃货联盟#", ((TextView) publish.findViewById(R.id.tv_topic)).getText().toString());

        click(submit);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return publish.isFinishing();
            }
        });
        // Another user reads the feed: the anonymous voice does not name its publisher.
        SquareEntity voice = app.login("13800000002").getSquare(null).blockingFirst().getData().getList().get(0).getFeed();
        assertEquals("周末去哪儿？", voice.getText());
        assertEquals("匿名用户", voice.getPublisher().getName());
        assertEquals(3, voice.getVote().getOptions().size());
        assertEquals("宅家", voice.getVote().getOptions().get(2).getText());
        assertEquals("outing", voice.getLink().getText());
        assertEquals("吃货联盟", app.stub.voiceTopic(voice.getId()));
        assertEquals(2, voice.getImages().size());
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(Files.readAllBytes(new File(publish.getImages().get(i)).toPath()),
                    fetch(voice.getImages().get(i).getLink()));
        }
    }
}
