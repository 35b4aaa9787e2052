package com.norvadex.needou.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvadex.live.LiveSteps;
import com.norvadex.live.mvp.ui.activity.c2c.C2CCallRoomActivity;
import com.norvadex.needou.app.AppRun;

import app.call.beautyoverlay.LiveRoomManager;
import im.zego.zegoexpress.ZegoLocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J62: a man waiting on the main screen gets the video invite of an online woman who takes video
 * calls once the operator's first delay (/user/init) has passed; closed, the next comes after the
 * follow-up delay; answered, he calls her, she answers on her phone, and the call is paid as J26's.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoInviteJobTest {

    @After
    public void closeApp() {
        LiveSteps.closeApp();
    }

    @Test
    public void aWomansInviteComesAtItsTimeAndAgainAfterTheFollowUpDelay() throws Exception {
        AppRun.startBackend();
        AppRun.backend.setVideoInviteDialogs(5, 15);
        try {
            AppRun run = new AppRun();
            AppRun.Phone her = AppRun.phone("13900006201", 2);
            her.post("/user/cost-config", "video_price", "50");
            AppRun.Phone me = LiveSteps.logIn(run, "13900006202", 1);
            LiveSteps.topUp(me, 2980);

            LiveSteps.await(run, () -> LiveSteps.shownOrNull("原价：50金币/分钟") != null); // her invite, at her price
            android.view.View card = (android.view.View) LiveSteps.shownOrNull("接听").getParent().getParent();
            assertTrue("the invite's words lie on the tab bar under it", card.getBackground() != null); // its own ground
            LiveSteps.tap(run, com.norvadex.needou.message.R.id.iv_video_close);
            long closed = System.currentTimeMillis();
            assertTrue(run.describe(), LiveSteps.shownOrNull("原价：50金币/分钟") == null);
            while (LiveSteps.shownOrNull("原价：50金币/分钟") == null && System.currentTimeMillis() - closed < 40000) {
                run.waitFor(java.time.Duration.ofMillis(500)); // the check counts on the wall clock, 5 s a step
            }
            long next = System.currentTimeMillis() - closed;
            assertTrue(next + " ms " + run.describe(), next >= 10000 && next < 40000); // the follow-up's 15 s, counted from the close

            LiveSteps.tap(run, "接听");
            LiveSteps.tap(run, "授权"); // the app's word on the camera and the microphone, then the system's prompt
            run.allowPermissions();
            LiveSteps.await(run, () -> run.current instanceof C2CCallRoomActivity && AppRun.backend.callRoomOf(me.id) != null);
            String roomId = AppRun.backend.callRoomOf(me.id).get("roomId").getAsString();
            ZegoLocalServer.loginRoom(roomId, her.id); // her phone answers
            ZegoLocalServer.startPublishing(roomId, her.id, "stream-" + roomId + "-callee");
            LiveSteps.await(run, () -> LiveRoomManager.getInstance().isCalling()
                    && !ZegoLocalServer.streamsSeenBy(roomId, her.id).isEmpty());
            LiveSteps.tap(run, run.current.findViewById(com.norvadex.live.R.id.ivClose)); // hang up
            LiveSteps.await(run, () -> AppRun.backend.callRoomOf(me.id).has("ended"));
            assertEquals(her.id, AppRun.backend.callRoomOf(me.id).get("callee").getAsString());
            assertEquals(2930, AppRun.backend.user(me.id).get("golds").getAsInt());
        } finally {
            AppRun.backend.setVideoInviteDialogs(1200, 3600);
        }
    }
}
