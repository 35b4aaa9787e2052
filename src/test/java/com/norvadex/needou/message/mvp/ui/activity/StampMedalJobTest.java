package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.mvp.ui.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J24, medals and stamps: the man tops up the package that carries the bronze medal (on his other
 * phone): his app shows the medal won. In his chat with a woman, the gift panel's seal page offers
 * the seals; tapping one asks its price, and its dialog's Seal puts it on her: its price comes off
 * his golds and the stamp comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class StampMedalJobTest {

    @Test
    public void aToppedUpMedalShowsAndASealFromTheGiftPanelIsPaid() throws Exception {
        AppRun.startBackend();
        AppRun.Phone her = AppRun.phone("13900002401", 2);
        AppRun.Phone hisOtherPhone = AppRun.phone("13900002402", 1);
        AppRun run = new AppRun();
        MainActivity main = (MainActivity) run.logInFromStart("13900002402", 1);

        String item = hisOtherPhone.post("/gold/pop-up-list").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        AppRun.backend.payOrder(hisOtherPhone.post("/ali/make-preorder", "item_id", item).getAsJsonObject().get("orderId").getAsString());
        for (int i = 0; i < 10 && !(run.current instanceof HonorMedalActivity); i++) { // the IM message comes in
            run.settle();
            run.follow();
        }
        assertTrue(run.describe(), run.current instanceof HonorMedalActivity);
        assertTrue(run.describe(), run.texts().contains("充值6元套餐，有效时长增加30天"));
        run.tap(run.current.findViewById(com.norvadex.needou.message.R.id.ivMedalClose));

        run.tap(main.tabViews[3]);
        V2TIMLocalServer.send(her.id, LoginUserService.getInstance().getId(), null,
                V2TIMManager.getMessageManager().createTextMessage("你好呀"));
        run.settle();
        run.tap("你好呀"); // her conversation
        run.tap(run.current.findViewById(com.tencent.qcloud.tim.uikit.R.id.iv_gift_btn));
        run.tap(run.current.getString(com.norvadex.needou.message.R.string.seal));
        run.tap("爱心章");
        run.tap(run.current.getString(com.norvadex.needou.message.R.string.seal)); // the seal dialog's button
        assertEquals(60 - 52, AppRun.backend.user(LoginUserService.getInstance().getId()).get("golds").getAsInt());
        assertTrue(run.describe(), run.current instanceof StampActivity);
    }
}
