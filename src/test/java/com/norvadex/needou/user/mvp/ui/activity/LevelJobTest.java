package com.norvadex.needou.user.mvp.ui.activity;

import static com.norvadex.needou.user.mvp.ui.fragment.MineJobTest.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J50: a woman given a 520-coin gift goes from Mine's price settings to "how to raise my price":
 * her charm page (/user/info) shows her charm 520, level 2 and the 480 still needed for level 3,
 * with the bar filled to match.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelJobTest {

    @Test
    public void charmLevelFollowsGiftsReceived() throws Exception {
        AppRun.startBackend();
        String her = AppRun.backend.account("13900005002", "用户5002", 2);
        AppRun.Phone him = AppRun.phone("13900005001", 1);
        String order = him.post("/ali/make-preorder", "item_id", listed(him, "/gold/pop-up-list", "golds", "980"))
                .getAsJsonObject().get("orderId").getAsString();
        AppRun.backend.payOrder(order);
        him.post("/gift/send", "toUserId", her, "giftId", listed(him, "/gift/list", "title", "跑车"));

        AppRun run = new AppRun();
        run.logInFromStart("13900005002", 2);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap("收费设置");
        run.tap("如何提升价格");

        CharmLevelActivity charm = (CharmLevelActivity) run.current;
        assertEquals("520", charm.charmValueText.getText().toString());
        assertEquals("LV.2", charm.levelText.getText().toString());
        assertTrue(run.describe(), run.texts().contains(charm.getString(com.norvadex.needou.user.R.string.next_level_difference, "480")));
        assertEquals(1000, charm.progressBar.getMax());
        assertEquals(520, charm.progressBar.getProgress());
    }
}
