package com.norvadex.needou.user.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * J47: a man opens Mine's VIP centre (the video card page), which lists the video VIP packages of
 * /vip/list-v2 with the first one chosen, and pays it by Alipay (/ali/make-preorder): the payment
 * stand-in answers unpaid, so the pay result page tells of the failure and nothing is granted.
 * Once the order is paid (the test's own call), Mine and the VIP page show his VIP and its end.
 * A paid 月卡 (the gold card) gives its 10 golds on the day it is paid, once, and 10 more at the
 * next day's first start.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCardJobTest {

    @Test
    public void aVideoVipPackageIsGrantedOnlyWhenPaid() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900004701", 1);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap("会员中心");
        BuyVideoCardActivity page = (BuyVideoCardActivity) run.current;
        assertEquals(3, page.getAdapter().getData().size());
        assertTrue(run.describe(), run.texts().contains(page.getString(com.norvadex.needou.user.R.string.video_card))); // the title, white on the header
        assertEquals("￥30", page.getBinding().tvPayPrice.getText().toString());
        assertEquals("共30分钟视频卡", page.getBinding().tvTimeVideoCard.getText().toString());

        int orders = AppRun.backend.orders().size();
        run.tap(page.getBinding().tvPay);
        run.waitFor(page.getString(com.norvadex.needou.user.R.string.pay_failure)); // the pay SDK answers on its own thread
        JsonArray all = AppRun.backend.orders();
        assertEquals(orders + 1, all.size());
        assertTrue(run.describe(), run.current instanceof PayResultActivity);
        assertFalse(AppRun.backend.user(AppRun.backend.account("13900004701", "", 1)).has("isVideoVip"));

        AppRun.backend.payOrder(all.get(0).getAsString()); // the newest order
        run.back(); // the pay result
        run.back(); // the VIP page
        run.tap(run.current.getString(R.string.nv_index)); // away and back: Mine loads the user again
        run.tap(run.current.getString(R.string.nv_mine));
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 30);
        String until = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()) + "到期";
        assertTrue(run.describe(), run.texts().contains(until));
        run.tap("会员中心");
        assertTrue(run.describe(), run.texts().contains(until));

        GoldCardActivity gold = (GoldCardActivity) run.open("/user/buy_gold_card"); // the gold card page, as a link opens it
        assertTrue(run.describe(), run.texts().contains(gold.getString(com.norvadex.needou.user.R.string.gold_card))); // white on the header
        assertTrue(run.describe(), run.texts().containsAll(java.util.List.of("30天·每天10金币", "共300金币"))); // its days and golds a day

        // he pays the 月卡 (chosen first): its 10 golds of the day come once, at the payment, not again at a start that day
        run.tap("立即支付");
        run.waitFor(gold.getString(com.norvadex.needou.user.R.string.pay_failure));
        AppRun.backend.payOrder(AppRun.backend.orders().get(0).getAsString());
        for (int i = 0; i < 3; i++) {
            run.back(); // the pay result, the gold card page, the VIP page
        }
        run.tap(run.current.getString(R.string.nv_index)); // away and back: Mine loads the user again
        run.tap(run.current.getString(R.string.nv_mine));
        assertTrue(run.describe(), run.texts().contains("金币余额:10"));
        run.launch(); // a new start the same day: none
        run.tap(run.current.getString(R.string.nv_mine));
        assertTrue(run.describe(), run.texts().contains("金币余额:10"));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        AppRun.backend.goldCardDay(AppRun.backend.account("13900004701", "", 1), new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()));
        run.launch(); // the next day's first start: 10 more
        run.tap(run.current.getString(R.string.nv_mine));
        assertTrue(run.describe(), run.texts().contains("金币余额:20"));
    }
}
