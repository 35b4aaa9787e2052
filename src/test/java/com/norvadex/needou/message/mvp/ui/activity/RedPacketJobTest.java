package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginSteps;
import com.norvadex.needou.message.MessagingSteps;
import com.norvadex.needou.message.R;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J23 and J24's airdrop, in the temporary group chat (J35) a man opened and the woman joined from
 * his invitation: what the man's phone sends to the group comes up in her chat, and her taps take
 * her share: a red packet's golds (the status popup and the detail show it), an airdrop's gifts
 * (the airdrop's detail lists her). The server's own packets reach a man: his sign-up's, a chat's.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobTest {

    @Test
    public void aPacketSentToTheGroupIsRobbedByTheWoman() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        MessagingSteps.topUp(AppRun.phone("13900002302", 2), 300); // her golds, for a packet of her own
        ChatTemporaryGroupActivity chat = inTheGroup(run, "13900002301", "13900002302");
        man.post("/red-packet/create", "group_id", chat.groupId, "money", "120", "num", "2", "custom_name", "恭喜发财");
        run.settle();

        run.tap("恭喜发财"); // the packet's bubble
        run.tap(chat.redPacketGrabPopup.grabButton);
        int share = AppRun.backend.user(LoginUserService.getInstance().getId()).get("golds").getAsInt() - 300;
        assertTrue(String.valueOf(share), share >= 1 && share <= 119);
        assertTrue(run.describe(), run.texts().contains(share + run.current.getString(R.string.gold))); // the status popup
        run.tap(run.current.getString(R.string.red_packet_view_detail));
        assertTrue(run.describe(), run.current instanceof RedPacketDetailActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's pull-to-refresh plays
        run.settle();
        assertTrue(run.describe(), run.texts().contains("已领取1/2个，共" + share + "/120金币"));
        run.back(); // the chat, where the packet's bubble turned to its opened face
        assertTrue(run.describe(), run.texts().contains("恭喜发财"));

        // her own packet: the server sends it to the group in her name, and her chat shows it too
        run.tap(run.current.findViewById(R.id.tv_red_packet_btn));
        com.norvadex.needou.message.mvp.ui.popup.SuperPopup.RedPacketCreateView form = chat.superPopup.redPacketView;
        for (Object[] field : new Object[][]{{form.goldEditText, "100"}, {form.goldNumEdit, "2"}, {form.customNameEdit, "她的红包"}}) {
            run.tap((android.view.View) field[0]);
            ((android.widget.TextView) field[0]).setText((String) field[1]);
        }
        run.tap("发红包");
        assertTrue(run.describe(), run.texts().contains("她的红包"));
    }

    @Test
    public void anAirdropCalledInTheGroupIsGrabbedByTheWoman() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        MessagingSteps.topUp(AppRun.phone("13900002312", 2), 300); // her golds, for an airdrop of her own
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

        // her own airdrop, from her chat's airdrop button: this group's popup shows no time limit,
        // so none is sent, and it can be grabbed at once
        run.back();
        run.tap(run.current.findViewById(R.id.tv_airdrop_btn));
        run.tap(chat.superPopup.airdropView.btnCallAirdrop);
        String her = LoginUserService.getInstance().getId();
        JsonElement called = null;
        for (JsonElement a : man.post("/spring/group/user-group/enter-event", "id", chat.groupId).getAsJsonObject().getAsJsonArray("airdrops")) {
            if (her.equals(a.getAsJsonObject().get("senderId").getAsString())) {
                called = a;
            }
        }
        assertTrue(String.valueOf(called), called != null && called.getAsJsonObject().get("grabAt").getAsLong() <= System.currentTimeMillis());
    }

    /**
     * The server's packets to a man (IM 1104): once his sign-up is done his sign-up packet comes, and
     * he opens it and takes its golds; a chat packet over his chat with a woman gives him a gift,
     * which its 送礼物 sends her from his backpack.
     */
    @Test
    public void theServersPacketsReachANewMan() throws Exception {
        AppRun.startBackend();
        AppRun.Phone her = AppRun.phone("13900002322", 2);
        her.post("/user/update-other", "nickname", "Lily");
        AppRun run = new AppRun();
        LoginSteps.newUserFromStart(run, "13900002321");
        run.tap(run.current.findViewById(com.norvadex.needou.login.R.id.ll_man));
        run.tap(run.current.findViewById(com.norvadex.needou.login.R.id.ll_age));
        run.tap(run.current.getString(android.R.string.ok));
        run.type(com.norvadex.needou.login.R.id.edt_name, "阿北");
        run.tap(run.current.findViewById(com.norvadex.needou.login.R.id.btn_confirm));
        run.tap(run.current.getString(com.norvadex.needou.login.R.string.btn_confirm)); // yes, a man
        run.waitFor(Duration.ofSeconds(2)); // the packet opens 1.5 s after it came
        assertTrue(run.describe(), run.current instanceof NewPersonActivity);
        String me = LoginUserService.getInstance().getId();
        run.tap(run.current.findViewById(R.id.iv_red_packet_open));
        run.waitFor(Duration.ofSeconds(1)); // it turns open
        assertTrue(run.describe(), run.texts().contains("获得50金币"));
        run.tap(run.current.findViewById(R.id.btn_receive_gold));
        run.waitFor(Duration.ofSeconds(1));
        assertTrue(run.describe(), !(run.current instanceof NewPersonActivity));
        assertEquals(50, AppRun.backend.user(me).get("golds").getAsInt());

        for (int i = 0; i < 3 && !(run.current instanceof com.norvadex.needou.mvp.ui.activity.MainActivity); i++) {
            run.back(); // the day's teen-mode prompt
        }
        V2TIMLocalServer.send(her.id, me, null, V2TIMManager.getMessageManager().createTextMessage("你好"));
        run.tap(run.current.getString(R.string.nv_message));
        run.waitFor(Duration.ofSeconds(1)); // the list's pull-down plays
        MessagingSteps.openChat(run, "Lily");
        AppRun.backend.chatPacket(me, MessagingSteps.giftId(her, "棒棒糖"));
        run.waitFor(Duration.ofSeconds(1));
        assertTrue(run.describe(), run.current instanceof RedPacketActivity);
        run.tap(run.current.getString(R.string.redPacket_btn));
        run.settle();
        assertTrue(run.describe(), run.current instanceof ChatC2CActivity);
        assertTrue(AppRun.backend.user(her.id).get("points").getAsInt() > 0); // the gift reached her, paid before
        assertEquals(50, AppRun.backend.user(me).get("golds").getAsInt());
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
