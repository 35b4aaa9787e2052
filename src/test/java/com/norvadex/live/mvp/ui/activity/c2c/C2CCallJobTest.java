package com.norvadex.live.mvp.ui.activity.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.user.mvp.ui.activity.UserDetailActivity;

import app.call.beautyoverlay.LiveRoomManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.FragmentActivity;

/**
 * J26: a user calls another from the other's profile (the video call button's op): /spring/video/call
 * opens a call room on the backend, the callee is invited, and the app reaches the call room page.
 */
@RunWith(RobolectricTestRunner.class)
public class C2CCallJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void aVideoCallFromTheProfileReachesTheCallRoom() throws Exception {
        UserCache callee = LoginTestSession.logIn("13900000226");
        UserCache caller = LoginTestSession.logIn("13900000026");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveRoomManager.getInstance().initSDK(""); // the Zego engine, as a room or call first made it
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/user/user_info").withString("user_id", callee.getId()).navigation(run.current);
        run.settle();
        run.follow();

        UserDetailActivity.invokeRefreshUserInfo((UserDetailActivity) run.current);
        run.settle();
        run.follow();

        JsonObject room = AppRun.backend.callRoomOf(caller.getId());
        assertEquals(callee.getId(), room.get("callee").getAsString());
        assertEquals("video", room.get("callType").getAsString());
        assertTrue(run.describe(), run.current instanceof C2CCallRoomActivity);
    }
}
