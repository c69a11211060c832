/*
 * Tests the settings screen and the screens it opens. Each test logs in fresh and has
 * SettingActivity started in setUp. The open helper clicks an entry and starts whatever screen
 * that click launched, so the returned activity is live. The checks cover files under the cache
 * directory, the feedback the stub backend received, launched Intents, and push switches that are
 * stored locally and then reported back by the backend.
 */
package com.welmerel.voice.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.Constants;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.ui.mine.setting.SettingActivity;
import com.welmerel.voice.ui.mine.setting.account.AccountActivity;
import com.welmerel.voice.ui.web.NewWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private AppRunner app;
    private DataManager dm;
    private Activity setting;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        dm = app.login("13800000003");
        setting = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Clicks a settings button and starts the Intent that click launched, returning the new
     * activity.
     */
    private Activity open(int button) throws Exception {
        setting.findViewById(button).performClick();
        return AppRunner.start(Ui.started());
    }

    @Test
    public void clearTheCacheRemovesItsFiles() throws Exception {
        // Puts a file inside a subdirectory of the cache dir, so the test shows that clearing
        // removes nested content too.
        final File dir = new File(Constants.CACHE_DIR, "img");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        new FileOutputStream(new File(dir, "a.jpg")).close();
        setting.findViewById(R.id.btn_clean_cache).performClick();
        Ui.waitToast("缓存已清除");
        // Zero entries means the img subdirectory is gone as well, not just a.jpg.
        assertEquals(0, new File(Constants.CACHE_DIR).listFiles().length);
    }

    @Test
    public void feedbackIsSentOnlyWithWords() throws Exception {
        Activity f = open(R.id.btn_feedback);
        // Submit starts disabled and stays so for text that is only spaces.
        assertFalse(f.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) f.findViewById(R.id.et_content)).setText("   ");
        assertFalse(f.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) f.findViewById(R.id.et_content)).setText(" 希望加夜间模式 ");
        // A refused feedback keeps the screen open.
        final View submit = f.findViewById(R.id.btn_submit);
        // Ui.refused runs the click with dm so the request is refused. The screen must stay open,
        // and the stub must hold no feedback.
        Ui.refused(dm, new Ui.Step() {
            @Override
            public void run() {
                submit.performClick();
            }
        });
        assertFalse(f.isFinishing());
        assertTrue(app.stub.feedback().isEmpty());
        // The second click goes through. The stub stores the trimmed text prefixed with the user
        // id, so " 希望加夜间模式 " becomes "3: 希望加夜间模式".
        submit.performClick();
        Ui.waitToast("感谢你的反馈");
        assertTrue(f.isFinishing());
        assertEquals("3: 希望加夜间模式", app.stub.feedback().get(0));
    }

    @Test
    public void aboutTermsAndAccountOpenTheirScreens() throws Exception {
        Activity about = open(R.id.btn_about);
        // About shows the version, and its policy button opens the web screen with the policy URL.
        assertEquals("当前版本 1.0", Ui.text(about, R.id.tv_version));
        about.findViewById(R.id.btn_policy).performClick();
        Intent policy = Ui.started();
        assertEquals(NewWebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(Constants.POLICY_URL, policy.getStringExtra("url"));
        // These clicks go to the settings activity, which is still alive behind the about screen.
        setting.findViewById(R.id.btn_items).performClick();
        assertEquals(Constants.VOICE_ITEMS, Ui.started().getStringExtra("url"));
        setting.findViewById(R.id.btn_account_manage).performClick();
        assertEquals(AccountActivity.class.getName(), Ui.started().getComponent().getClassName());
    }

    @Test
    public void newMessageSwitchesAreStoredAndSent() throws Exception {
        Activity m = open(R.id.btn_new_message_noti);
        CompoundButton like = (CompoundButton) m.findViewById(R.id.st_like);
        assertTrue(like.isChecked());
        like.setChecked(false);
        // Unchecking the like switch saves 0 locally at once, while the comment state stays 1.
        assertEquals(0, dm.getPushLikeState());
        assertEquals(1, dm.getPushCommentState());
        // The server update is asynchronous, so alive() is polled until its push like value is 0.
        // The comment value must still read 1 there.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return dm.alive().blockingFirst().getData().getPush().getLike() == 0;
            }
        });
        assertEquals(1, dm.alive().blockingFirst().getData().getPush().getComment());
    }
}
