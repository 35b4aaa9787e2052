package com.norvadex.needou.user.mvp.ui.activity;

import static com.norvadex.needou.user.mvp.ui.fragment.MineJobTest.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.expose.wdget.BaseWebViewTest;
import com.norvadex.needou.user.mvp.ui.activity.setting.WechatPublicAccountDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J49: a verified woman who was given a 520-coin gift opens her points page from Mine (a web
 * page, whose script sends her to the withdrawal page: jumpToNative pageWithdraw) and sees 520
 * points (/user/get-wallet). She withdraws 500 points for 50 yuan: her verification is asked
 * (/spring/backend/verifyStatus), her account shown (/user-real-verify/get-user-real-info), the
 * withdrawal made (/point/change); the points detail lists the gift and the withdrawal
 * (/point/log), and the exchanges made (/point/change-log). Given 104 points more, she exchanges 100
 * of them for 100 golds, unasked to bind the phone her SMS log-in verified.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobTest {

    @Test
    public void aVerifiedWomanWithdrawsHerPoints() throws Exception {
        AppRun.startBackend();
        String her = AppRun.backend.account("13900004902", "用户4902", 2);
        AppRun.Phone him = AppRun.phone("13900004901", 1);
        String order = him.post("/ali/make-preorder", "item_id", listed(him, "/gold/pop-up-list", "golds", "980"))
                .getAsJsonObject().get("orderId").getAsString();
        AppRun.backend.payOrder(order);
        him.post("/gift/send", "toUserId", her, "giftId", listed(him, "/gift/list", "title", "跑车"));

        AppRun run = new AppRun();
        run.logInFromStart("13900004902", 2);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap("收益");
        BaseWebViewTest.bridge(run).jumpToNative("pageWithdraw", "");
        run.settle();
        run.follow();
        MyIncomeActivity income = (MyIncomeActivity) run.current;
        assertTrue(run.describe(), run.texts().contains(income.getString(com.norvadex.needou.user.R.string.integral_balance_count, "520")));

        run.tap("¥50"); // 500 points for 50 yuan
        run.tap("确定");
        assertTrue(run.describe(), run.current instanceof CashWithdrawalActivity);
        assertTrue(run.describe(), run.texts().contains("支付宝（13900004902）"));
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.btnSubmit));
        run.tap("确定"); // withdrawn
        assertEquals(20, AppRun.backend.user(her).get("points").getAsInt());

        assertTrue(run.describe(), run.current instanceof WechatPublicAccountDialogActivity);
        run.back(); // the official account offered after a withdrawal
        assertTrue(run.describe(), run.current == income);
        run.menu(com.norvadex.needou.user.R.id.menu_more); // the detail record
        assertTrue(run.describe(), run.current instanceof IntegralDetailActivity);
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.startsWith("提现")));
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.startsWith("收到礼物：跑车")));
        assertTrue(run.describe(), run.texts().contains(income.getString(com.norvadex.needou.user.R.string.integral_balance_count, "520"))); // the gain, green on its ground
        run.tap(run.current.getString(com.norvadex.needou.user.R.string.transform_record)); // the exchanges made, its second tab
        assertTrue(run.describe(), run.texts().contains("Exchange money: 50"));

        him.post("/gift/send", "toUserId", her, "giftId", listed(him, "/gift/list", "title", "爱心"));
        him.post("/gift/send", "toUserId", her, "giftId", listed(him, "/gift/list", "title", "爱心"));
        run.back();
        int golds = AppRun.backend.user(her).get("golds").getAsInt();
        androidx.recyclerview.widget.RecyclerView rows = income.findViewById(com.norvadex.needou.user.R.id.rv_gold);
        run.tap(rows.getChildAt(0)); // 100 points for 100 golds: her SMS-verified phone is bound already
        run.tap("确定");
        assertEquals(24, AppRun.backend.user(her).get("points").getAsInt());
        assertEquals(golds + 100, AppRun.backend.user(her).get("golds").getAsInt());
    }
}
