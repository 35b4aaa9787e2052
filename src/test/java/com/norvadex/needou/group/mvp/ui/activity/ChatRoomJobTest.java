package com.norvadex.needou.group.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.ui.fragment.ChatRoomMembersFragment;
import com.norvadex.needou.message.mvp.ui.activity.ChatGroupActivity;
import com.norvadex.needou.message.mvp.ui.activity.LogoutDialogActivity;
import com.norvadex.needou.mvp.ui.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * J36, free chat rooms: the operator keeps two free chat rooms open; the home list leads with one
 * row for them, which opens the free rooms (as the operator's IM config lists them, each with its
 * member count); tapping a room takes the user into its IM group, with the others in it. From the
 * message list he enters the room's chat, under its name, with her words and her gift to him; its
 * gift panel's receiver opens the room's members page, each row with what the member gave there
 * today, where he picks her and gives her a gift, which then counts on his own row. A gift to two
 * members shows a line for each in his chat; a gift of type 2 to both is paid in one send, and
 * its line for each shows once in his chat and in hers (the server tells the room).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobTest {

    @Test
    public void theHomeListsFreeRoomIsOpenedAndJoined() throws Exception {
        AppRun.startBackend();
        AppRun.backend.openChatRoom("100006", "同城畅聊", AppRun.backend.baseUrl() + "/files/room.png");
        AppRun.backend.openChatRoom("100005", "脱单畅聊", AppRun.backend.baseUrl() + "/files/room.png");
        AppRun.Phone other = GroupJoinJobTest.buyGolds(AppRun.phone("13900003601", 2));
        V2TIMLocalServer.joinGroup(other.id, "100005"); // someone already chatting there
        AppRun.Phone earlier = GroupJoinJobTest.buyGolds(AppRun.phone("13900003602", 1)); // the user's earlier phone: 60 golds
        AppRun run = new AppRun();
        run.logInFromStart("13900003602", 1);

        assertFalse(run.describe(), run.texts().contains("同城畅聊")); // one row for all the rooms
        run.tap("脱单畅聊"); // the home list's row of the rooms
        assertTrue(run.describe(), run.current instanceof FreeGroupActivity);
        assertTrue(run.describe(), run.texts().contains("Chat room des: 1")); // its members
        assertTrue(run.describe(), run.texts().contains("Chat room des: 0"));
        run.tap("脱单畅聊"); // the room in the free rooms
        assertTrue(V2TIMLocalServer.members("100005").contains(LoginUserService.getInstance().getId()));
        assertTrue(V2TIMLocalServer.members("100005").contains(other.id));
        AppRun.Phone third = AppRun.phone("13900003603", 2);
        V2TIMLocalServer.joinGroup(third.id, "100005");

        V2TIMLocalServer.send(other.id, null, "100005", V2TIMManager.getMessageManager().createTextMessage("有人吗"));
        JsonObject rose = other.post("/gift/list").getAsJsonArray().get(0).getAsJsonObject(); // her gift to him, as her panel sends it
        JsonObject gift = new JsonObject();
        gift.addProperty("gift_id", rose.get("id").getAsString());
        gift.addProperty("giftName", rose.get("title").getAsString());
        gift.addProperty("nums", "1");
        gift.addProperty("give_user_id", LoginUserService.getInstance().getId());
        gift.addProperty("GroupId", "100005");
        JsonObject custom = new JsonObject();
        custom.addProperty("type", 1111);
        custom.addProperty("custom_data", gift.toString());
        V2TIMLocalServer.send(other.id, null, "100005",
                V2TIMManager.getMessageManager().createCustomMessage(custom.toString().getBytes(StandardCharsets.UTF_8)));
        run.back();
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_message));
        run.tap("脱单畅聊"); // the room's conversation opens its chat, under the room's name
        assertTrue(run.describe(), run.current instanceof ChatGroupActivity);
        assertTrue(run.describe(), run.texts().containsAll(List.of("脱单畅聊", "用户3601: 有人吗", "用户3601: [玫瑰]x1")));
        assertEquals("100005", ((ChatGroupActivity) run.current).groupId);
        run.tap(run.current.getString(com.norvadex.needou.message.R.string.gift));
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.ivReceiverAvatar)); // the receiver: the room's members
        assertTrue(run.describe(), run.current instanceof ChatRoomMembersActivity);
        String today = run.current.getString(R.string.group_dedicate_day) + "：";
        assertTrue(run.describe(), run.texts().contains(today + "1")); // her row (the women's tab)
        assertNotEquals(RefreshState.Refreshing, ((ChatRoomMembersFragment) ((ChatRoomMembersActivity) run.current)
                .fragments.get(0)).refreshLayout.getState()); // its refresh ended with the list in
        ChatRoomMembersFragment women = (ChatRoomMembersFragment) ((ChatRoomMembersActivity) run.current).fragments.get(0);
        run.pullUp(women.refreshLayout); // a pull for more
        run.waitFor(Duration.ofSeconds(1)); // it asks after a moment: there is none
        run.waitFor(Duration.ofSeconds(1)); // the load-more ends, its footer going, with her row in view
        assertEquals(RefreshState.None, women.refreshLayout.getState());
        assertTrue(run.describe(), run.texts().contains(today + "1"));
        run.tap(run.current.getString(R.string.send_gift)); // the rows to tick, and the bar that gives to them
        GroupJoinJobTest.tapRow(run, "用户3601");
        run.tap(run.current.findViewById(R.id.btnPrimaryOperate)); // the gift panel over the page
        assertTrue(run.describe(), run.texts().contains("Lv.0")); // the panel's level, on its dark ground
        run.tap("棒棒糖"); // 10 golds; the panel tells one tap from a double tap after 200 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.comboView).findViewById(com.norvadex.needou.message.R.id.tvSend));
        assertEquals(10, AppRun.backend.user(other.id).get("points").getAsInt());
        assertEquals(50, AppRun.backend.user(earlier.id).get("golds").getAsInt());

        assertTrue(run.describe(), run.current instanceof ChatGroupActivity); // the members page closed after the gift
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.ivReceiverAvatar));
        run.tap(run.current.getString(R.string.male_god));
        assertTrue(run.describe(), run.texts().contains(today + "10")); // his own row

        // 玫瑰 x10 to two of them: a line for each in his chat; then 幸运星 (giftType 2, 5 golds) to both in one send.
        run.back();
        giveToBoth(run);
        run.tap("玫瑰");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.tvGiftNum));
        run.tap("10 (ten)");
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.comboView).findViewById(com.norvadex.needou.message.R.id.tvSend));
        assertEquals(run.describe(), 2, run.texts().stream().filter("用户3602: [玫瑰]x10"::equals).count());
        giveToBoth(run);
        run.tap(run.current.getString(com.norvadex.needou.message.R.string.privilege));
        run.tap("幸运星");
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.comboView).findViewById(com.norvadex.needou.message.R.id.tvSend));
        assertEquals(25, AppRun.backend.user(other.id).get("points").getAsInt());
        assertEquals(15, AppRun.backend.user(third.id).get("points").getAsInt());
        assertEquals(20, AppRun.backend.user(earlier.id).get("golds").getAsInt());
        assertEquals(run.describe(), 2, run.texts().stream().filter("用户3602: [幸运星]x1"::equals).count()); // each once

        run.back(); // he logs out, she logs in on this phone: both in her chat
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.optionSetting));
        run.tap("退出登录");
        run.tap(((LogoutDialogActivity) run.current).confirmText);
        run.logInPageSteps("13900003601");
        for (int i = 0; i < 3 && !(run.current instanceof MainActivity); i++) {
            run.back(); // the start's prompts
        }
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_message));
        run.tap("脱单畅聊");
        assertEquals(run.describe(), 2, run.texts().stream().filter("用户3602: [幸运星]x1"::equals).count());
    }

    /** From the room's chat: the gift panel's receiver, the members page's gift bar, the two women ticked. */
    static void giveToBoth(AppRun run) {
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.ivReceiverAvatar));
        run.tap(run.current.getString(R.string.send_gift));
        GroupJoinJobTest.tapRow(run, "用户3601");
        GroupJoinJobTest.tapRow(run, "用户3603");
        run.tap(run.current.findViewById(R.id.btnPrimaryOperate));
    }
}
