package com.norvadex.live.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonElement;
import com.norvadex.live.LiveSteps;
import com.norvadex.live.R;
import com.norvadex.needou.app.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J32: leaving a room for the voice room square, a user creates his own room there; a guest comes in
 * and takes a seat; on his card the host makes him an admin (his phone sees it on joining again), then
 * puts him out (he may not come back); the host edits the notice and closes the room: each is kept on the
 * backend, and the closed room is gone from the lists.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomCreateJobTest {

    @After
    public void closeApp() {
        LiveSteps.closeApp();
    }

    @Test
    public void aHostCreatesARoomManagesAGuestEditsTheNoticeAndClosesIt() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        AppRun.Phone other = AppRun.phone("13900003201", 2);
        String otherRoom = other.post("/spring/chat-room/vp/create", "title", "午后茶话", "roomType", "chat")
                .getAsJsonObject().get("roomId").getAsString();
        other.post("/spring/chat-room/vp/seat_up_check", "roomId", otherRoom, "seatNum", "1");
        AppRun.Phone me = LiveSteps.logIn(run, "13900003202", 1);
        LiveSteps.grantCameraAndMicrophone();

        // From a room of the voice party list back to the square, then create.
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        LiveSteps.tap(run, run.current.findViewById(com.norvadex.needou.R.id.optionVoiceParty));
        LiveSteps.await(run, () -> run.find("午后茶话") != null);
        LiveSteps.tap(run, run.find("午后茶话"));
        LiveSteps.await(run, () -> run.current instanceof VoiceLiveRoomActivity);
        for (int i = 0; i < 3 && !(run.current instanceof LiveSquareActivity); i++) {
            run.back(); // what the room shows over it, then out of the room: to the square
        }
        LiveSteps.await(run, () -> run.current instanceof LiveSquareActivity);
        // the square's bar offers to create a room once it knows the user has none (Robolectric may
        // make the bar's menu after that answer, where a phone makes it first: the item is tapped as the bar holds it)
        LiveSteps.await(run, () -> ((LiveSquareActivity) run.current).findRoom != null);
        run.menu(R.id.menu_more); // create a room
        LiveSteps.await(run, () -> run.current instanceof LiveRoomCreateActivity);
        ((EditText) run.current.findViewById(R.id.editText)).setText("周末一起唱歌");
        LiveSteps.tap(run, run.current.findViewById(R.id.checkBoxRule));
        LiveSteps.tap(run, run.current.findViewById(R.id.btnCreate));
        LiveSteps.await(run, () -> run.current instanceof VoiceLiveRoomActivity && AppRun.backend.roomOf(me.id) != null);
        VoiceLiveRoomActivity room = (VoiceLiveRoomActivity) run.current;
        String roomId = AppRun.backend.roomOf(me.id).get("roomId").getAsString();
        assertEquals("周末一起唱歌", AppRun.backend.roomOf(me.id).get("title").getAsString());

        AppRun.Phone guest = AppRun.phone("13900003203", 1);
        guest.post("/spring/chat-room/vp/join", "roomId", roomId, "reEnter", "false");
        guest.post("/spring/chat-room/vp/seat_up_check", "roomId", roomId, "seatNum", "2");
        LiveSteps.await(run, () -> run.find("用户3203") != null);

        manage(run, room.getString(R.string.room_manager_set));
        LiveSteps.tap(run, R.id.btnConfirm);
        LiveSteps.await(run, () -> guest.id.equals(adminOf(guest, roomId)));
        manage(run, room.getString(R.string.chat_user_more_kick_group));
        LiveSteps.await(run, () -> AppRun.backend.roomSeat(roomId, 2) == null);
        try {
            guest.post("/spring/chat-room/vp/join", "roomId", roomId, "reEnter", "false");
            throw new IllegalStateException("the guest put out came in again");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage().contains("踢出"));
        }

        LiveSteps.tap(run, room.findViewById(R.id.layoutRoomNotice));
        LiveSteps.tap(run, R.id.tvEdit);
        LiveSteps.await(run, () -> run.current instanceof LiveRoomNoticeEditActivity);
        ((EditText) run.current.findViewById(R.id.editText)).setText("今晚十点开唱");
        run.menu(R.id.menu_more); // save
        LiveSteps.await(run, () -> "今晚十点开唱".equals(AppRun.backend.roomOf(me.id).get("notice").getAsString()));

        LiveSteps.await(run, () -> run.current == room);
        LiveSteps.tap(run, room.findViewById(R.id.ivMore));
        LiveSteps.tap(run, R.id.btnExit);
        LiveSteps.tap(run, room.getString(R.string.close_room));
        LiveSteps.await(run, () -> AppRun.backend.roomOf(me.id) == null);
        assertTrue(other.post("/spring/chat-room/vp/list").getAsJsonArray().toString().indexOf(roomId) < 0);
    }

    /** Opens the card of the guest on the seat and picks this item of its manage menu. */
    private static void manage(AppRun run, String item) throws Exception {
        LiveSteps.tap(run, run.find("用户3203"));
        LiveSteps.tap(run, "管理");
        LiveSteps.tap(run, item);
    }

    /** The admin the guest's phone sees on (joining) the room again, or null. */
    private static String adminOf(AppRun.Phone guest, String roomId) {
        try {
            JsonElement admins = guest.post("/spring/chat-room/vp/join", "roomId", roomId, "reEnter", "true")
                    .getAsJsonObject().get("adminList");
            return admins.getAsJsonArray().size() == 0 ? null : admins.getAsJsonArray().get(0).getAsJsonObject().get("userId").getAsString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
