package com.norvadex.live.mvp.ui.activity.c2c;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvadex.live.LiveSteps;
import com.norvadex.needou.app.AppRun;

import app.call.beautyoverlay.LiveRoomManager;
import im.zego.zegoexpress.ZegoLocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J28: the home's video match entry (the operator's, /advert/list) opens the random video match;
 * past its rule the match asks /spring/video/videoMatch, which pairs the man with the woman waiting:
 * both are in one video call room, he as its owner.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMatchJobTest {

    @After
    public void closeApp() {
        LiveSteps.closeApp();
    }

    @Test
    public void aMatchPairsTwoUsersIntoARoom() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        AppRun.backend.addAdvert(17, 1, "2", "视频匹配", "VideoMatchActivity");
        AppRun.Phone her = AppRun.phone("13900002801", 2);
        her.post("/spring/video/videoMatch"); // her phone waits to be matched
        AppRun.Phone me = LiveSteps.logIn(run, "13900002802", 1);
        LiveSteps.topUp(me, 2980); // a package that carries no medal (a medal's would open its page over the tabs)

        RecyclerView entries = run.current.findViewById(com.norvadex.needou.index.R.id.recyclerViewHead);
        LiveSteps.await(run, () -> entries.getChildCount() > 0);
        LiveSteps.tap(run, entries.getChildAt(0));
        LiveSteps.await(run, () -> run.current instanceof VideoMatchActivity && LiveSteps.shownOrNull("开始匹配") != null);
        LiveSteps.tap(run, "开始匹配");
        LiveSteps.tap(run, "授权"); // the app's word on the camera and the microphone, then the system's prompt
        run.allowPermissions();
        LiveSteps.await(run, () -> run.current instanceof C2CCallRoomActivity);

        JsonObject room = her.post("/spring/video/videoMatch").getAsJsonObject(); // her phone's next ask
        String roomId = room.get("roomId").getAsString();
        assertEquals(roomId, LiveRoomManager.getInstance().getRoomId());
        assertEquals("video", room.get("callType").getAsString());
        assertEquals(me.id, room.get("roomOwnerId").getAsString());
        ZegoLocalServer.loginRoom(roomId, her.id);
        ZegoLocalServer.startPublishing(roomId, her.id, room.get("streamId").getAsString());
        LiveSteps.await(run, () -> !ZegoLocalServer.streamsSeenBy(roomId, her.id).isEmpty()
                && !LiveRoomManager.getInstance().getRoomStreams().isEmpty());
    }
}
