package com.norvadex.live.mvp.ui.activity.c2c;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.norvadex.live.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginService;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.message.mvp.ui.widget.RadarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import razerdp.basepopup.BasePopupWindow;

import app.call.session.CallTimerManager;

/**
 * J28: the random video match page (built directly while the start does not reach it yet): the rule
 * popup's confirm starts the match, whose cycle asks /spring/video/videoMatch on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMatchJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void confirmingTheRuleStartsMatching() throws Exception {
        UserCache user = LoginTestSession.logIn("13900000028");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppRun run = new AppRun();
        VideoMatchActivity page = Robolectric.buildActivity(VideoMatchActivity.class).setup().get();
        run.current = page;
        run.settle();

        // The first time, the rule popup comes first and nothing is asked yet.
        assertFalse(AppRun.backend.waitingToMatch(user.getId()));
        BasePopupWindow rule = page.rulePopup;
        assertTrue(rule.isShowing());
        rule.findViewById(R.id.btnMatch).performClick();
        for (int i = 0; i < 40 && !AppRun.backend.waitingToMatch(user.getId()); i++) {
            run.settle();
        }
        assertTrue(AppRun.backend.waitingToMatch(user.getId()));
        assertTrue(((RadarView) page.findViewById(R.id.radarView)).isRunning());
        assertTrue(LoginService.isShowVideoMatchRule(app));

        page.onBackPressed();
        CallTimerManager.getInstance().stopMatchCycle();
    }
}
