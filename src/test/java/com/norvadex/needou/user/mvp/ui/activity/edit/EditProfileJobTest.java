package com.norvadex.needou.user.mvp.ui.activity.edit;

import static com.norvadex.needou.user.UserScreens.data;
import static com.norvadex.needou.user.UserScreens.open;
import static com.norvadex.needou.user.UserScreens.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.ui.activity.SimpleInfoEditActivity;
import com.norvadex.needou.user.mvp.ui.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * J44: on the basic-info page (/user/edit_basic_info) the user taps the nickname, tries to save
 * it empty (the edit page keeps it open), then saves a new one: /user/update-other keeps it and
 * the Mine tab shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void changedNicknameShowsOnMine() throws Exception {
        LoginTestSession.logIn("13900000044");
        AppRun run = new AppRun();
        EditBasicInfoActivity basic = open(run, ARouter.getInstance().build("/user/edit_basic_info"));
        basic.nicknameItem.performClick();
        run.settle();
        ShadowActivity.IntentForResult asked = startedForResult(basic, 1001);
        SimpleInfoEditActivity edit = Robolectric.buildActivity(SimpleInfoEditActivity.class, asked.intent).setup().get();
        edit.editText.setText("  ");
        shadowOf(edit).clickMenuItem(R.id.menu_more);
        assertFalse(edit.isFinishing());
        edit.editText.setText("Juniper");
        shadowOf(edit).clickMenuItem(R.id.menu_more);
        assertTrue(edit.isFinishing());
        shadowOf(basic).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        run.settle();
        assertEquals("Juniper", data("/user/base-info").getAsJsonObject().get("nickname").getAsString());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = (MineFragment) ARouter.getInstance().build("/user/main").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        run.current = host;
        mine.refreshData(true);
        run.settle();
        assertTrue(run.describe(), run.texts().contains("Juniper"));
    }
}
