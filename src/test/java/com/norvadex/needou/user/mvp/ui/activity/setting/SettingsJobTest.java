package com.norvadex.needou.user.mvp.ui.activity.setting;

import static com.norvadex.needou.user.UserScreens.data;
import static com.norvadex.needou.user.UserScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J52: the privacy page (/user/setting_privacy) hides the user's gifts (/user/yinsi-config keeps
 * it); the permission page lists the permissions the app asks for; the feedback page (/user/setting_feedback) refuses an empty text, then sends one
 * (/feedback/add) and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void privacyIsKeptAndFeedbackSent() throws Exception {
        LoginTestSession.logIn("13900000052");
        AppRun run = new AppRun();
        PrivacyActivity privacy = open(run, ARouter.getInstance().build("/user/setting_privacy"));
        privacy.giftBox.performClick();
        run.settle();
        assertEquals("2", data("/user/yinsi-config").getAsJsonObject().get("hide_your_gifts").getAsString());

        PermissionSetActivity permissions = open(run, ARouter.getInstance().build("/user/permission_set"));
        assertTrue(run.describe(), run.texts().contains(permissions.getString(R.string.permission_locaiton_title)));

        FeedbackActivity feedback = open(run, ARouter.getInstance().build("/user/setting_feedback").withString("action", "feedback"));
        feedback.submitView.performClick();
        assertEquals(feedback.getString(R.string.content_cannot_empty), ShadowToast.getTextOfLatestToast());
        feedback.contentEditText.setText("The voice room list loads slowly");
        Thread.sleep(1100); // the button takes one tap a second
        feedback.submitView.performClick();
        run.settle();
        assertEquals(feedback.getString(R.string.success_submit), ShadowToast.getTextOfLatestToast());
    }
}
