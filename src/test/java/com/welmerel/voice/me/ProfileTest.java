package com.welmerel.voice.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.R;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PublishVoiceEntity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.mine.avatar.AvatarActivity;
import com.welmerel.voice.ui.mine.edit.EditUserActivity;
import com.welmerel.voice.ui.mine.inform.InformActivity;
import com.welmerel.voice.ui.mine.person.NewPersonActivity;
import com.welmerel.voice.ui.mine.person.NewPersonFragment;
import com.welmerel.voice.ui.mine.setting.SettingActivity;
import com.welmerel.voice.ui.mine.shield.ShieldActivity;
import com.welmerel.voice.util.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private AppRunner app;
    private DataManager dm;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private Activity openMe() throws Exception {
        Activity home = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.me_tab_btn).performClick();
        Ui.waitText(home, R.id.tv_name, "周一舟");
        return home;
    }

    private Activity openProfile(String userId, String name) throws Exception {
        IntentUtil.getInstance().gotoMineActivity(RuntimeEnvironment.getApplication(), userId);
        Activity a = AppRunner.start(Ui.started());
        Ui.waitText(a, R.id.tv_name, name);
        return a;
    }

    private int relationTo(String id) {
        return dm.getUserInfo(id).blockingFirst().getData().getRelation();
    }

    private static PublishVoiceEntity voice(String text) {
        PublishVoiceEntity v = new PublishVoiceEntity();
        v.setText(text);
        v.setImages(new ArrayList<String>());
        return v;
    }

    private static NewPersonFragment fragment(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof NewPersonFragment) {
                return (NewPersonFragment) f;
            }
        }
        throw new AssertionError("no profile");
    }

    @Test
    public void meTabShowsMyProfileVoicesAndOpensItsScreens() throws Exception {
        dm = app.login("13800000003");
        for (int i = 0; i < 11; i++) {
            dm.publishvoicess(voice("第" + i + "条")).blockingFirst();
        }
        final Activity home = openMe();
        assertEquals("27", Ui.text(home, R.id.tv_age));
        assertEquals("深圳", Ui.text(home, R.id.tv_address));
        assertEquals("发起（12）", Ui.text(home, R.id.tv_publish_num));
        final View rv = home.findViewById(R.id.rv_newperson);
        assertEquals(10, Ui.count(rv));
        // paging: reaching the end of the list loads the last page
        Ui.list(rv).scrollToPosition(10);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                Ui.list(rv);
                return Ui.count(rv) == 12;
            }
        });
        // a row action: vote on my poll (the oldest voice, the last row)
        Ui.list(rv).scrollToPosition(12);
        Ui.row(rv, 12).findViewById(R.id.item_vote2).performClick();
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return "2".equals(dm.getVoiceDetail("41").blockingFirst().getData().getVote().getMyValue());
            }
        });
        // pull to refresh starts again from the first page with fresh data
        dm.publishvoicess(voice("新的一条")).blockingFirst();
        fragment(home).onRefresh();
        Ui.waitText(home, R.id.tv_publish_num, "发起（13）");
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return Ui.count(rv) == 10;
            }
        });

        home.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), Ui.started().getComponent().getClassName());
        home.findViewById(R.id.iv_avatar).performClick();
        Intent avatar = Ui.started();
        assertEquals(AvatarActivity.class.getName(), avatar.getComponent().getClassName());
        home.findViewById(R.id.iv_more).performClick();
        Ui.dialogView(R.id.btn_edit).performClick();
        Intent edit = Ui.started();
        assertEquals(EditUserActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("周一舟", edit.getStringExtra("name"));
    }
}
