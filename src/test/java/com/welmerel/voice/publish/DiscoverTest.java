/*
 * Tests the discover tab on Home. Its topic row fills from the backend, and each entry (a topic,
 * voice search, vote search, event and new vote) launches its own screen. The test waits for the
 * topics to load and empties Robolectric's queue of started activities. It then clicks one entry
 * at a time and reads the next launched Intent.
 */
package com.welmerel.voice.publish;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.entity.Topic;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.main.release.ReleaseVoteActivity;
import com.welmerel.voice.ui.main.topic.TopicActivity;
import com.welmerel.voice.ui.activity.NewEventActivity;
import com.welmerel.voice.ui.search.SearchActivity;
import com.welmerel.voice.ui.searchvoice.SearchVoiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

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
    public void discoverTabListsTopicsAndOpensItsScreens() throws Exception {
        final Activity home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Ui.click(home.findViewById(R.id.discover_tab_btn));
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Looked up inside the condition because the topic layout may not exist yet when
                // polling starts.
                LinearLayout topics = home.findViewById(R.id.layout_topics);
                // Three children means the topics have loaded.
                return topics != null && topics.getChildCount() == 3;
            }
        });
        LinearLayout topics = home.findViewById(R.id.layout_topics);
        assertEquals("#吃货联盟#", ((TextView) topics.getChildAt(1)).getText().toString());
        // Without this drain, the Intent read after the topic click could be one Home launched
        // earlier.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what Home started before
        }
        Ui.click(topics.getChildAt(1));
        Intent topic = Ui.started();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        // The topic is passed as a Serializable extra, and the second child is topic 11.
        assertEquals("11", ((Topic) topic.getSerializableExtra("topic")).getId());

        Ui.click(home.findViewById(R.id.tv_search_voice));
        assertEquals(SearchVoiceActivity.class.getName(), Ui.started().getComponent().getClassName());
        Ui.click(home.findViewById(R.id.tv_search_vote));
        assertEquals(SearchActivity.class.getName(), Ui.started().getComponent().getClassName());
        Ui.click(home.findViewById(R.id.layout_event));
        assertEquals(NewEventActivity.class.getName(), Ui.started().getComponent().getClassName());
        Ui.click(home.findViewById(R.id.layout_new_vote));
        Intent release = Ui.started();
        assertEquals(ReleaseVoteActivity.class.getName(), release.getComponent().getClassName());
        // The new-vote entry opens the release screen with an askType of 0.
        assertEquals(0, release.getIntExtra("askType", -1));
    }
}
