package com.norvadex.needou.login.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.login.LoginTestSession;
import com.norvadex.needou.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J08: bind another phone to the account with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class MobileBindJobTest {

    @Before
    public void start() throws Exception {
        LoginTestSession.start();
    }

    @Test
    public void newPhoneIsBoundWithItsCode() throws Exception {
        UserCache user = LoginTestSession.logIn("13900000008");
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(MobileBindActivity.class).setup().get();
        EditText phone = run.current.findViewById(R.id.etPhone);
        EditText code = run.current.findViewById(R.id.etCode);

        phone.setText("1370000");
        assertFalse(run.current.findViewById(R.id.codeTextView).isEnabled());
        phone.setText("13700000008");
        run.current.findViewById(R.id.codeTextView).performClick();
        run.settle();
        String sent = AppRun.backend.lastSmsCode("13700000008");
        assertNotNull(sent);

        // A wrong code is refused by the server and the page stays.
        code.setText("0000".equals(sent) ? "1111" : "0000");
        run.current.findViewById(R.id.btnLogin).performClick();
        run.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(run.current.isFinishing());

        code.setText(sent);
        run.current.findViewById(R.id.btnLogin).performClick();
        run.settle();
        assertTrue(run.current.isFinishing());
        assertEquals("13700000008", AppRun.backend.user(user.getId()).get("mobile").getAsString());
        assertEquals(3, LoginUserService.getInstance().getVerifyMobileStatus());
    }
}
