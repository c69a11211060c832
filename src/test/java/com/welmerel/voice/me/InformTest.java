/*
 * Tests the report screen while logged in as user 3. Each submitted report lands on the test
 * server as a line of the form kind, id, "by" reporter, type number, text, then the image list in
 * brackets. waitReports polls that list until it reaches a given size. The first test reports a
 * user from the user's profile, which requires words and accepts uploaded evidence images. The
 * second test opens the report screen directly for a voice and for a comment, and checks when
 * submitting is allowed.
 */
package com.welmerel.voice.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.ui.mine.inform.InformActivity;
import com.welmerel.voice.ui.mine.person.NewPersonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InformTest {

    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        // Logging in here makes user 3 the reporter in every expected report line.
        app.login("13800000003");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private void waitReports(final int n) throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return app.stub.reports().size() == n;
            }
        });
    }

    @Test
    public void reportAUserWithWordsAndUploadedImages() throws Exception {
        Activity p = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), NewPersonActivity.class)
                .putExtra("userId", "2"));
        Ui.waitText(p, R.id.tv_name, "林小夏");
        p.findViewById(R.id.iv_more).performClick();
        Ui.inDialog(R.id.btn_report).performClick();
        Activity a = AppRunner.start(Ui.started());
        assertEquals("证据截图（必填）", Ui.text(a, R.id.tv_isselece));
        ((RadioButton) a.findViewById(R.id.rb_attack)).setChecked(true);
        // a user report needs words too
        assertFalse(a.findViewById(R.id.tv_submit).isEnabled());
        ((EditText) a.findViewById(R.id.et_content)).setText("骚扰我");
        assertTrue(a.findViewById(R.id.tv_submit).isEnabled());
        a.findViewById(R.id.img_inform_img1).performClick();
        Ui.pick(a, Ui.picture("e1.png", 0xFF888888), Ui.picture("e2.png", 0xFF444444));
        a.findViewById(R.id.tv_submit).performClick();
        Ui.waitToast("举报成功");
        assertTrue(a.isFinishing());
        String report = app.stub.reports().get(0);
        // The attack reason is sent as type 1; the images follow the text inside brackets.
        assertTrue(report, report.startsWith("user 2 by 3 type 1 骚扰我 ["));
        // both images were uploaded and are sent as full image addresses
        String[] images = report.substring(report.indexOf('[') + 1, report.length() - 1).split(", ");
        assertEquals(2, images.length);
        for (String img : images) {
            assertTrue(img, img.startsWith(app.stub.baseUrl() + "img/"));
            assertEquals("image/png", new java.net.URL(img).openConnection().getContentType());
        }
    }

    @Test
    public void voiceAndCommentReportsAndTheirRules() throws Exception {
        Activity voice = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), InformActivity.class)
                .putExtra("btId", "40").putExtra("userId", "2"));
        assertEquals("证据截图（选填）", Ui.text(voice, R.id.tv_isselece));
        // With no reason chosen, submitting stays disabled.
        assertFalse(voice.findViewById(R.id.tv_submit).isEnabled());
        // "other" needs words, any other reason does not
        ((RadioButton) voice.findViewById(R.id.rb_other)).setChecked(true);
        assertFalse(voice.findViewById(R.id.tv_submit).isEnabled());
        ((RadioButton) voice.findViewById(R.id.rb_advertise)).setChecked(true);
        assertTrue(voice.findViewById(R.id.tv_submit).isEnabled());
        voice.findViewById(R.id.tv_submit).performClick();
        waitReports(1);
        // The advertise reason is type 2; the empty text leaves two spaces before "[]", and no
        // images give an empty list.
        assertEquals("voice 40 by 3 type 2  []", app.stub.reports().get(0));

        // With a comment id present, the report is about comment 51 rather than voice 40.
        Activity comment = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), InformActivity.class)
                .putExtra("btId", "40").putExtra("commentId", "51").putExtra("userId", "2"));
        ((RadioButton) comment.findViewById(R.id.rb_bloody)).setChecked(true);
        ((EditText) comment.findViewById(R.id.et_content)).setText("太血腥");
        comment.findViewById(R.id.tv_submit).performClick();
        waitReports(2);
        // The bloody reason is type 4, followed by the typed text.
        assertEquals("comment 51 by 3 type 4 太血腥 []", app.stub.reports().get(1));
        Ui.waitToast("举报成功");
    }
}
