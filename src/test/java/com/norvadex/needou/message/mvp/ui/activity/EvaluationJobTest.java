package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.message.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rating after a call (J26's Evaluation screen): satisfied, with a picked tag, is posted to
 * /spring/video/submit-appraise for the other side, and the screen then offers its gifts. The
 * screen is built directly (the call screens that open it are not in the build yet).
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class)
                .putExtra("id", partner.getId()).putExtra("param_time", "01:00").putExtra("param_room_id", "r1");
        run.current = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        run.settle();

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
