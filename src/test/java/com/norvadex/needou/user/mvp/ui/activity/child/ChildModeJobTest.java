package com.norvadex.needou.user.mvp.ui.activity.child;

import static com.norvadex.needou.user.UserScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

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
 * J53: the user turns teen mode on (/user/child_model_no_open_activity): a too short guardian
 * password and a second entry that differs are refused; the same four digits twice set it, and
 * teen mode opens (/user/child_model_open_activity). Leaving it asks for the password: a wrong one
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildModeJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void guardianPasswordIsSetAndChecked() throws Exception {
        LoginTestSession.logIn("13900000053");
        AppRun run = new AppRun();
        Activity off = open(run, ARouter.getInstance().build("/user/child_model_no_open_activity"));
        off.findViewById(R.id.tv_open_child_mode).performClick();
        run.settle();
        run.follow();
        enter(run, "12");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        enter(run, "1234");
        run.follow();
        enter(run, "4321");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        enter(run, "1234");
        run.follow();
        assertTrue(run.describe(), run.current instanceof ChildModelOpenStatusActivity);

        open(run, ARouter.getInstance().build("/user/child_model_input_password_activity").withInt("action", 3));
        enter(run, "9999");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    /** Types the digits on the password page shown and taps OK (one tap a second, as the button takes them). */
    private static void enter(AppRun run, String digits) throws InterruptedException {
        Thread.sleep(1100);
        ((EditText) run.current.findViewById(R.id.et_password)).setText(digits);
        run.current.findViewById(R.id.tv_ok).performClick();
        run.settle();
    }
}
