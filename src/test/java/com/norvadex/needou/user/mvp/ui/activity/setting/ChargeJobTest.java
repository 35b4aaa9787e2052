package com.norvadex.needou.user.mvp.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.norvadex.live.LiveSteps;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J30: a woman sets her video call price on Charge (Mine, set price): the price she chose is what a
 * man calling her is asked (/spring/video/getPriceList), and Charge opened again shows it, video
 * calls still on (an open of the page reads the settings without changing them).
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeJobTest {

    @Test
    public void theVideoPriceSetOnChargeIsWhatACallerIsAsked() throws Exception {
        AppRun run = new AppRun();
        AppRun.startBackend();
        AppRun.Phone him = AppRun.phone("13900003001", 1);
        LiveSteps.topUp(him, 60);
        AppRun.Phone me = LiveSteps.logIn(run, "13900003002", 2);

        openCharge(run);
        LiveSteps.tap(run, String.format(run.current.getString(R.string.video_price), "60"));
        LiveSteps.tap(run, "确定"); // the first paid tier, 30 golds
        LiveSteps.await(run, () -> run.find(String.format(run.current.getString(R.string.video_price), "30")) != null);

        JsonObject asked = him.post("/spring/video/getPriceList", "toUserId", me.id).getAsJsonObject();
        assertEquals("30", asked.get("videoPrice").getAsString());
        assertTrue(asked.get("canVideoCall").getAsBoolean());

        run.back(); // back on the main screen
        openCharge(run);
        assertTrue(((ChargeActivity) run.current).videoCheckBox.isChecked());
        assertTrue(run.describe(), run.find(String.format(run.current.getString(R.string.video_price), "30")) != null);
    }

    private static void openCharge(AppRun run) throws Exception {
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        LiveSteps.tap(run, run.current.findViewById(R.id.ll_set_price));
        LiveSteps.await(run, () -> run.current instanceof ChargeActivity && run.find("视频通话") != null);
    }
}
