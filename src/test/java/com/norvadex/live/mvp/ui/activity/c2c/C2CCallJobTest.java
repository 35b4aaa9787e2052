package com.norvadex.live.mvp.ui.activity.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.message.mvp.ui.activity.EvaluationActivity;
import com.norvadex.needou.user.mvp.ui.activity.UserDetailActivity;

import app.call.beautyoverlay.LiveRoomManager;
import im.zego.zegoexpress.ZegoLocalServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J26: a man calls another user from the other's profile (the video call button's op): the call
 * room opens and the callee is invited; the callee answers (/spring/video/check/answer) and joins
 * the room's Zego stand-in from the other device, so each side plays the other's stream and the
 * caller's room shows the call as connected. The caller hangs up: the backend ends the call
 * (IM 3601) and asks him to rate it (IM 3609); submitting before choosing asks whether to give the
 * rating up, and a satisfied rating with a tag reaches the backend for the callee; the screen then
 * offers its gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class C2CCallJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
        leaveRoom();
    }

    /**
     * A room an earlier test's screens left logged in: the JVM keeps the room's statics, and a
     * screen finished here is not destroyed (its onDestroy would leave the room).
     */
    @After
    public void leaveRoom() {
        LiveRoomManager.getInstance().leaveRoom();
    }

    @Test
    public void aVideoCallIsAnsweredHungUpAndRated() throws Exception {
        String callee = LoginTestSession.logIn("13900000226").getId();
        String calleeToken = LoginUserService.getInstance().getToken();
        AppRun.logIn("c2c-call-caller");
        String caller = LoginUserService.getInstance().getId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppRun run = new AppRun();
        run.launch();
        ARouter.getInstance().build("/user/user_info").withString("user_id", callee).navigation(run.current);
        await(run, false, () -> run.current instanceof UserDetailActivity);
        UserDetailActivity.invokeRefreshUserInfo((UserDetailActivity) run.current);
        await(run, false, () -> run.current instanceof C2CCallRoomActivity);

        JsonObject room = AppRun.backend.callRoomOf(caller);
        String roomId = room.get("roomId").getAsString();
        assertEquals(callee, room.get("callee").getAsString());

        // The callee's device: it answers, joins the room and publishes its camera.
        JsonObject answer = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder()
                .url(AppRun.backend.baseUrl() + "/spring/video/check/answer").header("access-token", calleeToken)
                .post(new FormBody.Builder().add("answerId", roomId).build()).build()).execute().body().string())
                .getAsJsonObject().getAsJsonObject("data");
        assertTrue(answer.get("flag").getAsBoolean());
        ZegoLocalServer.loginRoom(roomId, callee);
        ZegoLocalServer.startPublishing(roomId, callee, "stream-" + roomId + "-callee");
        await(run, false, () -> LiveRoomManager.getInstance().isCalling()
                && !ZegoLocalServer.streamsSeenBy(roomId, callee).isEmpty());
        assertEquals("stream-" + roomId + "-callee", LiveRoomManager.getInstance().getRoomStreams().get(0).getStreamId());
        assertEquals("[stream-" + roomId + "-caller]", ZegoLocalServer.streamsSeenBy(roomId, callee).toString());

        run.current.findViewById(com.norvadex.live.R.id.ivClose).performClick(); // hang up
        await(run, true, () -> run.current instanceof EvaluationActivity);
        EvaluationActivity rating = (EvaluationActivity) run.current;
        // The page takes taps once the rated user, the rating's tags and its gifts are loaded.
        await(run, false, () -> loaded(rating, "userInfo") && loaded(rating, "tagItems") && loaded(rating, "goodTags"));
        rating.findViewById(com.norvadex.needou.message.R.id.ll_submit).performClick(); // nothing chosen yet
        run.settle();
        assertTrue(rating.getNoCommentPopup().isShowing());
        rating.getNoCommentPopup().confirmButton.performClick(); // go on rating
        rating.findViewById(com.norvadex.needou.message.R.id.iv_stop1_eva_satisfy).performClick();
        run.tap("聊得开心");
        rating.findViewById(com.norvadex.needou.message.R.id.ll_submit).performClick();
        await(run, false, () -> AppRun.backend.appraisals(callee).size() > 0);

        JsonArray given = AppRun.backend.appraisals(callee);
        assertEquals(1, given.size());
        JsonObject score = given.get(0).getAsJsonObject();
        assertEquals(caller, score.get("user_id").getAsString());
        assertEquals(1, score.get("attitude").getAsInt());
        assertEquals("3", score.get("tag_ids").getAsString());
        assertEquals(roomId, score.get("room_id").getAsString());
        assertEquals(View.VISIBLE, rating.findViewById(com.norvadex.needou.message.R.id.gift_panel).getVisibility());
    }

    /**
     * The callee's side: the invite (IM 3101) opens the call room ringing; answering checks the
     * answer with the backend and joins the room, so each side plays the other's stream; the
     * caller leaving ends the call (IM 3601), which closes the call room.
     */
    @Test
    public void anIncomingCallRingsIsAnsweredAndEndsWhenTheCallerLeaves() throws Exception {
        String caller = LoginTestSession.logIn("13900000227").getId();
        String callerToken = LoginUserService.getInstance().getToken();
        AppRun.logIn("c2c-call-callee");
        String callee = LoginUserService.getInstance().getId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppRun run = new AppRun();
        run.launch();

        // The caller's device calls; it is in the room and publishes before the callee answers.
        JsonObject call = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder()
                .url(AppRun.backend.baseUrl() + "/spring/video/call").header("access-token", callerToken)
                .post(new FormBody.Builder().add("toUserId", callee).build()).build()).execute().body().string())
                .getAsJsonObject().getAsJsonObject("data");
        String roomId = call.get("roomId").getAsString();
        ZegoLocalServer.loginRoom(roomId, caller);
        ZegoLocalServer.startPublishing(roomId, caller, "stream-" + roomId + "-caller");
        await(run, false, () -> run.current instanceof C2CCallRoomActivity);
        C2CCallRoomActivity page = (C2CCallRoomActivity) run.current;
        assertEquals(caller, page.callRoomInfo.getCallUser().getUserId());

        page.findViewById(com.norvadex.live.R.id.btnWaitAnswer).performClick();
        await(run, false, () -> LiveRoomManager.getInstance().isCalling()
                && !ZegoLocalServer.streamsSeenBy(roomId, caller).isEmpty());
        assertEquals("[stream-" + roomId + "-callee]", ZegoLocalServer.streamsSeenBy(roomId, caller).toString());
        assertEquals("stream-" + roomId + "-caller", LiveRoomManager.getInstance().getRoomStreams().get(0).getStreamId());

        ZegoLocalServer.logoutRoom(roomId, caller);
        await(run, false, page::isFinishing);
    }

    private static boolean loaded(Object page, String field) {
        try {
            java.lang.reflect.Field f = page.getClass().getDeclaredField(field);
            f.setAccessible(true);
            Object value = f.get(page);
            return value != null && !(value instanceof java.util.Collection && ((java.util.Collection<?>) value).isEmpty());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run (the main looper's clock moved on too, if asked) until done, within a generous bound. */
    private static void await(AppRun run, boolean clock, BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            if (clock) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            run.settle();
            run.follow();
        }
        assertTrue(run.describe(), done.getAsBoolean());
    }
}
