package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J23 and J24's airdrop, in the temporary group chat (J35) a man opened and the woman joined from
 * his invitation: what the man's phone sends to the group comes up in her chat, and her taps take
 * her share: a red packet's golds (the status popup and the detail show it), an airdrop's gifts
 * (the airdrop's detail lists her).
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobTest {

    @Test
    public void aPacketSentToTheGroupIsRobbedByTheWoman() throws Exception {
        AppRun run = new AppRun();
        ChatTemporaryGroupActivity chat = inTheGroup(run, "13900002301", "13900002302");
        man.post("/red-packet/create", "group_id", chat.groupId, "money", "120", "num", "2", "custom_name", "恭喜发财");
        run.settle();

        run.tap("恭喜发财"); // the packet's bubble
        run.tap(chat.redPacketGrabPopup.grabButton);
        int share = AppRun.backend.user(LoginUserService.getInstance().getId()).get("golds").getAsInt();
        assertTrue(String.valueOf(share), share >= 1 && share <= 119);
        assertTrue(run.describe(), run.texts().contains(share + run.current.getString(R.string.gold))); // the status popup
        run.tap(run.current.getString(R.string.red_packet_view_detail));
        assertTrue(run.describe(), run.current instanceof RedPacketDetailActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's pull-to-refresh plays
        run.settle();
        assertTrue(run.describe(), run.texts().contains("已领取1/2个，共" + share + "/120金币"));
    }

    @Test
    public void anAirdropCalledInTheGroupIsGrabbedByTheWoman() throws Exception {
        AppRun run = new AppRun();
        ChatTemporaryGroupActivity chat = inTheGroup(run, "13900002311", "13900002312");
        JsonElement batch = man.post("/spring/airdrop/gift-list").getAsJsonObject().getAsJsonArray("allAirdrop").get(0);
        man.post("/spring/airdrop/call", "groupId", chat.groupId, "batchId", batch.getAsJsonObject().get("batchId").getAsString());
        run.settle();

        run.tap(run.current.getString(R.string.msg_type_airdrop)); // the airdrop's row
        run.tap(chat.airdropStatePopup.grabButton);
        run.tap(chat.airdropStatePopup.closeButton);
        run.tap(run.current.getString(R.string.state_received)); // its row, once grabbed, opens its detail
        assertTrue(run.describe(), run.current instanceof AirdropDetailActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's pull-to-refresh plays
        run.settle();
        String me = AppRun.backend.user(LoginUserService.getInstance().getId()).get("nickname").getAsString();
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.matches(".*" + me + ".*")));
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.matches(".*玫瑰x[123].*")));
    }

    private AppRun.Phone man;

    /** The man (his phone tops up 300 golds) opens a temporary group; the woman joins it from the start. */
    private ChatTemporaryGroupActivity inTheGroup(AppRun run, String his, String hers) throws Exception {
        AppRun.startBackend();
        man = AppRun.phone(his, 1);
        String item = man.post("/gold/pop-up-list").getAsJsonArray().get(1).getAsJsonObject().get("id").getAsString();
        AppRun.backend.payOrder(man.post("/ali/make-preorder", "item_id", item).getAsJsonObject().get("orderId").getAsString());
        run.logInFromStart(hers, 2);
        return TemporaryGroupChatJobTest.joinTemporaryGroup(run, man);
    }
}
