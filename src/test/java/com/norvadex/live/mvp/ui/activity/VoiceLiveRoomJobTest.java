package com.norvadex.live.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.call.beautyoverlay.LiveRoomFloater;
import app.call.beautyoverlay.LiveRoomManager;
import im.zego.zegoexpress.ZegoLocalServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvadex.live.LiveSteps;
import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * J31: from the start (Mine, the voice party list) a user enters a host's voice room: the host sits
 * on their seat; the user takes the first free seat (上麦), mutes the mic and leaves the seat again
 * (his stream stops), taps another free seat, then takes the one the host invites him to, each kept
 * on the backend, and a message typed in the room reaches its IM group; minimized, the room stays in
 * its float over the square, which opens it again. He shares the room with a friend (she gets it in
 * their chat as a link that opens it) and reports it (kept on the backend). Closed by the host, the
 * room shows him its close page.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceLiveRoomJobTest {

    @After
    public void closeApp() {
        LiveSteps.closeApp();
    }

    @Test
    public void aGuestTakesASeatMutesLeavesItAndTalks() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        AppRun.Phone host = AppRun.phone("13900003101", 2);
        String roomId = host.post("/spring/chat-room/vp/create", "title", "深夜电台", "roomType", "chat")
                .getAsJsonObject().get("roomId").getAsString();
        host.post("/spring/chat-room/vp/seat_up_check", "roomId", roomId, "seatNum", "1");
        AppRun.Phone me = LiveSteps.logIn(run, "13900003102", 1);
        LiveSteps.topUp(me, 60); // golds for a gift: the package's medal page shows, and is closed
        LiveSteps.await(run, () -> run.current instanceof com.norvadex.needou.message.mvp.ui.activity.HonorMedalActivity);
        run.back();
        AppRun.Phone friend = AppRun.phone("13900003104", 2); // his friend (they follow each other)
        friend.post("/user/follows", "to_user_id", me.id);
        me.post("/user/follows", "to_user_id", friend.id);

        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        LiveSteps.tap(run, run.current.findViewById(R.id.optionVoiceParty));
        LiveSteps.await(run, () -> run.find("深夜电台") != null);
        LiveSteps.tap(run, run.find("深夜电台"));
        LiveSteps.await(run, () -> run.current instanceof VoiceLiveRoomActivity && run.find("用户3101") != null);
        VoiceLiveRoomActivity room = (VoiceLiveRoomActivity) run.current;
        // the room's own words read on its dark ground: the title bar's, the input bar's
        assertTrue(run.describe(), run.find("深夜电台") != null && run.find("公告") != null && run.find("聊天") != null);
        assertEquals(roomId, room.chatLayout.getInputLayout().roomId); // the input sends to this room

        LiveSteps.tap(run, room.getString(com.norvadex.live.R.string.seat_up)); // the first free seat
        run.allowPermissions(); // the app asks for the microphone
        LiveSteps.await(run, () -> run.find("用户3102") != null);
        assertEquals(me.id, AppRun.backend.roomSeat(roomId, 2).get("user_id").getAsString());
        assertEquals("[stream-" + roomId + "-" + me.id + "]", ZegoLocalServer.streamsSeenBy(roomId, host.id).toString());
        // His own card offers no chat, gift, @TA or 举报; on the host's card he gives the host a gift.
        LiveSteps.tap(run, room.chatLayout.getMikeSeatLayout().findSeatHolder(me.id).nameText);
        for (int button : new int[]{com.norvadex.needou.commonres.R.id.btnChat, com.norvadex.needou.commonres.R.id.btnGift, com.norvadex.needou.commonres.R.id.btnMention, com.norvadex.needou.commonres.R.id.btnReport}) {
            assertTrue(!room.userInfoPopup.getView().findViewById(button).isShown());
        }
        run.back(); // the card closed
        LiveSteps.tap(run, room.chatLayout.getMikeSeatLayout().findSeatHolder(host.id).nameText);
        LiveSteps.tap(run, room.userInfoPopup.getView().findViewById(com.norvadex.needou.commonres.R.id.btnGift));
        LiveSteps.tap(run, "棒棒糖"); // 10 golds; the panel tells one tap from a double tap after 200 ms
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        LiveSteps.tap(run, room.userInfoPopup.getView().findViewById(com.norvadex.live.R.id.comboView).findViewById(com.norvadex.live.R.id.tvSend));
        LiveSteps.await(run, () -> AppRun.backend.user(host.id).get("points").getAsInt() == 10);
        run.back(); // the card closed
        // The room's own gift panel (the input bar's gift) lies at the bottom on its ground: the title and
        // the listener count read above it, its balance on it.
        LiveSteps.tap(run, room.chatLayout.getInputLayout().findViewById(com.norvadex.live.R.id.btnGift));
        LiveSteps.await(run, () -> run.find("50") != null);
        assertTrue(run.describe(), run.find("深夜电台") != null && run.find("Live audience member: 2") != null);
        run.back(); // the panel closed

        LiveSteps.tap(run, room.findViewById(com.norvadex.live.R.id.btnMikeState)); // the mic off
        LiveSteps.await(run, () -> "CLOSE".equals(mic(roomId)));
        assertTrue(LiveRoomManager.getInstance().getEngine().isMicrophoneMuted()); // his engine no longer sends his voice
        LiveSteps.tap(run, room.getString(com.norvadex.live.R.string.voice_room_more_leave_seat));
        LiveSteps.await(run, () -> AppRun.backend.roomSeat(roomId, 2) == null && room.chatLayout.getMikeSeatLayout().findSeatHolder(me.id) == null);
        assertTrue(ZegoLocalServer.streamsSeenBy(roomId, host.id).isEmpty()); // the host no longer hears him
        LiveSteps.tap(run, MessageFormat.format(room.getString(com.norvadex.live.R.string.mike_seat_num), 3));
        LiveSteps.await(run, () -> AppRun.backend.roomSeat(roomId, 3) != null);
        assertEquals(me.id, AppRun.backend.roomSeat(roomId, 3).get("user_id").getAsString());
        // The host invites him to a seat (the first free one, #2); he accepts and sits there.
        host.post("/spring/chat-room/vp/invite_seat_up", "roomId", roomId, "userId", me.id, "reason", "1");
        LiveSteps.await(run, () -> run.current instanceof LiveRoomInviteSeatDialogActivity);
        LiveSteps.tap(run, run.current.findViewById(com.norvadex.live.R.id.btnAccept));
        LiveSteps.await(run, () -> AppRun.backend.roomSeat(roomId, 2) != null);
        assertEquals(me.id, AppRun.backend.roomSeat(roomId, 2).get("user_id").getAsString());

        LiveSteps.tap(run, room.findViewById(com.norvadex.live.R.id.inputText)); // he touches the field to type
        run.type(com.norvadex.live.R.id.inputText, "大家晚上好");
        assertTrue(run.describe(), run.find("大家晚上好") != null); // the typed text reads on its box
        assertTrue(run.describe(), run.find("认证") != null); // and 认证 on the light bar
        LiveSteps.tap(run, room.chatLayout.getMessageLayout()); // the keyboard put away: the dark bar keeps his text
        assertTrue(run.describe(), run.find("大家晚上好") != null);
        LiveSteps.tap(run, room.findViewById(com.norvadex.live.R.id.inputText));
        LiveSteps.tap(run, room.chatLayout.getInputLayout().findViewById(com.norvadex.live.R.id.btnSend));
        List<String> texts = new ArrayList<>();
        LiveSteps.await(run, () -> {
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
        assertEquals("[" + me.id + ":大家晚上好]", texts.toString());

        // He shares the room with his friend (the title bar's share, 好友): she gets it in their chat
        // from him as a link (IM 1301) that opens the room.
        LiveSteps.tap(run, room.findViewById(com.norvadex.live.R.id.ivShare));
        LiveSteps.tap(run, com.norvadex.needou.R.id.umeng_share_menu_friends);
        LiveSteps.await(run, () -> run.find("用户3104") != null);
        run.tap("用户3104");
        LiveSteps.await(run, () -> V2TIMLocalServer.lastMessage(friend.id, me.id) != null);
        CustomMessage shared = new Gson().fromJson(new String(V2TIMLocalServer.lastMessage(friend.id, me.id)
                .getCustomElem().getData(), StandardCharsets.UTF_8), CustomMessage.class);
        assertEquals(1301, shared.type);
        CustomCursorData link = new Gson().fromJson(shared.custom_data, CustomMsgLinkTextData.class).cursor.get(0);
        assertEquals("shareVoiceParty", link.link);
        assertEquals(roomId, new Gson().fromJson(link.data, JsonObject.class).get("roomId").getAsString());
        assertEquals(host.id, new Gson().fromJson(link.data, JsonObject.class).get("ownerId").getAsString());
        run.back(); // from the friends list back to the room
        LiveSteps.await(run, () -> run.current == room);
        // He reports the room (more, 举报, a reason): the backend keeps the report.
        LiveSteps.tap(run, room.findViewById(com.norvadex.live.R.id.ivMore));
        LiveSteps.tap(run, com.norvadex.live.R.id.btnReport);
        LiveSteps.tap(run, room.getString(com.norvadex.live.R.string.report_advert));
        LiveSteps.await(run, () -> AppRun.backend.reports().toString().contains("/spring/chat-room/vp/report"));
        assertTrue(AppRun.backend.reports().get(0).toString().contains(roomId));

        // The host makes the seats ask (room_setting): off his seat, the guest's 上麦 is an application;
        // refused, he applies again, finds his application in the bar's 认证 list and cancels it; his
        // next one the host lets in; the host hides the room, and the guest's title bar shows it hidden.
        host.post("/spring/chat-room/vp/room_setting", "roomId", roomId, "autoSeatUp", "APPROVE_MODE", "roomTitle", "");
        String seatTwo = MessageFormat.format(room.getString(com.norvadex.live.R.string.mike_seat_num), 2); // his name is in the chat too
        String seatUp = room.getString(com.norvadex.live.R.string.seat_up);
        LiveSteps.tap(run, room.getString(com.norvadex.live.R.string.voice_room_more_leave_seat));
        LiveSteps.await(run, () -> AppRun.backend.roomSeat(roomId, 2) == null && run.find(seatTwo) != null);
        LiveSteps.tap(run, seatUp);
        LiveSteps.await(run, () -> applied(host, roomId, me.id));
        assertTrue(mic(roomId) == null); // not seated until let in
        host.post("/spring/chat-room/vp/apply_handle", "roomId", roomId, "userId", me.id, "isAgree", "false");
        LiveSteps.await(run, () -> !applied(host, roomId, me.id) && run.find(seatUp) != null);
        LiveSteps.tap(run, seatUp);
        LiveSteps.await(run, () -> applied(host, roomId, me.id));
        LiveSteps.tap(run, room.findViewById(com.norvadex.live.R.id.layoutVerify));
        LiveSteps.await(run, () -> run.find("用户3102") != null);
        LiveSteps.tap(run, "取消申请");
        LiveSteps.await(run, () -> !applied(host, roomId, me.id));
        run.back(); // the list closed
        LiveSteps.tap(run, seatUp);
        LiveSteps.await(run, () -> applied(host, roomId, me.id));
        host.post("/spring/chat-room/vp/apply_handle", "roomId", roomId, "userId", me.id, "isAgree", "true");
        LiveSteps.await(run, () -> run.find(seatTwo) == null && !ZegoLocalServer.streamsSeenBy(roomId, host.id).isEmpty());
        assertEquals(me.id, AppRun.backend.roomSeat(roomId, 2).get("user_id").getAsString());
        assertEquals("[stream-" + roomId + "-" + me.id + "]", ZegoLocalServer.streamsSeenBy(roomId, host.id).toString()); // the host hears him
        host.post("/spring/chat-room/vp/hide", "roomId", roomId, "action", "true");
        LiveSteps.await(run, () -> room.findViewById(com.norvadex.live.R.id.ivHide).isShown());

        // The host makes him an admin; a member comes in and sits on seat 5. On her card he taps 禁麦:
        // her mic is closed on the backend and she stays in the room, on her seat (not kicked out).
        AppRun.Phone member = AppRun.phone("13900003105", 2);
        member.post("/spring/chat-room/vp/join", "roomId", roomId);
        member.post("/spring/chat-room/vp/seat_up_check", "roomId", roomId, "seatNum", "5");
        host.post("/spring/chat-room/vp/set_admin", "roomId", roomId, "userId", me.id, "isAdmin", "1");
        LiveSteps.await(run, () -> room.chatLayout.getMikeSeatLayout().findSeatHolder(member.id) != null);
        LiveSteps.tap(run, room.chatLayout.getMikeSeatLayout().findSeatHolder(member.id).nameText);
        LiveSteps.tap(run, "禁麦");
        LiveSteps.await(run, () -> AppRun.backend.roomSeat(roomId, 5) == null || AppRun.backend.roomSeat(roomId, 5).has("mic"));
        boolean stays = host.post("/spring/chat-room/vp/online_users", "roomId", roomId).toString().contains(member.id);
        assertTrue("muted, not kicked: seat 5 " + AppRun.backend.roomSeat(roomId, 5) + ", still in the room " + stays,
                stays && AppRun.backend.roomSeat(roomId, 5) != null && "CLOSE".equals(AppRun.backend.roomSeat(roomId, 5).get("mic").getAsString()));

        // Minimized, the room goes on in its float over the square; a tap on the float opens it again.
        LiveSteps.tap(run, room.findViewById(com.norvadex.live.R.id.ivMore));
        LiveSteps.tap(run, com.norvadex.live.R.id.btnNarrow);
        LiveSteps.await(run, () -> run.current instanceof LiveSquareActivity && LiveRoomFloater.getInstance().floatView.isShown());
        LiveSteps.tap(run, LiveRoomFloater.getInstance().floatView);
        LiveSteps.await(run, () -> run.current instanceof VoiceLiveRoomActivity && run.current != room);
        assertEquals(roomId, ((VoiceLiveRoomActivity) run.current).roomId);
        LiveSteps.await(run, () -> !LiveRoomFloater.getInstance().floatView.isShown()); // the float goes with the room back
        run.back(); // left by back, the room goes on in its float
        LiveSteps.await(run, () -> !(run.current instanceof VoiceLiveRoomActivity) && LiveRoomFloater.getInstance().floatView.isShown());

        // Back in the room from its float, he is put out as the host closes it: its close page greets him as a listener.
        LiveSteps.tap(run, LiveRoomFloater.getInstance().floatView);
        LiveSteps.await(run, () -> run.current instanceof VoiceLiveRoomActivity && !LiveRoomFloater.getInstance().floatView.isShown());
        host.post("/spring/chat-room/vp/close", "roomId", roomId);
        LiveSteps.await(run, () -> run.current instanceof LiveRoomCloseActivity);
        assertTrue(run.describe(), run.find(run.current.getString(com.norvadex.live.R.string.tips_room_close_other)) != null);
    }

    /** Whether the user's application for a seat is in the room's list (as its host sees it). */
    private static boolean applied(AppRun.Phone host, String roomId, String userId) {
        try {
            return host.post("/spring/chat-room/vp/apply_list", "roomId", roomId).toString().contains(userId);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's mic on their seat, as the backend keeps it (NORMAL or CLOSE), or null when not seated. */
    private static String mic(String roomId) {
        for (int seat = 1; seat <= 8; seat++) {
            if (AppRun.backend.roomSeat(roomId, seat) != null && AppRun.backend.roomSeat(roomId, seat).has("mic")) {
                return AppRun.backend.roomSeat(roomId, seat).get("mic").getAsString();
            }
        }
        return null;
    }
}
