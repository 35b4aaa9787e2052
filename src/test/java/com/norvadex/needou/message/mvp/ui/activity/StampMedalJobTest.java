package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;


import app.jsbridge.RouteNavigator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginTestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * J24, medals and stamps: the recharge page's medal dialog shows the backend's medals (the arrow
 * turns to the next one); a stamp the user puts on another user (what the gift panel's seal send
 * posts) costs the seal's price.
 */
@RunWith(RobolectricTestRunner.class)
public class StampMedalJobTest {

    @Test
    public void theMedalsShowAndAStampIsPaid() throws Exception {
        AppRun.startBackend();
        AppRun.logIn("medal-stamp-24");
        String me = LoginUserService.getInstance().getId();
        AppRun run = new AppRun();
        run.launch();

        // The dialog over a page of its own (the start may have put another screen over the main one).
        run.current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YiQiBaseDialogFragment<?> medals = RouteNavigator.getDialogByPath(run.current, "/user/medel_show_dialog_fragment");
        medals.show(((FragmentActivity) run.current).getSupportFragmentManager(), "medal");
        waitFor(run, () -> run.texts().contains("充值6元套餐，有效时长增加30天"));
        assertTrue(run.describe(), run.texts().contains("青铜勋章"));
        medals.getDialog().findViewById(com.norvadex.needou.user.R.id.iv_next).performClick();
        run.settle();
        assertTrue(run.describe(), run.texts().contains("充值30元套餐，有效时长增加90天"));
        medals.dismiss();
        run.settle();

        // The seal send (what the gift panel's seal dialog posts) is paid from the user's golds.
        AppRun.backend.payOrder(LoginTestSession.post("/ali/make-preorder", "item_id", idOf("/gold/pop-up-list", "golds", "60"))
                .get("orderId").getAsString());
        LoginTestSession.post("/spring/friend/user_seal/send", "pwd", idOf("/spring/friend/user_seal/list", "title", "爱心章"),
                "sourceUserId", "100001", "giftCategory", "2", "chatId", "oneToOne", "unitPriceGold", "", "sealName", "");
        assertEquals(8, AppRun.backend.user(me).get("golds").getAsInt()); // 60 less the seal's 52
    }

    /** The id of the item of a backend list whose field has this value. */
    private static String idOf(String path, String field, String value) throws Exception {
        String answer = new OkHttpClient().newCall(new Request.Builder().url(AppRun.backend.baseUrl() + path)
                .header("access-token", LoginUserService.getInstance().getToken()).build()).execute().body().string();
        JsonArray items = JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("data");
        for (JsonElement item : items) {
            if (value.equals(item.getAsJsonObject().get(field).getAsString())) {
                return item.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError(value + " not in " + items);
    }

    private static void waitFor(AppRun run, BooleanSupplier condition) {
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
            run.settle();
        }
        assertTrue(run.describe(), condition.getAsBoolean());
    }
}
