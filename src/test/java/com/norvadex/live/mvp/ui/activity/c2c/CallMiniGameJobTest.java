package com.norvadex.live.mvp.ui.activity.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.mvp.ui.activity.GameSameDialogActivity;

import im.zego.zegoexpress.ZegoLocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * J25, games in a call between two users: a woman (her phone) calls the man, he answers. From the
 * call's game list he starts truth or dare on her: the game is on for the two, his app shows it
 * (her to answer), and her answer goes through. Then he starts a tacit test: its question comes up,
 * he sends it to her and picks A; she picks A too (her phone), and his page shows they chose alike.
 */
@RunWith(RobolectricTestRunner.class)
public class CallMiniGameJobTest {

    @Test
    public void truthOrDareAndATacitTestArePlayedInACall() throws Exception {
        AppRun.startBackend();
        AppRun.Phone her = AppRun.phone("13900002501", 2);
        AppRun run = new AppRun();
        run.logInFromStart("13900002502", 1);
        String me = LoginUserService.getInstance().getId();
        JsonObject call = her.post("/spring/video/call", "toUserId", me).getAsJsonObject();
        String roomId = call.get("roomId").getAsString();
        ZegoLocalServer.loginRoom(roomId, her.id);
        ZegoLocalServer.startPublishing(roomId, her.id, "stream-" + roomId + "-caller");
        run.settle();
        run.follow();
        run.tap(run.current.findViewById(com.norvadex.live.R.id.btnWaitAnswer));
        run.allowPermissions(); // answering, the app asks for the camera and the microphone

        run.tap("真心话大冒险");
        run.tap("大冒险"); // the tabs: the chosen one white on its ground, the other grey on its own
        assertTrue(run.describe(), run.texts().contains("真心话") && run.texts().contains("大冒险"));
        run.tap("真心话");
        run.tap("开始"); // the question dealt, for her to answer
        assertTrue(AppRun.backend.inTruthOrDare(me, her.id));
        assertTrue(run.describe(), run.texts().contains("真心话")); // the game shown to him
        assertFalse(ShadowToast.showedToast("用户不存在")); // the call page asked of its caller (/user/info "from")
        her.post("/spring/video/truthOrDare", "toUserId", me, "truthOrDareStep", "3");
        her.post("/spring/video/logout_game", "toUserId", me);
        run.tap("关闭"); // he closes the game's card once she has answered

        Thread.sleep(3000); // a call takes a game every 3 seconds
        run.tap("默契测试");
        assertTrue(run.describe(), run.current instanceof GameSameDialogActivity);
        GameSameDialogActivity test = (GameSameDialogActivity) run.current;
        run.tap(test.binding.checkGameButton); // sends her the question
        run.tap(test.binding.choiceAButton);
        her.post("/spring/video/tacit_understand_test", "otherId", me, "subOrderId", "3", "offeredId", "1");
        run.settle();
        assertEquals("双方选择", test.binding.choiceAResultView.getText().toString());
    }
}
