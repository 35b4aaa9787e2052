package com.norvadex.needou.user.mvp.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J30 from the start: on her call-price page (Mine's price settings, /user/setting_charge) a woman
 * turns voice calls off; /user/cost-config keeps it, so the page opened again shows voice calls off
 * with no price row.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeJobTest {

    @Test
    public void voiceCallsTurnedOffStayOff() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900000030", 2);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit

        ChargeActivity page = open(run);
        assertTrue(page.voiceCheckBox.isChecked()); // on at first
        run.tap(page.voiceCheckBox);
        run.back();

        ChargeActivity again = open(run);
        assertFalse(again.voiceCheckBox.isChecked());
        assertEquals(View.GONE, again.voiceChargeLayout.getVisibility());
    }

    private static ChargeActivity open(AppRun run) {
        run.tap("收费设置");
        return (ChargeActivity) run.current;
    }
}
