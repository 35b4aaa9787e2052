package com.norvadex.live.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Looper;
import android.view.View;


import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginTestSession;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.text.MessageFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * J31: from the start (Mine, the voice party list) a user enters a host's voice room: the room shows
 * its topic and the host on their seat; a tap on that taken seat does not take it, a tap on a free
 * seat does (the seat shows the user), and a message typed in the room reaches its IM group.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceLiveRoomJobTest {

    @Test
    public void joinsARoomTakesASeatAndTalks() throws Exception {
        AppRun.startBackend();
        // the host: a room made and the host seated as the host's app does
        LoginTestSession.logIn("13900003130");
        LoginTestSession.post("/user/update-other", "nickname", "Juniper");
        String roomId = LoginTestSession.post("/spring/chat-room/vp/create", "title", "深夜电台", "roomType", "chat")
                .get("roomId").getAsString();
        LoginTestSession.post("/spring/chat-room/vp/seat_up_check", "roomId", roomId, "action", "1", "userId", "");

        AppRun.logIn("13900003131");
        LoginTestSession.post("/user/update-other", "nickname", "Rowan");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppRun run = new AppRun();
        run.launch();
        run.tap(run.current.getString(R.string.nv_mine));
        run.current.findViewById(R.id.optionVoiceParty).performClick();
        run.settle();
        run.follow();
        await(run, () -> run.find("深夜电台") != null);
        tapRow(run, "深夜电台");

        VoiceLiveRoomActivity room = (VoiceLiveRoomActivity) run.current;
        await(run, () -> run.find("Juniper") != null);
        assertTrue(run.describe(), run.texts().contains("深夜电台"));

        tapRow(run, "Juniper"); // a taken seat: the app shows who sits there, and asks for no seat
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("voice_live").isAdded());
        assertNull(AppRun.backend.roomSeat(roomId, 2));
        tapRow(run, MessageFormat.format(room.getString(com.norvadex.live.R.string.mike_seat_num), 2));
        await(run, () -> run.find("Rowan") != null);
        assertEquals(LoginUserService.getInstance().getId(), AppRun.backend.roomSeat(roomId, 2).get("user_id").getAsString());

        room.chatLayout.getInputLayout().getEditText().setText("大家晚上好");
        room.chatLayout.getInputLayout().findViewById(com.norvadex.live.R.id.btnSend).performClick();
        List<String> texts = new ArrayList<>();
        await(run, () -> {
            texts.clear();
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(roomId, 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> messages) {
                    for (V2TIMMessage message : messages) {
                        if (message.getTextElem() != null) {
                            texts.add(message.getSender() + ":" + message.getTextElem().getText());
                        }
                    }
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            Shadows.shadowOf(Looper.getMainLooper()).idle(); // the answer comes on the main thread
            return !texts.isEmpty();
        });
        assertEquals("[" + LoginUserService.getInstance().getId() + ":大家晚上好]", texts.toString());
    }

    /** Taps the row (a room, a seat) that shows this text: the nearest view that takes taps. */
    private static void tapRow(AppRun run, String text) {
        View view = run.find(text);
        assertTrue(run.describe(), view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        run.settle();
        run.follow();
    }

    /**
     * Lets the app run until the condition holds (generously bounded: the machine may be loaded),
     * with the clock moving for its animations (the list's pull-to-refresh).
     */
    private static void await(AppRun run, BooleanSupplier condition) {
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            run.settle();
            run.follow();
        }
    }
}
