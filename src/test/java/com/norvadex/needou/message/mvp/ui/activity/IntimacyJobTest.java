package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.ui.adapter.IntimacyAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgHeartConfirmData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * J21: the intimacy screen shows the degrees the backend counts between two users (the gifts sent
 * between them) against the level table; a heart pairing is confirmed for the checked users
 * (none checked is refused by the screen) through /user/confirm-heart. The app is started from its
 * launcher and the screens are opened through its routes, with the extras the chat and the IM
 * notice give them.
 */
@RunWith(RobolectricTestRunner.class)
public class IntimacyJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void intimacyCountsTheGiftsAndAHeartPairingIsConfirmed() throws Exception {
        UserCache partner = LoginTestSession.logIn("13900000121");
        UserCache other = LoginTestSession.logIn("13900000122");
        UserCache me = LoginTestSession.logIn("13900000021");
        String order = LoginTestSession.post("/ali/make-preorder", "item_id", listed("/gold/list-v3", "golds", "60"))
                .get("orderId").getAsString();
        AppRun.backend.payOrder(order);
        LoginTestSession.post("/gift/send", "toUserId", partner.getId(), "giftId", listed("/gift/list", "title", "爱心"));

        AppRun run = new AppRun();
        LoginUserService.getInstance().setAutoLogin(true); // a user who logged in on this phone before
        DeviceService.setIsFirstStart(RuntimeEnvironment.getApplication(), false);
        run.launch();
        ARouter.getInstance().build("/message/intimacy_activity").withString("user_id", partner.getId())
                .withDouble("mQmdValue", 52.0).navigation(run.current);
        run.settle();
        run.follow();
        IntimacyAdapter levels = (IntimacyAdapter) ((RecyclerView) run.current.findViewById(R.id.recyclerview)).getAdapter();
        assertEquals(52f, levels.intimacy, 0f);
        assertEquals(4, levels.getData().size());

        ArrayList<CustomMsgHeartConfirmData> users = new ArrayList<>();
        for (UserCache u : new UserCache[]{partner, other}) {
            users.add(new Gson().fromJson("{\"userId\":\"" + u.getId() + "\",\"timeType\":\"1\"}", CustomMsgHeartConfirmData.class));
        }
        ARouter.getInstance().build("/message/cardiac_success").withSerializable("object", users).navigation(run.current);
        run.settle();
        run.follow();
        RecyclerView rows = run.current.findViewById(R.id.recyclerView);
        CheckBox first = rows.getChildAt(0).findViewById(R.id.checkbox);
        CheckBox second = rows.getChildAt(1).findViewById(R.id.checkbox);
        first.performClick();
        second.performClick();
        run.tap(run.current.getString(R.string.btn_confirm));
        assertEquals(run.current.getString(R.string.tips_cardiac_chat), ShadowToast.getTextOfLatestToast());
        assertFalse(run.current.isFinishing());

        second.performClick();
        android.app.Activity cardiac = run.current;
        run.tap(run.current.getString(R.string.btn_confirm));
        assertTrue(cardiac.isFinishing());
        assertEquals("[\"" + other.getId() + "\"]", AppRun.backend.heartPairs(me.getId()).toString());
    }

    /** The id of the item of a list path (a top-up, a gift) whose key has the value. */
    private static String listed(String path, String key, String value) throws Exception {
        String answer = new OkHttpClient().newCall(new Request.Builder().url(AppRun.backend.baseUrl() + path)
                .post(new FormBody.Builder().build()).build()).execute().body().string();
        for (JsonElement item : JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("data")) {
            if (value.equals(item.getAsJsonObject().get(key).getAsString())) {
                return item.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no " + value + " in " + path);
    }
}
