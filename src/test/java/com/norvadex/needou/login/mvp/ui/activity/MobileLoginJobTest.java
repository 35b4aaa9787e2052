package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J03: log in by phone and SMS code against the backend stand-in, up to the log-in tap (the log-in
 * itself first logs out of IM through LogoutManager, which is still out of the build).
 */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void phoneAndSmsCodeEnableLogIn() {
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        EditText phone = run.current.findViewById(R.id.etPhone);
        EditText code = run.current.findViewById(R.id.etCode);
        TextView send = run.current.findViewById(R.id.codeTextView);
        TextView login = run.current.findViewById(R.id.btnLogin);

        // A number shorter than six digits keeps sending and logging in disabled.
        phone.setText("13800");
        assertFalse(send.isEnabled());
        phone.setText("13800138000");
        assertTrue(send.isEnabled());
        send.performClick();
        run.settle();
        String sent = AppRun.backend.lastSmsCode("13800138000");
        assertNotNull(sent);

        // A code that isn't four digits keeps log-in disabled.
        code.setText(sent.substring(0, 3));
        assertFalse(login.isEnabled());
        code.setText(sent);
        assertTrue(login.isEnabled());
    }
}
