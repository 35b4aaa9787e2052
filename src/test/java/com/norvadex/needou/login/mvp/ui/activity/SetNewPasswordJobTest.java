package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import core.framework.arch.util.PasswordEncoder;

/** J04: a logged-in user sets a new password with the SMS code sent to the account's phone. */
@RunWith(RobolectricTestRunner.class)
public class SetNewPasswordJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void newPasswordNeedsTheCode() throws Exception {
        UserCache user = LoginTestSession.logIn("13900000004");
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(SetNewPasswordActivity.class).setup().get();
        EditText code = run.current.findViewById(R.id.etCode);
        EditText password = run.current.findViewById(R.id.etPassword);

        // Fewer than six characters keep the submit button off.
        password.setText("abc12");
        assertFalse(run.current.findViewById(R.id.bt_go_recharge).isEnabled());
        password.setText("abc123");
        run.current.findViewById(R.id.codeTextView).performClick();
        run.settle();
        String sent = AppRun.backend.lastSmsCode("13900000004");

        code.setText("0000".equals(sent) ? "1111" : "0000");
        run.current.findViewById(R.id.bt_go_recharge).performClick();
        run.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        code.setText(sent);
        run.current.findViewById(R.id.bt_go_recharge).performClick();
        run.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(PasswordEncoder.encode("abc123"), AppRun.backend.user(user.getId()).get("_password").getAsString());
        assertTrue(run.current.isFinishing());
    }
}
