package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.MessagingSteps;
import com.norvadex.needou.message.R;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * J21, from the start: the other user's profile (from the chat) invites her to upload her WeChat,
 * and the backend tells her in her chat; a video call offered in the chat comes with the two's
 * intimacy (/spring/video/getPriceList), from her gifts; the chat's heart opens the intimacy page
 * with the other user's name (the backend's intimacy rules); a heart match the app's server pushes over IM (1460)
 * opens the heart pairing with every user ticked, and the pairing confirmed for those left ticked
 * is kept by the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class IntimacyJobTest {

    @Test
    public void theHeartShowsTheIntimacyAndAHeartPairingIsConfirmed() throws Exception {
        AppRun.startBackend();
        AppRun.Phone mia = AppRun.phone("13900000121", 2);
        mia.post("/user/update-other", "nickname", "Mia");
        String me = AppRun.backend.account("13900000021", "me", 1);
        String jade = AppRun.backend.account("13900000321", "Jade", 2);
        V2TIMLocalServer.send(mia.id, me, null, V2TIMManager.getMessageManager().createTextMessage("你好"));
        AppRun run = new AppRun();
        run.logInFromStart("13900000021", 1);
        MessagingSteps.openChat(run, "Mia");
        run.tap(run.current.findViewById(com.norvadex.needou.R.id.toolbarLeftIcon)); // her profile
        run.back(); // the day's tips to complete his own profile, shown over hers
        run.tap("点击邀请上传"); // the WeChat exchange: she is asked to upload hers, told in her chat
        assertTrue(new String(V2TIMLocalServer.lastMessage(mia.id, me).getCustomElem().getData(),
                StandardCharsets.UTF_8).contains("邀请你上传微信"));
        for (int i = 0; i < 3 && !(run.current instanceof ChatC2CActivity); i++) {
            run.back(); // back to the chat
        }

        // The server's tip in their chat offers a video call: its price comes with the two's
        // intimacy, the golds of the gifts between them (none, then her 10-gold gift).
        String tip = "{\"text\":\"她想和你视频聊聊，{call}\",\"toUsers\":\"" + me + "\",\"cursor\":[{\"type\":1,"
                + "\"link\":\"videoCall\",\"key\":\"{call}\",\"value\":\"发起视频通话\"}]}";
        com.google.gson.JsonObject offer = new com.google.gson.JsonObject();
        offer.addProperty("type", 1301);
        offer.addProperty("custom_data", tip);
        V2TIMLocalServer.send(mia.id, me, null,
                V2TIMManager.getMessageManager().createCustomMessage(offer.toString().getBytes(StandardCharsets.UTF_8)));
        run.settle();
        for (int intimacy : new int[]{0, 10}) {
            if (intimacy > 0) {
                MessagingSteps.topUp(mia, 60);
                com.google.gson.JsonObject gift = new com.google.gson.JsonObject(); // her app's gift message
                gift.addProperty("type", 1101);
                gift.addProperty("custom_data", "{\"gift_id\":\"" + MessagingSteps.giftId(mia, "棒棒糖")
                        + "\",\"give_user_id\":\"" + me + "\",\"nums\":\"1\",\"giftName\":\"棒棒糖\"}");
                V2TIMLocalServer.send(mia.id, me, null,
                        V2TIMManager.getMessageManager().createCustomMessage(gift.toString().getBytes(StandardCharsets.UTF_8)));
                run.settle();
                assertTrue(run.describe(), run.texts().contains("10.0℃")); // the open chat's ℃ follows the gift
            }
            MessagingSteps.tapText(run, (android.widget.TextView) run.find("她想和你视频聊聊，发起视频通话"), "发起视频通话");
            assertEquals(run.describe(), intimacy, ((ChatC2CActivity) run.current).intimacy, 0);
            run.tap("取消");
        }

        run.tap(run.current.findViewById(R.id.frameLayout)); // the heart: the rules are asked, then the page opens
        assertTrue(run.describe() + run.current.getIntent().getExtras(),
                String.valueOf(run.current.getIntent().getExtras()).contains("Mia"));

        com.google.gson.JsonObject push = new com.google.gson.JsonObject();
        push.addProperty("type", 1460);
        push.addProperty("custom_data", "[{\"userId\":\"" + mia.id + "\",\"nickname\":\"Mia\",\"timeType\":\"1\"},"
                + "{\"userId\":\"" + jade + "\",\"nickname\":\"Jade\",\"timeType\":\"1\"}]");
        V2TIMLocalServer.send("administrator", me, null,
                V2TIMManager.getMessageManager().createCustomMessage(push.toString().getBytes(StandardCharsets.UTF_8)));
        run.settle();
        run.follow();
        assertTrue(run.describe(), run.current instanceof CardiacSuccessActivity);
        run.tap("Jade"); // her row unticks her
        assertTrue(box(run, "Mia").isChecked() && !box(run, "Jade").isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a moment after the last tap
        run.tap(run.current.getString(R.string.btn_confirm));
        assertEquals(run.describe() + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), "[\"" + mia.id + "\"]", AppRun.backend.heartPairs(me).toString());
    }

    /** The check box of the pairing row that shows this name. */
    private static android.widget.CheckBox box(AppRun run, String name) {
        android.view.View row = run.find(name);
        while (row.findViewById(R.id.checkbox) == null) {
            row = (android.view.View) row.getParent();
        }
        return row.findViewById(R.id.checkbox);
    }
}
