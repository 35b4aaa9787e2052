package com.norvadex.live.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvadex.live.LiveSteps;
import com.norvadex.live.R;
import com.norvadex.needou.app.AppRun;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;

/**
 * J32: leaving a room for the voice room square, a user creates his own room there and at once edits its
 * name and theme (kept on the backend: the square's rows and a guest joining read them); seated, he invites
 * a guest who came in from an empty seat's list, and the guest takes the seat; on his card the host
 * opens the gift panel for him, invites him again, makes him an admin (his phone sees it on joining
 * again; on the managers page the host finds a listener by name, makes him an admin and takes it back), then puts him out (he may not come back); the host edits the notice; in the room's settings
 * he makes seats ask (he lets an applicant in), hides the room, picks a background and clears the hot
 * value, which a guest joining sees; he gives the applicant a gift on the room's panel and is given
 * one in the room (its gift list shows it); he closes the room:
 * each is kept on the backend, the closed room is gone from the lists and its summary tells how long
 * it was open and how many gifts it was given. He then creates an auction room: a bid shows in the
 * bidder's auction record.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomCreateJobTest {

    @After
    public void closeApp() {
        LiveSteps.closeApp();
    }

    @Test
    public void aHostCreatesARoomManagesAGuestEditsTheNoticeAndClosesItThenRunsAnAuction() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        AppRun.Phone other = AppRun.phone("13900003201", 2);
        String otherRoom = other.post("/spring/chat-room/vp/create", "title", "午后茶话", "roomType", "chat")
                .getAsJsonObject().get("roomId").getAsString();
        other.post("/spring/chat-room/vp/seat_up_check", "roomId", otherRoom, "seatNum", "1");
        AppRun.Phone me = LiveSteps.logIn(run, "13900003202", 1);
        LiveSteps.topUp(me, 60); // golds for a gift: the package's medal page shows, and is closed
        LiveSteps.await(run, () -> run.current instanceof com.norvadex.needou.message.mvp.ui.activity.HonorMedalActivity);
        run.back();

        // From a room of the voice party list back to the square, then create.
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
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
        // the themes side by side, the chosen one apart: he picks 唱歌, the room's theme
        LiveSteps.await(run, () -> run.find("闲聊") != null && run.find("唱歌") != null && run.find("交友") != null);
        LiveSteps.tap(run, run.find("唱歌"));
        assertTrue(((TextView) run.find("唱歌")).getCurrentTextColor() != ((TextView) run.find("闲聊")).getCurrentTextColor());
        VoiceLiveRoomActivity room = create(run, me, "周末一起唱歌");
        String roomId = AppRun.backend.roomOf(me.id).get("roomId").getAsString();
        assertEquals("周末一起唱歌", AppRun.backend.roomOf(me.id).get("title").getAsString());
        assertEquals("sing", AppRun.backend.roomOf(me.id).get("roomType").getAsString());
        // At once his edit icon: the popup reads on its own ground with the room's name; an emptied name
        // saves nothing; a new name and 闲聊, 保存: the popup closes, and his title bar, the square's row and
        // a guest joining read them.
        LiveSteps.tap(run, room.findViewById(R.id.btnEditTopic));
        LiveSteps.await(run, () -> room.roomInfoEditPopup.isShowing() && run.find("闲聊") != null);
        View edit = room.roomInfoEditPopup.getContentView(); // its card's ground (AppRun's check sees no window below), the field as wide
        assertTrue(run.describe(), AppRun.find(edit, "周末一起唱歌") != null && edit.getBackground() != null
                && room.roomInfoEditPopup.nameInput.getWidth() == edit.getWidth());
        run.type(R.id.editText, "");
        LiveSteps.tap(run, "保存");
        run.waitFor(java.time.Duration.ofSeconds(1)); // what a save would bring back
        assertTrue(room.roomInfoEditPopup.isShowing() && "周末一起唱歌".equals(AppRun.backend.roomOf(me.id).get("title").getAsString()));
        run.type(R.id.editText, "周末一起聊天");
        LiveSteps.tap(run, "闲聊");
        LiveSteps.tap(run, "保存");
        LiveSteps.await(run, () -> !room.roomInfoEditPopup.isShowing() && run.find("周末一起聊天") != null);
        java.util.List<String> rows = new java.util.ArrayList<>(); // the square's rows: name and theme
        for (JsonElement row : other.post("/spring/chat-room/vp/list").getAsJsonArray()) {
            rows.add(row.getAsJsonObject().get("topic").getAsString() + " " + row.getAsJsonObject().get("theme").getAsString());
        }
        assertTrue(rows.toString(), rows.contains("周末一起聊天 chat"));

        AppRun.Phone guest = AppRun.phone("13900003203", 1);
        JsonObject entered = guest.post("/spring/chat-room/vp/join", "roomId", roomId, "reEnter", "false").getAsJsonObject();
        assertEquals("周末一起聊天 chat", entered.get("topic").getAsString() + " " + entered.get("theme").getAsString());
        // Seated, the host invites the guest from an empty seat's list of who is in; the guest takes the seat named.
        LiveSteps.tap(run, MessageFormat.format(room.getString(R.string.mike_seat_num), 1));
        run.allowPermissions(); // the app asks for the microphone
        LiveSteps.await(run, () -> AppRun.backend.roomSeat(roomId, 1) != null);
        LiveSteps.tap(run, MessageFormat.format(room.getString(R.string.mike_seat_num), 3));
        LiveSteps.tap(run, room.getString(R.string.voice_room_more_invite_seat));
        LiveSteps.await(run, () -> run.current instanceof LiveRoomOnlineUserActivity && run.find("用户3203") != null);
        run.tap("用户3203"); // the list closes with him, and the room invites him
        LiveSteps.await(run, () -> V2TIMLocalServer.lastMessage(guest.id, "administrator") != null);
        guest.post("/spring/chat-room/vp/seat_up_check", "roomId", roomId, "seatNum", invitedSeat(guest));
        LiveSteps.await(run, () -> run.current == room && run.find("用户3203") != null);
        assertEquals(guest.id, AppRun.backend.roomSeat(roomId, 2).get("user_id").getAsString());

        // His card: its gift button opens the gift panel for him, its invite asks him to a seat again.
        LiveSteps.tap(run, run.find("用户3203"));
        View card = room.userInfoPopup.getView();
        LiveSteps.tap(run, card.findViewById(com.norvadex.needou.commonres.R.id.btnGift));
        LiveSteps.await(run, () -> "用户3203".equals(((TextView) card.findViewById(R.id.tvReceiverName)).getText().toString()));
        assertTrue(card.findViewById(com.norvadex.needou.commonres.R.id.giftContainer).isShown());
        V2TIMMessage invite = V2TIMLocalServer.lastMessage(guest.id, "administrator");
        LiveSteps.tap(run, card.findViewById(com.norvadex.needou.commonres.R.id.btnInvite));
        LiveSteps.await(run, () -> V2TIMLocalServer.lastMessage(guest.id, "administrator") != invite);
        assertEquals("3", invitedSeat(guest)); // the first seat free now

        manage(run, room.getString(R.string.room_manager_set));
        LiveSteps.tap(run, R.id.btnConfirm);
        LiveSteps.await(run, () -> admins(guest, roomId).contains(guest.id));
        AppRun.Phone listener = AppRun.phone("13900003205", 1);
        listener.post("/spring/chat-room/vp/join", "roomId", roomId, "reEnter", "false");
        // The owner's 管理员 row in the settings opens the managers page: the admin, his Cancel admin readable.
        settings(run, room);
        LiveSteps.tap(run, room.roomSettingPopup.findViewById(R.id.layoutManagers));
        LiveSteps.await(run, () -> run.current instanceof LiveRoomManagerSetActivity && run.find("用户3203") != null);
        assertTrue(run.describe(), run.find(room.getString(R.string.cancel_admin)) != null);
        // There he searches a listener by name (the keyboard's search key), makes him an admin (the room
        // hears it, kind 14) and takes it back.
        run.type(R.id.editText, "用户3205");
        android.widget.EditText search = run.current.findViewById(R.id.editText);
        search.onEditorAction(search.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        LiveSteps.await(run, () -> run.find("用户3205") != null && run.find("用户3203") == null);
        LiveSteps.tap(run, room.getString(R.string.set_manager));
        LiveSteps.tap(run, "确定");
        LiveSteps.await(run, () -> admins(listener, roomId).contains(listener.id) && room.isAdmin(listener.id));
        LiveSteps.await(run, () -> run.find("用户3203") != null && run.find("用户3205") != null);
        // once on the page, and once among the room's admins
        assertEquals(run.describe(), 1, java.util.Collections.frequency(run.texts(), "用户3205"));
        assertEquals(1, VoiceLiveRoomActivity.getRoomAdminList(room).stream().filter(a -> listener.id.equals(a.getUserId())).count());
        LiveSteps.tap(run, ((View) run.find("用户3205").getParent()).findViewById(R.id.btnSetting)); // his Cancel admin
        LiveSteps.tap(run, "确定");
        LiveSteps.await(run, () -> !admins(listener, roomId).contains(listener.id) && !room.isAdmin(listener.id) && run.find("用户3205") == null);
        run.back();
        LiveSteps.await(run, () -> run.current == room);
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
        run.type(R.id.editText, "今晚十点开唱");
        run.menu(R.id.menu_more); // save
        LiveSteps.await(run, () -> "今晚十点开唱".equals(AppRun.backend.roomOf(me.id).get("notice").getAsString()));

        // His room's settings (more, 设置), each kept on the backend and seen by a guest joining: seats
        // by approval (a guest's application he lets in from the input bar's list), hidden from the
        // square, a background from the list, the hot value cleared.
        LiveSteps.await(run, () -> run.current == room);
        settings(run, room);
        LiveSteps.tap(run, R.id.checkBoxPattern); // free seats off
        LiveSteps.await(run, () -> "APPROVE_MODE".equals(AppRun.backend.roomOf(me.id).get("pattern").getAsString()));
        AppRun.Phone applicant = AppRun.phone("13900003206", 1);
        assertEquals("APPROVE_MODE", applicant.post("/spring/chat-room/vp/join", "roomId", roomId, "reEnter", "false")
                .getAsJsonObject().get("pattern").getAsString());
        applicant.post("/spring/chat-room/vp/apply_seat_up", "roomId", roomId, "position", "4", "remark", "");
        LiveSteps.await(run, () -> room.findViewById(R.id.tvVerifyNum).isShown());
        LiveSteps.tap(run, room.findViewById(R.id.layoutVerify));
        LiveSteps.await(run, () -> run.find("用户3206") != null);
        LiveSteps.tap(run, "同意");
        LiveSteps.await(run, () -> AppRun.backend.roomSeat(roomId, 4) != null);
        assertEquals(applicant.id, AppRun.backend.roomSeat(roomId, 4).get("user_id").getAsString());
        run.back(); // the list closed
        // Gifts in the room: he gives the applicant one on the applicant's card (the room's panel), the
        // applicant gives him one (paid with the room's id): the room's gift line tells the last, and the
        // room's gift list it opens shows the applicant's.
        LiveSteps.tap(run, run.find("用户3206"));
        LiveSteps.tap(run, room.userInfoPopup.getView().findViewById(com.norvadex.needou.commonres.R.id.btnGift));
        LiveSteps.tap(run, "棒棒糖"); // 10 golds; the panel tells one tap from a double tap after 200 ms
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        LiveSteps.tap(run, room.userInfoPopup.getView().findViewById(R.id.comboView).findViewById(R.id.tvSend));
        LiveSteps.await(run, () -> AppRun.backend.user(applicant.id).get("points").getAsInt() == 10);
        run.back(); // the card closed
        LiveSteps.topUp(applicant, 60);
        for (JsonElement gift : applicant.post("/gift/list").getAsJsonArray()) {
            if ("爱心".equals(gift.getAsJsonObject().get("title").getAsString())) {
                applicant.post("/gift/send", "giftId", gift.getAsJsonObject().get("id").getAsString(), "roomId", roomId,
                        "toUserId", me.id, "num", "1", "unitPriceGold", "52");
            }
        }
        LiveSteps.tap(run, "用户3206" + room.getString(R.string.send_to) + "用户3202爱心"); // the room's gift line: its gift list
        LiveSteps.await(run, () -> run.current instanceof LiveRoomGiftHistoryActivity && run.find("用户3206") != null);
        assertTrue(run.find("爱心x1（52" + run.current.getString(R.string.gold) + "）") != null);
        run.back();
        settings(run, room);
        LiveSteps.tap(run, R.id.checkBoxHide);
        LiveSteps.tap(run, R.id.btnConfirm); // hide the room
        LiveSteps.await(run, () -> AppRun.backend.roomOf(me.id).has("hidden") && AppRun.backend.roomOf(me.id).get("hidden").getAsBoolean());
        assertTrue(other.post("/spring/chat-room/vp/list").getAsJsonArray().toString().indexOf(roomId) < 0);
        settings(run, room);
        LiveSteps.await(run, () -> ((androidx.recyclerview.widget.RecyclerView) room.roomSettingPopup.findViewById(R.id.recyclerViewDefault))
                .getAdapter().getItemCount() == 3);
        LiveSteps.tap(run, ((androidx.recyclerview.widget.RecyclerView) room.roomSettingPopup.findViewById(R.id.recyclerViewDefault))
                .getChildAt(1));
        LiveSteps.await(run, () -> AppRun.backend.roomOf(me.id).has("bgImg"));
        settings(run, room);
        LiveSteps.tap(run, R.id.btnClear);
        LiveSteps.tap(run, R.id.btnConfirm);
        LiveSteps.await(run, () -> AppRun.backend.roomOf(me.id).has("fireVal"));
        run.back(); // the settings closed
        JsonObject seen = applicant.post("/spring/chat-room/vp/join", "roomId", roomId, "reEnter", "true").getAsJsonObject();
        assertTrue(seen.get("hidden").getAsBoolean());
        assertEquals(AppRun.backend.roomOf(me.id).get("bgImg").getAsString(), seen.get("bgImg").getAsString());
        assertTrue(seen.get("bgImg").getAsString().contains("room-bg-"));
        assertEquals(0, seen.get("fireVal").getAsInt());

        LiveSteps.await(run, () -> run.current == room);
        LiveSteps.tap(run, room.findViewById(R.id.ivMore));
        LiveSteps.tap(run, R.id.btnExit);
        LiveSteps.tap(run, room.getString(R.string.close_room));
        LiveSteps.await(run, () -> AppRun.backend.roomOf(me.id) == null);
        LiveSteps.await(run, () -> run.find("2" + run.current.getString(R.string.unit_gift_num)) != null); // the summary: its two gifts
        assertTrue(other.post("/spring/chat-room/vp/list").getAsJsonArray().toString().indexOf(roomId) < 0);
        assertTrue(other.post("/spring/chat-room/vp/close_detail", "roomId", roomId).getAsJsonObject()
                .get("duration").getAsString().matches("\\d+")); // how many minutes it was open

        // An auction room: he takes its guest seat and sets an auction up, a bidder bids, and he finds
        // the bid in the bidder's auction record (on his card).
        for (int i = 0; i < 3 && !(run.current instanceof LiveSquareActivity); i++) {
            run.back();
        }
        LiveSteps.await(run, () -> run.current instanceof LiveSquareActivity && !((LiveSquareActivity) run.current).findRoom.isHasRoom);
        run.menu(R.id.menu_more);
        LiveSteps.await(run, () -> run.current instanceof LiveRoomCreateActivity);
        androidx.recyclerview.widget.RecyclerView themes = run.current.findViewById(R.id.recyclerView);
        themes.scrollToPosition(themes.getAdapter().getItemCount() - 1); // he swipes the themes to the last
        LiveSteps.await(run, () -> run.find("拍卖") != null);
        LiveSteps.tap(run, run.find("拍卖"));
        VoiceLiveRoomActivity auction = create(run, me, "周末拍卖会");
        String auctionRoom = AppRun.backend.roomOf(me.id).get("roomId").getAsString();
        // He takes the empty guest seat: his set-up button has its word and takes a tap at once; in
        // its popup he picks the second gift.
        LiveSteps.tap(run, auction.findViewById(R.id.ivGuestAvatar));
        TextView setUp = auction.findViewById(R.id.btnSetUp);
        LiveSteps.await(run, () -> setUp.isEnabled() && run.find(auction.getString(R.string.auction_set_reserve_price)) != null);
        LiveSteps.tap(run, setUp);
        JsonElement gifts = me.post("/spring/chat-room/vp/bid_gifts", "roomId", auctionRoom).getAsJsonObject().get("giftList");
        JsonObject gift = gifts.getAsJsonArray().get(1).getAsJsonObject();
        LiveSteps.tap(run, gift.get("giftName").getAsString());
        LiveSteps.tap(run, R.id.btnConfirm);
        LiveSteps.await(run, () -> AppRun.backend.roomOf(me.id).has("auction"));
        assertEquals(gift.get("giftId").getAsString(), AppRun.backend.roomOf(me.id).getAsJsonObject("auction").get("giftId").getAsString());
        AppRun.Phone bidder = AppRun.phone("13900003204", 1);
        LiveSteps.topUp(bidder, 300);
        bidder.post("/spring/chat-room/vp/join", "roomId", auctionRoom, "reEnter", "false");
        bidder.post("/spring/chat-room/vp/bid", "id", auctionRoom, "money", "1", "source", "");
        LiveSteps.await(run, () -> run.find("用户3204") != null); // the top bidder's seat
        LiveSteps.tap(run, auction.findViewById(R.id.ivBidderOneAvatar));
        LiveSteps.tap(run, auction.userInfoPopup.getView().findViewById(com.norvadex.needou.commonres.R.id.btnAuctionRecord));
        LiveSteps.await(run, () -> run.current instanceof AuctionRecordActivity && run.find("出价1次") != null);
        assertTrue(run.describe(), run.find("CP") != null && run.find("用户3202") != null); // the relation bid for, with the guest
    }

    /** Names the room on the create page, agrees to the rules and creates it: the room it opens. */
    private static VoiceLiveRoomActivity create(AppRun run, AppRun.Phone me, String title) throws Exception {
        run.type(R.id.editText, title);
        LiveSteps.tap(run, run.current.findViewById(R.id.checkBoxRule));
        LiveSteps.tap(run, run.current.findViewById(R.id.btnCreate));
        LiveSteps.await(run, () -> run.current instanceof VoiceLiveRoomActivity && AppRun.backend.roomOf(me.id) != null);
        LiveSteps.tap(run, R.id.ivClose); // the prompt to share the new room, closed
        return (VoiceLiveRoomActivity) run.current;
    }

    /** Opens the room's settings: more, 设置. */
    private static void settings(AppRun run, VoiceLiveRoomActivity room) throws Exception {
        LiveSteps.tap(run, room.findViewById(R.id.ivMore));
        LiveSteps.tap(run, R.id.btnSetting);
        LiveSteps.await(run, () -> room.roomSettingPopup != null && room.roomSettingPopup.isShowing());
    }

    /** The seat the guest's last invite (IM 1411 kind 8 from the room's server) names. */
    private static String invitedSeat(AppRun.Phone guest) {
        V2TIMMessage invite = V2TIMLocalServer.lastMessage(guest.id, "administrator");
        JsonObject custom = JsonParser.parseString(new String(invite.getCustomElem().getData(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject body = JsonParser.parseString(custom.get("custom_data").getAsString()).getAsJsonObject();
        assertEquals(8, body.get("type").getAsInt());
        return body.get("seatNum").getAsString();
    }

    /** Opens the card of the guest on the seat and picks this item of its manage menu. */
    private static void manage(AppRun run, String item) throws Exception {
        LiveSteps.tap(run, run.find("用户3203"));
        LiveSteps.tap(run, "管理");
        LiveSteps.tap(run, item);
    }

    /** The admins' ids the user's phone sees on (joining) the room again. */
    private static java.util.List<String> admins(AppRun.Phone guest, String roomId) {
        try {
            java.util.List<String> ids = new java.util.ArrayList<>();
            for (JsonElement admin : guest.post("/spring/chat-room/vp/join", "roomId", roomId, "reEnter", "true")
                    .getAsJsonObject().getAsJsonArray("adminList")) {
                ids.add(admin.getAsJsonObject().get("userId").getAsString());
            }
            return ids;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
