package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J08: a logged-in user changes her log-in phone from Mine, settings, account and security: a
 * number too short is refused, the new number gets the code, the account moves to it and the app
 * asks her to log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneJobTest {

    @Test
    public void accountMovesToTheNewNumber() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900000208", 1);
        String me = LoginUserService.getInstance().getId();
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(R.id.optionSetting));
        run.tap(run.current.findViewById(R.id.layoutAccountSecurity));
        run.tap(run.current.findViewById(R.id.ov_modify_phone));
        run.type(R.id.et_phone, "1370000020");
        run.tap("获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        run.type(R.id.et_phone, "13700000208");
        run.tap("获取验证码");
        assertNotNull(run.describe(), run.find(((TextView) run.current.findViewById(R.id.tv_get_code)).getText().toString())); // its countdown reads
        run.type(R.id.et_code, AppRun.backend.lastSmsCode("13700000208"));
        run.tap("确定");
        LoginSteps.settleUntil(run, () -> run.current instanceof LoginActivity);
        assertEquals("13700000208", AppRun.backend.user(me).get("mobile").getAsString());
        assertEquals(run.describe(), LoginActivity.class, run.current.getClass());
    }
}
