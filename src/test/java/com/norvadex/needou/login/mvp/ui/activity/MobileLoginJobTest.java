package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginSteps;
import com.norvadex.needou.login.R;
import com.norvadex.needou.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import core.framework.arch.util.PasswordEncoder;

/**
 * J03: a user with a password logs in by it from the start: the log-in page's phone entry, the
 * switch to password log-in, a wrong password refused, then the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginJobTest {

    @Test
    public void passwordLogsTheUserIn() throws Exception {
        AppRun.startBackend();
        String me = AppRun.backend.account("13900000203", "阿青", 1);
        AppRun.backend.password("13900000203", PasswordEncoder.encode("pass2003"));
        AppRun run = new AppRun();
        run.launch();
        run.tap("Agree");
        run.tap(run.current.findViewById(R.id.checkbox));
        run.tap(run.current.findViewById(R.id.ll_mobile_login));
        run.tap("密码登录");
        run.type(R.id.etPhone, "13900000203");
        run.type(R.id.etPassword, "pass2004");
        run.tap(run.current.findViewById(R.id.btnLogin));
        LoginSteps.settleUntil(run, () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        run.type(R.id.etPassword, "pass2003");
        List<Class<?>> shown = LoginSteps.screensShown(run);
        run.tap(run.current.findViewById(R.id.btnLogin));
        LoginSteps.settleUntil(run, () -> shown.contains(MainActivity.class));
        assertTrue(run.describe(), shown.contains(MainActivity.class));
        assertEquals(me, LoginUserService.getInstance().getId());

        // the start's prompts closed, back on the main screen leaves the app: no log-in page under it
        for (int i = 0; i < 3 && !(run.current instanceof MainActivity); i++) {
            run.back();
        }
        run.back();
        assertTrue(run.describe(), run.current instanceof MainActivity && run.current.isFinishing());
    }

    /** A Hong Kong number (eight digits) gets its SMS code once the country is picked. */
    @Test
    public void anotherCountrysNumberGetsItsCode() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.launch();
        run.tap("Agree");
        run.tap(run.current.findViewById(R.id.checkbox));
        run.tap(run.current.findViewById(R.id.ll_mobile_login));
        run.tap(run.current.findViewById(R.id.tvCountryCode));
        run.tap("中国香港");
        assertTrue(run.describe(), run.texts().contains("+852"));
        run.type(R.id.etPhone, "51230204");
        run.tap(run.current.findViewById(R.id.codeTextView));
        assertNotNull(AppRun.backend.lastSmsCode("51230204"));
        run.close(); // the code button's countdown goes with the page
    }
}
