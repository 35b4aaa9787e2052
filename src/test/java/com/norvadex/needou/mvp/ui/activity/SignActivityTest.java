package com.norvadex.needou.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J51: daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void signingInCountsTheDayAndLocksTheButton() throws Exception {
        // A user logged in on this phone (the log-in job's own screens are tested in part login).
        AppRun.logIn("sign-in-user");

        AppRun run = new AppRun();
        run.launch();
        run.open("/app/sign_in");
        SignActivity page = (SignActivity) run.current;
        assertEquals(run.describe(), "0", page.signDaysText.getText().toString());
        assertEquals(page.getString(R.string.btn_sign_today), page.signButton.getText().toString());

        page.signButton.performClick();
        run.settle();

        assertEquals(run.describe(), "1", page.signDaysText.getText().toString());
        assertEquals(page.getString(R.string.btn_sign_today_u), page.signButton.getText().toString());
        assertFalse(page.signButton.isEnabled());
        assertTrue(page.dayOneLayout.isSelected());
    }
}
