package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.message.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rating after a call (J26's Evaluation screen): satisfied, with a picked tag, is posted to
 * /spring/video/submit-appraise for the other side, and the screen then offers its gifts. The app
 * is started from its launcher and the screen opened through its route with the extras the call
 * screen gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void aSatisfiedRatingWithATagIsPosted() throws Exception {
        UserCache partner = LoginTestSession.logIn("13900000126");
        LoginTestSession.logIn("13900000026");
        AppRun run = new AppRun();
        LoginUserService.getInstance().setAutoLogin(true); // a user who logged in on this phone before
        DeviceService.setIsFirstStart(RuntimeEnvironment.getApplication(), false);
        run.launch();
        ARouter.getInstance().build("/message/evaluation").withString("id", partner.getId())
                .withString("param_time", "01:00").withString("param_room_id", "r1").navigation(run.current);
        run.settle();
        run.follow();

        run.current.findViewById(R.id.iv_stop1_eva_satisfy).performClick();
        run.tap("声音好听");
        run.current.findViewById(R.id.ll_submit).performClick();
        run.settle();

        JsonObject rating = AppRun.backend.appraisals(partner.getId()).get(0).getAsJsonObject();
        assertEquals(1, rating.get("attitude").getAsInt());
        assertEquals("1", rating.get("tag_ids").getAsString());
        assertEquals(View.VISIBLE, run.current.findViewById(R.id.gift_panel).getVisibility());
    }
}
