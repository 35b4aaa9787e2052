package com.norvadex.live.mvp.ui.activity.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvadex.live.LiveSteps;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.mvp.ui.activity.EvaluationActivity;
import com.norvadex.needou.user.mvp.ui.activity.UserDetailActivity;

import app.call.beautyoverlay.LiveRoomManager;
import im.zego.zegoexpress.ZegoLocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J26, one-to-one video calls. A man finds the woman who visited him (Mine, visitors), calls her
 * from her profile's bottom bar at her price; she answers from her phone, each sees the other's
 * stream; he hangs up: the call ends on the backend (paid a minute), and he rates her. The callee's
 * side: a call rings, is answered and ends when the caller leaves; a refused call closes the page; an
 * answered call stepped out of goes on in its float.
 */
@RunWith(RobolectricTestRunner.class)
public class C2CCallJobTest {

    @After
    public void closeApp() {
        LiveSteps.closeApp();
    }

    @Test
    public void aManCallsAWomanFromHerProfileSheAnswersAndHeRatesTheCall() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        AppRun.Phone her = AppRun.phone("13900002601", 2);
        her.post("/user/cost-config", "video_price", "50");
        AppRun.Phone me = LiveSteps.logIn(run, "13900002602", 1);
        LiveSteps.topUp(me, 2980); // a package that carries no medal (a medal's would open its page over the tabs)
        her.post("/user/add-read-log", "to_user_id", me.id);

        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        LiveSteps.tap(run, run.current.findViewById(com.norvadex.needou.user.R.id.optionMyVisitor));
        LiveSteps.await(run, () -> run.find("用户2601") != null);
        LiveSteps.tap(run, run.find("用户2601"));
        LiveSteps.await(run, () -> run.current instanceof UserDetailActivity && run.find("不再提示") != null);
        run.back(); // the day's tips to complete his own profile, shown over hers
        LiveSteps.await(run, () -> run.current instanceof UserDetailActivity && run.find("用户2601") != null);
        LiveSteps.tap(run, run.current.findViewById(com.norvadex.needou.user.R.id.nav_layout)
                .findViewById(com.norvadex.needou.user.R.id.iv_guard)); // the bottom bar's video call
        LiveSteps.await(run, () -> LiveSteps.shownOrNull("Call charge: 50") != null);
        LiveSteps.tap(run, "Video call");
        LiveSteps.tap(run, "授权"); // the app's word on the camera and the microphone, then the system's prompt
        run.allowPermissions();
        LiveSteps.await(run, () -> run.current instanceof C2CCallRoomActivity);
        assertFalse(ShadowToast.showedToast("用户不存在")); // her details (MSG_CAR_SVGA) load
        com.norvadex.uikit.call.CallLayout callLayout = run.current.findViewById(com.norvadex.live.R.id.callLayout);
        assertEquals(android.view.View.VISIBLE, callLayout.backgroundImage.getVisibility()); // waiting: his camera over her avatar (she has no video)

        // Her phone: she answers, comes into the room and shows her camera.
        String roomId = AppRun.backend.callRoomOf(me.id).get("roomId").getAsString();
        ZegoLocalServer.loginRoom(roomId, her.id);
        ZegoLocalServer.startPublishing(roomId, her.id, "stream-" + roomId + "-callee");
        LiveSteps.await(run, () -> LiveRoomManager.getInstance().isCalling()
                && !ZegoLocalServer.streamsSeenBy(roomId, her.id).isEmpty());
        assertEquals("stream-" + roomId + "-callee", LiveRoomManager.getInstance().getRoomStreams().get(0).getStreamId());

        LiveSteps.tap(run, run.current.findViewById(com.norvadex.live.R.id.ivClose)); // hang up
        LiveSteps.await(run, () -> run.current instanceof EvaluationActivity && run.find("用户2601") != null);
        assertTrue(AppRun.backend.callRoomOf(me.id).has("ended"));
        assertEquals(2930, AppRun.backend.user(me.id).get("golds").getAsInt());

        LiveSteps.tap(run, run.current.findViewById(com.norvadex.needou.message.R.id.iv_stop1_eva_satisfy));
        LiveSteps.tap(run, "聊得开心");
        LiveSteps.tap(run, run.current.findViewById(com.norvadex.needou.message.R.id.ll_submit));
        LiveSteps.await(run, () -> AppRun.backend.appraisals(her.id).size() > 0);
        JsonObject rating = AppRun.backend.appraisals(her.id).get(0).getAsJsonObject();
        assertEquals(me.id, rating.get("user_id").getAsString());
        assertEquals("3", rating.get("tag_ids").getAsString());
        assertEquals(roomId, rating.get("room_id").getAsString());
        TextView price = run.current.findViewById(com.norvadex.needou.message.R.id.tv_evaluation_gift_price); // the first gift offered after the rating
        assertNotNull(run.describe(), AppRun.find(price, price.getText().toString()));

        LiveSteps.tap(run, "爱心"); // the gift under the rating: its dialog, with its price and two words
        assertTrue(run.describe(), run.texts().containsAll(java.util.List.of("爱心", "52", "取消", "确定")));
        int points = AppRun.backend.user(her.id).has("points") ? AppRun.backend.user(her.id).get("points").getAsInt() : 0;
        LiveSteps.tap(run, "确定");
        assertEquals(2878, AppRun.backend.user(me.id).get("golds").getAsInt()); // sent and charged
        assertEquals(points + 52, AppRun.backend.user(her.id).get("points").getAsInt());
        LiveSteps.tap(run, "爱心");
        LiveSteps.tap(run, "取消");
        assertFalse(run.describe(), run.texts().contains("确定"));
        assertEquals(2878, AppRun.backend.user(me.id).get("golds").getAsInt()); // nothing charged
    }

    /** The callee's side: a call rings (IM 3101), she answers and sees him; his leaving ends it and closes the page. */
    @Test
    public void aCallRingsIsAnsweredAndEndsWhenTheCallerLeaves() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        AppRun.Phone him = AppRun.phone("13900002611", 1);
        LiveSteps.topUp(him, 300);
        AppRun.Phone me = LiveSteps.logIn(run, "13900002612", 2);

        String roomId = call(him, me);
        LiveSteps.await(run, () -> run.current instanceof C2CCallRoomActivity && run.find("用户2611") != null);
        LiveSteps.tap(run, run.current.findViewById(com.norvadex.live.R.id.btnWaitAnswer));
        run.allowPermissions(); // answering, the app asks for the camera and the microphone
        LiveSteps.await(run, () -> LiveRoomManager.getInstance().isCalling()
                && !ZegoLocalServer.streamsSeenBy(roomId, him.id).isEmpty());
        assertEquals("stream-" + roomId + "-caller", LiveRoomManager.getInstance().getRoomStreams().get(0).getStreamId());

        C2CCallRoomActivity page = (C2CCallRoomActivity) run.current;
        ZegoLocalServer.logoutRoom(roomId, him.id);
        LiveSteps.await(run, page::isFinishing);
        assertTrue(AppRun.backend.callRoomOf(him.id).has("ended"));
    }

    /** Refusing a ringing call closes the page and ends the call on the backend (the caller is put out). */
    @Test
    public void aRefusedCallClosesThePage() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        AppRun.Phone him = AppRun.phone("13900002621", 1);
        LiveSteps.topUp(him, 300);
        AppRun.Phone me = LiveSteps.logIn(run, "13900002622", 2);

        String roomId = call(him, me);
        LiveSteps.await(run, () -> run.current instanceof C2CCallRoomActivity && run.find("用户2621") != null);
        C2CCallRoomActivity page = (C2CCallRoomActivity) run.current;
        LiveSteps.tap(run, page.findViewById(com.norvadex.live.R.id.btnWaitRefuse));
        LiveSteps.await(run, page::isFinishing);
        assertTrue(AppRun.backend.callRoomOf(him.id).has("refused"));
        assertTrue(ZegoLocalServer.streamsSeenBy(roomId, "").isEmpty());
    }

    /** Stepping out of an answered call (back, the overlay prompt's other button) keeps it in its float, its timer showing. */
    @Test
    public void anAnsweredCallGoesOnInItsFloatWithItsTimer() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        AppRun.Phone him = AppRun.phone("13900002631", 1);
        LiveSteps.topUp(him, 300);
        AppRun.Phone me = LiveSteps.logIn(run, "13900002632", 2);

        String roomId = call(him, me);
        LiveSteps.await(run, () -> run.current instanceof C2CCallRoomActivity && run.find("用户2631") != null);
        LiveSteps.tap(run, run.current.findViewById(com.norvadex.live.R.id.btnWaitAnswer));
        run.allowPermissions();
        LiveSteps.await(run, () -> LiveRoomManager.getInstance().isCalling() && !ZegoLocalServer.streamsSeenBy(roomId, him.id).isEmpty());
        run.back(); // she steps out of the call: the prompt for the overlay, its other button
        LiveSteps.tap(run, com.norvadex.needou.R.id.btnCancel);
        LiveSteps.await(run, () -> app.call.beautyoverlay.LiveRoomFloater.getInstance().isShown());
        assertEquals(android.view.View.VISIBLE, app.call.beautyoverlay.LiveRoomFloater.getInstance().floatView.timeText.getVisibility());
    }

    /** His phone calls the app's user and waits in the room, publishing. */
    private static String call(AppRun.Phone caller, AppRun.Phone callee) throws Exception {
        String roomId = caller.post("/spring/video/call", "userId", callee.id, "type", "video").getAsJsonObject().get("roomId").getAsString();
        ZegoLocalServer.loginRoom(roomId, caller.id);
        ZegoLocalServer.startPublishing(roomId, caller.id, "stream-" + roomId + "-caller");
        return roomId;
    }
}
