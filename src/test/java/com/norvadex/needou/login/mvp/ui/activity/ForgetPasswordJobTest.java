package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvadex.needou.app.AppRun;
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
 * J04: a user who forgot her password, from the start's log-in page: the number typed on the
 * forgot-password page gets the code; the agreement forgotten first; the new password is kept and
 * she is logged in. Settings' account and security offer the password change; from Mine she sets
 * a password again with a code sent to her phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordJobTest {

    @Test
    public void codeGoesToTheTypedNumberAndTheNewPasswordIsKept() throws Exception {
        AppRun.startBackend();
        String me = AppRun.backend.account("13900000204", "小林", 1);
        AppRun run = new AppRun();
        run.launch();
        run.tap("Agree");
        run.tap(run.current.findViewById(R.id.checkbox));
        run.tap(run.current.findViewById(R.id.ll_mobile_login));
        run.tap(run.current.getString(R.string.forget_password));
        assertNotNull(run.describe(), run.find(run.current.getString(R.string.get_code))); // the code button reads while it waits for a number
        run.type(R.id.etPhone, "13900000204");
        run.tap(run.current.getString(R.string.get_code));
        assertNotNull(run.describe(), run.find(((TextView) run.current.findViewById(R.id.codeTextView)).getText().toString())); // and so does its countdown
        String code = AppRun.backend.lastSmsCode("13900000204");
        assertNotNull(code);
        run.type(R.id.etCode, code);
        run.type(R.id.etPassword, "secret88");
        run.tap(run.current.findViewById(R.id.btnLogin));
        assertEquals(run.current.getString(R.string.error_login_agree_agreement), ShadowToast.getTextOfLatestToast());

        run.tap(run.current.findViewById(R.id.cbAgree));
        List<Class<?>> shown = LoginSteps.screensShown(run);
        run.tap(run.current.findViewById(R.id.btnLogin));
        LoginSteps.settleUntil(run, () -> shown.contains(MainActivity.class));
        assertEquals(PasswordEncoder.encode("secret88"), AppRun.backend.user(me).get("_password").getAsString());
        assertTrue(run.describe(), shown.contains(MainActivity.class));

        // logged in, she sets it again from Mine with a code sent to her phone
        run.tap("我知道了"); // the day's teen-mode prompt over the main page
        run.tap(run.current.getString(com.norvadex.needou.R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.optionSetting));
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.layoutAccountSecurity));
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.ov_modify_password)); // settings offer it too
        assertTrue(run.describe(), run.current instanceof SetNewPasswordActivity);
        run.back();
        run.back();
        run.back();
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.ll_set_password));
        run.tap(run.current.getString(R.string.get_code));
        assertNotNull(run.describe(), run.find(((TextView) run.current.findViewById(R.id.codeTextView)).getText().toString())); // the set-password page's countdown
        run.type(R.id.etCode, AppRun.backend.lastSmsCode("13900000204"));
        run.type(R.id.etPassword, "secret99");
        run.tap(run.current.getString(R.string.btn_confirm));
        assertNotNull(run.describe(), run.find(run.current.getString(R.string.tips_success))); // the success tip over the page
        assertEquals(PasswordEncoder.encode("secret99"), AppRun.backend.user(me).get("_password").getAsString());
    }
}
