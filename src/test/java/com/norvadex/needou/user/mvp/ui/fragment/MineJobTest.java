package com.norvadex.needou.user.mvp.ui.fragment;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J43: a woman opens the app and her Mine tab shows her as /user/base-info answers (name, id)
 * and the star level that the gifts she was given earned her (/star-level/get-level).
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    @Test
    public void mineShowsTheUserAndTheLevelHerGiftsEarned() throws Exception {
        AppRun.startBackend();
        String her = AppRun.backend.account("13900004302", "用户4302", 2);
        // a man tops up 980 golds and sends her a sports car (520): charm 520, level 2 (from 500)
        AppRun.Phone him = AppRun.phone("13900004301", 1);
        String order = him.post("/ali/make-preorder", "item_id", listed(him, "/gold/pop-up-list", "golds", "980"))
                .getAsJsonObject().get("orderId").getAsString();
        AppRun.backend.payOrder(order);
        him.post("/gift/send", "toUserId", her, "giftId", listed(him, "/gift/list", "title", "跑车"));

        AppRun run = new AppRun();
        run.logInFromStart("13900004302", 2);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit

        assertTrue(run.describe(), run.texts().contains("用户4302"));
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.endsWith(her)));
        assertTrue(run.describe(), run.texts().contains("Lv.2"));
        assertTrue(run.describe(), run.texts().contains("升级Lv.3（可获得奖励)"));
    }

    /** The id of the item of a list path whose key has the value. */
    public static String listed(AppRun.Phone phone, String path, String key, String value) throws Exception {
        for (JsonElement item : phone.post(path).getAsJsonArray()) {
            if (value.equals(item.getAsJsonObject().get(key).getAsString())) {
                return item.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no " + key + "=" + value + " in " + path);
    }
}
