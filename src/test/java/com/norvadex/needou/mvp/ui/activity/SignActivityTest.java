package com.norvadex.needou.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J51: a man signs in for the day on his Mine tab (/spring/user/sign/registration): the day's
 * reward (the first day of a round: 10 golds) is shown and credited, and the tab shows the day
 * signed (/spring/user/sign/list). The round row under it opens the sign-in dialog
 * (/user/sign-in-list) with the day marked.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Test
    public void signingInCreditsTheDaysReward() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900005101", 1);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        // Before the day's sign the round row's dialog offers 签到, white on the button's tint
        run.tap("点击签到");
        assertNotNull(run.describe(), run.find("签到"));
        run.tap("关闭");

        run.tap(run.current.getString(R.string.mine_sign_in));

        assertTrue(run.describe(), run.texts().contains("获得10金币"));
        String me = AppRun.backend.account("13900005101", "", 1);
        assertEquals(10, AppRun.backend.user(me).get("golds").getAsInt());
        run.tap("获得10金币");
        assertTrue(run.describe(), run.texts().contains(run.current.getString(R.string.mine_signed)));

        // The round row: a touch opens the dialog, with the day signed marked.
        run.tap("点击签到");
        View grid = run.find("你来到平台第1天,已连续签到1天").getRootView().findViewById(R.id.rv_sign);
        assertTrue(run.describe(), ((RecyclerView) grid).getChildAt(0).isSelected());
        assertFalse(run.describe(), ((RecyclerView) grid).getChildAt(1).isSelected());
        run.tap("关闭");

        // Mine's 签到领金币 (a web page, whose script opens the sign-in page): the day received reads on its ground
        run.tap("签到领金币");
        com.norvadex.needou.expose.wdget.BaseWebViewTest.bridge(run).jumpToNative("pageSignIn", "");
        run.settle();
        run.follow();
        assertTrue(run.describe(), run.current instanceof SignActivity && run.texts().contains(run.current.getString(R.string.received)) && run.texts().contains("10金币"));
    }
}
