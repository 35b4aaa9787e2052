package com.norvadex.live.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;
import android.widget.EditText;

import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;

import com.google.gson.JsonObject;
import com.norvadex.live.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J32: a host creates a voice room (the page built directly while the start does not reach the
 * square yet): a topic is required, then the room is made on the backend with the theme the page
 * loaded and selected.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomCreateJobTest {

    @Test
    public void createsARoomWithTheSelectedTheme() throws Exception {
        LoginTestSession.start();
        UserCache user = LoginTestSession.logIn("13900000032");
        // What the start's UiTask does (the start chain is not in the build yet).
        FilteredMessageNoticeManager.getInstance().createView(RuntimeEnvironment.getApplication());
        MessageNoticeManager.getInstance().createView(RuntimeEnvironment.getApplication());
        AppRun run = new AppRun();
        LiveRoomCreateActivity page = Robolectric.buildActivity(LiveRoomCreateActivity.class).setup().get();
        run.current = page;
        run.settle();

        page.findViewById(R.id.btnCreate).performClick();
        assertEquals(page.getString(R.string.tips_room_topic), ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.backend.roomOf(user.getId()));

        ((EditText) page.findViewById(R.id.editText)).setText("周末一起唱歌");
        ((CheckBox) page.findViewById(R.id.checkBoxRule)).setChecked(true);
        page.findViewById(R.id.btnCreate).performClick();
        JsonObject room = null;
        for (int i = 0; i < 60 && room == null; i++) {
            Thread.sleep(50);
            room = AppRun.backend.roomOf(user.getId());
        }
        assertEquals("周末一起唱歌", room.get("title").getAsString());
        assertEquals("chat", room.get("roomType").getAsString());
    }
}
