package com.norvadex.needou.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.message.MessagingSteps;
import com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import app.chat.linkhandler.SvgaGiftPlayer;

/**
 * J61, headlines (头条), from the start: the chat's gift panel tells how many of a gift reach a
 * headline (the app config's thresholds); a man's send of that many 爱心 is a headline, which the
 * main screen's heartbeat (every 30 s) brings to the woman's open chat, once.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadlinesJobTest {

    @Test
    public void aGiftReachingTheThresholdIsAHeadlineInHerOpenChat() throws Exception {
        AppRun.startBackend();
        AppRun.Phone leo = AppRun.phone("13900006101", 1);
        leo.post("/user/update-other", "nickname", "Leo");
        String me = AppRun.backend.account("13900006102", "Ann", 2);
        V2TIMLocalServer.send(leo.id, me, null, V2TIMManager.getMessageManager().createTextMessage("你好"));
        AppRun run = new AppRun();
        run.logInFromStart("13900006102", 2);
        ChatC2CActivity chat = (ChatC2CActivity) MessagingSteps.openChat(run, "Leo");
        run.tap(run.current.findViewById(com.tencent.qcloud.tim.uikit.R.id.iv_gift_btn));
        run.tap("爱心"); // 52 golds; the normal headline's 520
        run.waitFor(java.time.Duration.ofMillis(250)); // the panel tells one tap from a double tap
        assertEquals("爱心：打赏/连送10个可上普通头条", chat.giftInputFragment.tipText.getText().toString());

        MessagingSteps.topUp(leo, 980);
        com.google.gson.JsonObject gift = new com.google.gson.JsonObject(); // his app's gift message: ten 爱心
        gift.addProperty("type", 1101);
        gift.addProperty("custom_data", "{\"gift_id\":\"" + MessagingSteps.giftId(leo, "爱心")
                + "\",\"give_user_id\":\"" + me + "\",\"nums\":\"10\",\"giftName\":\"爱心\"}");
        V2TIMLocalServer.send(leo.id, me, null,
                V2TIMManager.getMessageManager().createCustomMessage(gift.toString().getBytes(StandardCharsets.UTF_8)));
        // no settle here: a beat due now would play the headline through inside it, unseen

        String text = "Leo 送给 " + AppRun.backend.user(me).get("nickname").getAsString() + " 爱心x10";
        assertEquals(text, playedHeadline(chat.chatPresenter, 65_000)); // a beat comes within 30 s; a loaded machine's answer takes a while
        run.settle(); // it plays through
        assertNull("a later heartbeat brings it no second time", playedHeadline(chat.chatPresenter, 35_000));
    }

    /**
     * The text of the headline that plays in the chat within this time (ms of the
     * machine's time: the timer's), caught while it plays; null if none does.
     */
    private static String playedHeadline(SvgaGiftPlayer player, int time) throws InterruptedException {
        for (int waited = 0; waited < time; ) { // ms (the app's clock stands still meanwhile)
            if (player.svgaImageView.isAnimating() && !player.headlineQueue.isEmpty()) {
                for (SvgaGiftPlayer.SvgaAnimTask.SvgaParamItem param : player.headlineQueue.getFirst().getParams()) {
                    if ("wz".equals(param.getKey())) {
                        return param.getContent();
                    }
                }
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
                waited += 20;
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        return null;
    }
}
