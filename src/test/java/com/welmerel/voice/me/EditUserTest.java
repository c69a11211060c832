/*
 * An end-to-end profile edit. The test logs in, opens the me tab on Home, goes through more and
 * edit to the edit screen, and changes the nickname, gender, age, area and avatar one at a time.
 * After each change it waits until the server profile, read with getMineInfo, shows the new value,
 * then goes back and checks that the profile tab and the local avatar match. The pickers are
 * PopupWindows held in private fields of the edit activity, and popup() reaches them by
 * reflection, so the field names passed in must match that class.
 */
package com.welmerel.voice.me;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.Ui;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.weight.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditUserTest {

    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The content of the picker popup an activity keeps in the named field. */
    private static View popup(Activity a, String field) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, not on its
        // superclasses, and throws if the name is absent.
        Field f = a.getClass().getDeclaredField(field);
        f.setAccessible(true);
        PopupWindow p = (PopupWindow) f.get(a);
        // Fails here if the picker did not open, instead of acting on a popup that is not shown.
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    private static PersonEntity me(DataManager dm) {
        return dm.getMineInfo().blockingFirst().getData();
    }

    @Test
    public void editEachFieldSavesAndTheProfileShowsIt() throws Exception {
        final DataManager dm = app.login("13800000003");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Activity h = home.get();
        h.findViewById(R.id.me_tab_btn).performClick();
        Ui.waitText(h, R.id.tv_name, "周一舟");
        h.findViewById(R.id.iv_more).performClick();
        Ui.inDialog(R.id.btn_edit).performClick();
        final Activity e = AppRunner.start(Ui.started());
        assertEquals("男", Ui.text(e, R.id.tv_gender));

        EditText nick = (EditText) e.findViewById(R.id.et_nickname);
        assertEquals("周一舟", nick.getText().toString());
        nick.setText("周二舟");
        // The done action on the keyboard is what saves the nickname; setting the text alone does
        // not.
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return me(dm).getName().equals("周二舟");
            }
        });

        e.findViewById(R.id.tv_gender).performClick();
        View g = popup(e, "mGenderPupupWindow");
        ((WheelView) g.findViewById(R.id.wv1)).setCurrentItem(1);
        // Wheel item 1 is the second gender, which the server stores as gender 2.
        g.findViewById(R.id.btn_commit).performClick();
        assertEquals("女", Ui.text(e, R.id.tv_gender));
        // Each save sends the whole profile: let one land before the next edit.
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return me(dm).getGender() == 2;
            }
        });

        e.findViewById(R.id.tv_age).performClick();
        View age = popup(e, "mAgePupupWindow");
        ((WheelView) age.findViewById(R.id.wv1)).setCurrentItem(3);
        // Wheel item 3 gives the age value checked below.
        age.findViewById(R.id.btn_commit).performClick();
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return "90后".equals(me(dm).getAge());
            }
        });

        e.findViewById(R.id.tv_area).performClick();
        View area = popup(e, "mAreaPupupWindow");
        ((WheelView) area.findViewById(R.id.options1)).setCurrentItem(2);
        area.findViewById(R.id.btn_commit).performClick();
        assertEquals("石家庄市", Ui.text(e, R.id.tv_area));
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                PersonEntity p = me(dm);
                // Rechecks the earlier gender and age too, since each save sends the whole profile
                // and a later save built from stale values would undo them.
                return p.getGender() == 2 && "90后".equals(p.getAge()) && "河北省".equals(p.getProvince())
                        && "石家庄市".equals(p.getCity());
            }
        });

        // a new avatar: picked, uploaded, saved as its full image address
        e.findViewById(R.id.btn_camera).performClick();
        Ui.pick(e, Ui.picture("avatar.png", 0xFFFFCC00));
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // The saved avatar must be a newly uploaded address on the test server, not the
                // account's earlier avatar.
                return me(dm).getAvatar().startsWith(app.stub.baseUrl() + "img/")
                        && !me(dm).getAvatar().endsWith("avatar_zhou");
            }
        });
        String avatar = me(dm).getAvatar();
        // Opening the stored address shows the server serves the uploaded file as a PNG.
        assertEquals("image/png", new java.net.URL(avatar).openConnection().getContentType());

        // back on the profile the new values show
        e.onBackPressed();
        // Pausing and resuming Home makes the profile tab load again, so it shows the saved
        // values.
        home.pause().resume();
        Ui.waitText(h, R.id.tv_name, "周二舟");
        assertEquals("90后", Ui.text(h, R.id.tv_age));
        assertEquals("石家庄市", Ui.text(h, R.id.tv_address));
        assertNotNull(dm.getUserAvatar());
        // The locally kept avatar matches the address the server stored.
        assertEquals(avatar, dm.getUserAvatar());
    }
}
