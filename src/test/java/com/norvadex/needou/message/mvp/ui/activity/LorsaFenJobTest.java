package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.graphics.Color;
import android.widget.TextView;

import app.call.beautyoverlay.LiveRoomManager;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.R;

import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import im.zego.zegoexpress.ZegoLocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J29: random voice match from the home screen. A woman waits to be matched; the man's home screen
 * invites him to a voice chat; accepting opens the match page, whose ask matches him with her
 * (the backend invites him over IM); he answers, she joins from her phone, and the call page opens
 * on the room: his app's own engine logs in and publishes there, so her phone hears him.
 */
@RunWith(RobolectricTestRunner.class)
public class LorsaFenJobTest {

    @Test
    public void theHomeScreensInviteLeadsToAVoiceCallWithTheWaitingWoman() throws Exception {
        AppRun.startBackend();
        AppRun.Phone her = AppRun.phone("13900002901", 2);
        her.post("/spring/lorsafen/call"); // she waits to be matched
        // The system binds the downloader's service, which its library's manifest declares (the
        // match page downloads its music through it).
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.Intent bind = new android.content.Intent(app, com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), org.robolectric.Robolectric
                .buildService(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        AppRun run = new AppRun();
        run.logInFromStart("13900002902", 1);
        String me = LoginUserService.getInstance().getId();

        run.tap("接受"); // the home screen's voice chat invite
        for (int i = 0; i < 20 && !(run.current instanceof LorsaFenAnswerActivity); i++) {
            run.settle();
            run.follow();
        }
        assertEquals(her.id, AppRun.backend.voiceMatchOf(me).get("toUserId").getAsString());
        run.tap(((LorsaFenAnswerActivity) run.current).answerView);
        run.allowPermissions(); // the system's prompt for the microphone, on the answer's own request

        String roomId = AppRun.backend.voiceMatchOf(her.id).get("roomId").getAsString();
        her.post("/spring/lorsafen/join", "id", roomId);
        ZegoLocalServer.loginRoom(roomId, her.id);
        run.settle();
        run.follow();
        assertTrue(run.describe(), run.current instanceof LorsaFenSuccessActivity);
        assertTrue(run.describe(), run.texts().contains("用户2901"));
        assertFalse(run.describe(), run.texts().contains(run.current.getString(R.string.my_selector_answer))); // he has not picked yet
        assertEquals("[stream-" + roomId + "-" + me + "]", ZegoLocalServer.streamsSeenBy(roomId, her.id).toString());
        run.tap(((LorsaFenSuccessActivity) run.current).muteView); // his mic on (the call starts with it off): his engine and the call's state
        assertTrue(!LiveRoomManager.getInstance().getEngine().isMicrophoneMuted() && !LiveRoomManager.getInstance().isMicMuted());

        // He answers the topic first (A); her answer (B) comes after, and both picks show.
        run.tap("A");
        V2TIMLocalServer.send("administrator", me, null, V2TIMManager.getMessageManager().createCustomMessage(
                "{type:1468,custom_data:'{topicId:1,id:2}'}".getBytes("UTF-8")));
        run.settle();
        assertEquals(Color.rgb(0x3F, 0x7F, 0xE0), ((TextView) run.find("A")).getCurrentTextColor()); // his pick
        assertEquals(Color.rgb(0x3F, 0xA0, 0x60), ((TextView) run.find("B")).getCurrentTextColor()); // hers
    }
}
