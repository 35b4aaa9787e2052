package com.norvadex.needou.user.mvp.ui.activity.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/**
 * J53: the main screen's start shows the day's teen-mode prompt. From Mine's settings a man turns
 * teen mode on: a second guardian password that differs is refused, the same four digits twice
 * set it and teen mode opens; the app's next start goes into teen mode; leaving it asks for the
 * password: a wrong one is refused, the right one goes back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildModeJobTest {

    @Test
    public void guardianPasswordIsSetAndChecked() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        Set<String> shown = new HashSet<>();
        run.onScreen = r -> shown.add(r.current.getClass().getSimpleName());
        run.logInFromStart("13900005301", 1);
        assertTrue(shown.toString(), shown.contains("ChildModelDialogActivity"));

        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap("设置");
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.op_child_model));
        run.tap("开启青少年模式");
        enter(run, "1234");
        enter(run, "4321");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        enter(run, "1234");
        assertTrue(run.describe(), run.current instanceof ChildModelOpenStatusActivity);

        run.launch(); // the app started again
        assertTrue(run.describe(), run.current instanceof ChildModelOpenStatusActivity);
        run.tap("关闭青少年模式");
        enter(run, "9999");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        enter(run, "1234");
        assertTrue(run.describe(), run.current instanceof MainActivity);
    }

    /** Types the digits on the password page shown and taps OK. */
    private static void enter(AppRun run, String digits) {
        run.type(com.norvadex.needou.user.R.id.et_password, digits);
        run.tap("确定");
    }
}
