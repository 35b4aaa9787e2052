package com.norvadex.needou.user.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.index.R;
import com.norvadex.needou.message.MessagingSteps;
import com.tencent.imsdk.v2.V2TIMLocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * J13: from the start, a man searches a woman's ID on the home tab's filter and her profile opens
 * with her name and intro (/user/home-page, /user/info); the visit is recorded (/user/add-read-log),
 * and she sees him among her visitors (/user/read-log). J19 from the profile: its gift wall
 * (/gift/list) lists the gifts, one she was given lit; a gift cell's popup sends her that gift
 * (/gift/bestow-gift, then its IM message, not charged twice) and the wall lights it; a send the
 * app stops at the pay dialog lets no later gift through unpaid. The bottom bar greets her, then
 * opens the gift panel (Send gift).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void profileOpensAndTheVisitIsSeenByHer() throws Exception {
        AppRun.backend.account("13900000113", "Willow", 2);
        AppRun.Phone willow = AppRun.phone("13900000113", 2);
        willow.post("/user/update-other", "intro", "Hiking on weekends");
        willow.post("/user-album/add", "url", "/files/album-willow.png");
        AppRun.Phone other = AppRun.phone("13900000013", 1); // his other phone: a top-up, a rose for her
        MessagingSteps.topUp(other, 60);
        other.post("/gift/bestow-gift", "toUserId", willow.id, "giftId", MessagingSteps.giftId(other, "玫瑰"), "count", "1");
        AppRun run = new AppRun();
        run.logInFromStart("13900000013", 1);

        searchId(run, willow.id);
        run.back(); // the day's tips to complete his own profile, shown over hers

        assertTrue(run.describe(), run.current instanceof UserDetailActivity);
        assertTrue(run.describe(), run.texts().contains("Willow"));
        assertTrue(run.describe(), run.texts().toString().contains("Hiking on weekends"));
        JsonArray visitors = willow.post("/user/read-log", "type", "1").getAsJsonObject().getAsJsonArray("list");
        assertEquals(1, visitors.size());
        assertEquals(LoginUserService.getInstance().getId(), visitors.get(0).getAsJsonObject().get("user_id").getAsString());
        // Her album's photo shows on her profile.
        assertTrue(run.describe(), run.current.findViewById(com.norvadex.needou.user.R.id.layout_album).isShown());

        // The gift wall: the rose lit, one of the four gifts, on the screen with its title; a
        // lollipop (10 golds) from its popup, whose quantity list lies above it, all its rows read.
        assertTrue(run.describe(), run.texts().contains("我们一起点亮的礼物（1/4)"));
        int[] title = new int[2];
        int[] cell = new int[2];
        run.find("我们一起点亮的礼物（1/4)").getLocationOnScreen(title);
        run.find("跑车").getLocationOnScreen(cell);
        assertTrue(cell[1] + run.find("跑车").getHeight() - title[1] <= run.current.getWindow().getDecorView().getHeight());
        run.tap("棒棒糖");
        run.tap("Quantity: 1");
        assertTrue(run.describe(), run.texts().containsAll(java.util.Arrays.asList("1314 (lifetime)", "Quantity: 1", "赠送")));
        run.tap("1 (one)");
        run.tap("赠送");
        assertEquals(49, AppRun.backend.user(other.id).get("golds").getAsInt());
        assertEquals(11, AppRun.backend.user(willow.id).get("points").getAsInt());
        byte[] gift = V2TIMLocalServer.lastMessage(willow.id, other.id).getCustomElem().getData();
        assertTrue(new String(gift, StandardCharsets.UTF_8).contains("棒棒糖")); // the gift's IM message
        assertTrue(run.describe(), run.texts().contains("我们一起点亮的礼物（2/4)"));

        // A sports car (520) paid by /gift/bestow-gift while his app still counts his golds before
        // the top-up: the app stops at the pay dialog and sends no message.
        MessagingSteps.topUp(other, 2980);
        run.tap("跑车");
        run.tap("赠送");
        assertEquals(2509, AppRun.backend.user(other.id).get("golds").getAsInt());
        run.back(); // the pay dialog
        run.back(); // the ad offer after it
        // The bar greets her, then reads Send gift and opens the gift panel, whose sports car is
        // charged (the stopped send lets nothing through).
        run.tap("User accost");
        // The bar takes a tap a second after its last by System.currentTimeMillis (the JVM's
        // clock in the app's code, which AppRun's pace does not move).
        Thread.sleep(1000);
        run.tap("Send gift");
        assertTrue(run.describe(), run.texts().contains("Knapsack"));
        run.tap("跑车");
        run.tap("赠送");
        assertEquals(1989, AppRun.backend.user(other.id).get("golds").getAsInt());
        gift = V2TIMLocalServer.lastMessage(willow.id, other.id).getCustomElem().getData();
        assertTrue(new String(gift, StandardCharsets.UTF_8).contains("跑车"));
    }

    /** On the home tab: the filter, the ID typed, confirm. */
    public static void searchId(AppRun run, String id) {
        run.tap("筛选");
        run.type(R.id.etFilterId, id);
        run.tap(run.current.getString(R.string.btn_confirm));
    }
}
