package com.norvadex.needou.group.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.ui.popup.GroupJoinFragmentDialog;
import com.norvadex.needou.message.mvp.ui.activity.ChatGroupActivity;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * J33, from the start: a user finds a family group on the main screen (Mine, the group ranking),
 * looks into its chat as a visitor, opens its page from the chat's title and applies to join; once
 * the owner (another phone) lets the application in, the user is in the group and chats in it.
 * There he gives the owner a gift (the panel's receiver opens the members page, where he picks
 * her): it counts for the group, whose page shows it (and its members page, him first), and the
 * week's ranking puts a group given more (Runners) above it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinJobTest {

    @Test
    public void aUserFindsAGroupJoinsItAndChats() throws Exception {
        AppRun.startBackend();
        AppRun.Phone owner = AppRun.phone("13900003300", 2);
        String groupId = owner.post("/user-group/create", "name", "Hikers", "faceUrl", AppRun.backend.baseUrl() + "/files/hikers.png")
                .getAsJsonObject().get("groupId").getAsString();
        AppRun.Phone runnersOwner = AppRun.phone("13900003302", 2);
        String runners = runnersOwner.post("/user-group/create", "name", "Runners", "isOpen", "1")
                .getAsJsonObject().get("groupId").getAsString();
        AppRun.Phone runner = buyGolds(AppRun.phone("13900003303", 1));
        runner.post("/user-group/apply-into", "GroupId", runners);
        JsonObject heart = runner.post("/gift/list").getAsJsonArray().get(2).getAsJsonObject(); // 爱心, 52 golds
        JsonObject gift = new JsonObject();
        gift.addProperty("gift_id", heart.get("id").getAsString());
        gift.addProperty("give_user_id", runnersOwner.id);
        gift.addProperty("nums", "1");
        gift.addProperty("GroupId", runners);
        JsonObject custom = new JsonObject();
        custom.addProperty("type", 1111);
        custom.addProperty("custom_data", gift.toString());
        V2TIMLocalServer.send(runner.id, null, runners,
                V2TIMManager.getMessageManager().createCustomMessage(custom.toString().getBytes(StandardCharsets.UTF_8)));
        buyGolds(AppRun.phone("13900003301", 1)); // the user's earlier phone
        AppRun run = new AppRun();
        run.logInFromStart("13900003301", 1);

        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(com.norvadex.needou.R.id.optionGroupRanking));
        tapRow(run, "Hikers"); // the ranking's row opens the group's chat
        assertTrue(run.describe(), run.current instanceof ChatGroupActivity);
        run.tap("Hikers"); // its title opens the group's page
        assertFalse(run.describe(), run.texts().stream().anyMatch(t -> t.contains("null"))); // owner, contributions, where members live
        run.tap(run.current.findViewById(R.id.btnGroupJoin));
        GroupJoinFragmentDialog join = (GroupJoinFragmentDialog) ((FragmentActivity) run.current)
                .getSupportFragmentManager().findFragmentByTag("groupJoinFragment");
        run.type(R.id.group_join_answer, "I walk every weekend");
        run.tap(join.joinButton);

        String me = com.norvadex.needou.commonsdk.model.LoginUserService.getInstance().getId();
        JsonElement applications = owner.post("/user-group/apply-list", "GroupId", groupId);
        assertEquals(me, applications.getAsJsonArray().get(0).getAsJsonObject().get("user_id").getAsString());
        assertFalse(V2TIMLocalServer.members(groupId).contains(me)); // not in before the owner lets them in
        owner.post("/user-group/agree-apply", "GroupId", groupId, "to_user_id", me);

        run.back(); // from the group's page to its chat
        EditText input = find(run.current.getWindow().getDecorView(), EditText.class);
        input.setText("大家好");
        run.tap(run.current.getString(com.norvadex.needou.message.R.string.send));
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.endsWith(": 大家好"))); // the group took it
        assertTrue(V2TIMLocalServer.members(groupId).contains(me));

        run.tap(run.current.getString(com.norvadex.needou.message.R.string.gift));
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.ivReceiverAvatar)); // the receiver: the members page
        assertTrue(run.describe(), run.current instanceof ChatRoomMembersActivity);
        tapRow(run, "用户3300");
        assertTrue(run.describe(), run.current instanceof ChatGroupActivity);
        run.tap("棒棒糖"); // 10 golds; the panel tells one tap from a double tap after 200 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.comboView).findViewById(com.norvadex.needou.message.R.id.tvSend));
        assertEquals(10, AppRun.backend.user(owner.id).get("points").getAsInt());
        assertTrue(run.describe(), run.texts().contains("用户3301: [棒棒糖]x1")); // his own gift's line

        run.tap("Hikers"); // the group's page: what was given in it, all and today, and by how many
        assertTrue(run.describe(), run.texts().contains(run.current.getString(R.string.group_dedicate_total) + "：10"));
        assertEquals("10", ((TextView) run.current.findViewById(R.id.tvGroupDayDedicate)).getText().toString());
        assertEquals("1", ((TextView) run.current.findViewById(R.id.tvGroupActiveNum)).getText().toString());
        run.tap(run.current.getString(R.string.group_members_num, "2")); // the members, the most given today first
        run.waitFor(Duration.ofSeconds(1)); // the list's refresh starts after a moment
        List<String> members = run.texts();
        assertTrue(run.describe(), members.contains(run.current.getString(R.string.group_dedicate_day) + "：10"));
        assertTrue(run.describe(), members.indexOf("用户3301") >= 0 && members.indexOf("用户3301") < members.indexOf("用户3300"));
        run.back();
        run.back();
        run.back(); // the ranking the chat was opened from
        run.tap(run.current.getString(R.string.ranking_week));
        run.waitFor(Duration.ofSeconds(2)); // the week's list refreshes (its header pulled down) first
        List<String> week = run.texts(); // each row: its place, name, id ... and prestige (the week's golds)
        int runnersRow = week.indexOf("Runners");
        int hikersRow = week.lastIndexOf("Hikers"); // (the user's own group heads the page too)
        assertTrue(run.describe(), runnersRow > 0 && hikersRow > runnersRow);
        assertTrue(run.describe(), Integer.parseInt(week.get(runnersRow - 1)) < Integer.parseInt(week.get(hikersRow - 1)));
        assertTrue(run.describe(), week.subList(runnersRow, hikersRow).contains("52") && week.subList(hikersRow, week.size()).contains("10"));
    }

    /** The phone buys golds (the first top-up package, paid). */
    static AppRun.Phone buyGolds(AppRun.Phone phone) throws Exception {
        String item = phone.post("/gold/pop-up-list").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        AppRun.backend.payOrder(phone.post("/ali/make-preorder", "item_id", item).getAsJsonObject().get("orderId").getAsString());
        return phone;
    }

    /** Taps the row that shows this text: the nearest view that takes taps. */
    static void tapRow(AppRun run, String text) {
        View view = run.find(text);
        assertTrue(run.describe(), view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        run.tap(view);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
