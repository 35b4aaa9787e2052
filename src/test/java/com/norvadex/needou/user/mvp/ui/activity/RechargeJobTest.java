package com.norvadex.needou.user.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.user.mvp.model.entity.RechargeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J46: a man opens the recharge page from Mine: the top-ups of /gold/list-v3 and the month card of
 * /gold-monthly/list are offered, with the coupons /user/base-info counts and the medals' row, whose
 * medal opens the medals' dialog. He pays a top-up by Alipay: the payment stand-in answers unpaid,
 * the pay result page tells of the failure and no golds come; once the order is paid (the test's
 * own call) Mine shows them. He signs in for the day (10 golds given, 含10赠送金币) and is given a
 * 12-yuan coupon: it is offered on the packages that cost more; a top-up row he then taps is
 * chosen, paying it brings its golds and uses the coupon up.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    @Test
    public void goldsComeOnlyWhenPaid() throws Exception {
        AppRun.startBackend();
        AppRun run = new AppRun();
        run.logInFromStart("13900004601", 1);
        run.tap(run.current.getString(R.string.nv_mine));
        run.tap("我知道了"); // the anti-fraud notice of a first visit
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.btnRecharge));
        GoldRechargeActivity page = (GoldRechargeActivity) run.current;
        assertTrue(run.describe(), run.texts().contains("开通月卡，金币立即到账"));
        assertTrue(page.rechargeAdapter.getData().size() > 4); // the month card, then the top-ups
        assertTrue(page.rechargeAdapter.getItem(0).getIsMonthCard()); // chosen first
        assertTrue(page.selectedTopUp.getIsMonthCard()); // and the package paid, whichever list came first
        assertTrue(run.describe(), run.texts().contains("0张优惠劵")); // no coupon yet
        assertTrue(run.describe(), run.texts().contains("¥30.0")); // the month card's amount, nothing off
        assertTrue(run.describe(), run.texts().contains("(含0赠送金币)"));
        assertTrue(run.describe(), run.texts().stream().noneMatch(t -> t.contains("null")));

        int row = 0;
        while (page.rechargeAdapter.getItem(row).getItemType() != RechargeData.CommonTopUp.BANNER) {
            row++;
        }
        page.binding.firstRechargeList.scrollToPosition(row); // he scrolls down to the medals' row
        run.waitFor(java.time.Duration.ofMillis(100));
        ViewGroup pager = (ViewGroup) ((ViewGroup) page.binding.firstRechargeList.findViewHolderForAdapterPosition(row)
                .itemView.findViewById(com.norvadex.needou.user.R.id.banner)).getChildAt(0);
        View medal = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            int middle = pager.getScrollX() + pager.getWidth() / 2;
            if (pager.getChildAt(i).getLeft() <= middle && middle < pager.getChildAt(i).getRight()) {
                medal = pager.getChildAt(i); // the medal in view
            }
        }
        run.tap(medal);
        assertTrue(run.describe(), run.texts().contains("充值6元套餐，有效时长增加30天"));
        View dialog = run.find("充值6元套餐，有效时长增加30天").getRootView();
        run.tap(dialog.findViewById(com.norvadex.needou.user.R.id.iv_next));
        assertTrue(run.describe(), run.texts().contains("充值30元套餐，有效时长增加90天"));
        run.tap(dialog.findViewById(com.norvadex.needou.user.R.id.iv_close));

        int orders = AppRun.backend.orders().size();
        run.tap("支付宝");
        run.waitFor(page.getString(com.norvadex.needou.user.R.string.pay_failure)); // the pay SDK answers on its own thread
        JsonArray all = AppRun.backend.orders();
        assertEquals(orders + 1, all.size());
        assertTrue(run.describe(), run.current instanceof PayResultActivity);
        String me = AppRun.backend.account("13900004601", "", 1);
        assertEquals(0, AppRun.backend.user(me).get("golds").getAsInt());

        run.back(); // the pay result
        run.back(); // the recharge page holds a man who never paid back with its first top-up offer
        run.tap("离开");
        AppRun.backend.payOrder(all.get(0).getAsString()); // the newest order
        run.tap(run.current.getString(R.string.nv_index)); // away and back: Mine loads the user again
        run.tap(run.current.getString(R.string.nv_mine));
        assertTrue(run.describe(), run.texts().contains("金币余额:300"));
        run.tap(run.current.getString(R.string.mine_sign_in)); // the day's sign-in gives him 10 golds
        run.tap("获得10金币");
        AppRun.backend.giveCoupon(me, 12); // the operator's activity gives him a coupon
        run.tap(run.current.findViewById(com.norvadex.needou.user.R.id.btnRecharge));
        run.waitFor(java.time.Duration.ofSeconds(1)); // the price counts down to its coupon price (a 1 s animation)
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.startsWith("月卡有效期至")));
        assertTrue(run.describe(), run.texts().contains("(含10赠送金币)"));
        assertTrue(run.describe(), run.texts().contains("1张优惠劵"));
        assertTrue(run.describe(), run.texts().stream().anyMatch(t -> t.startsWith("立减12元")));
        assertTrue(run.describe(), run.texts().contains("¥18.0"));
        assertTrue(run.describe(), run.texts().stream().noneMatch(t -> t.contains("null")));
        run.tap("¥6"); // the coupon takes more off than this package costs: none is offered
        assertTrue(run.describe(), run.texts().contains("¥6.0"));
        assertTrue(run.describe(), run.texts().stream().noneMatch(t -> t.startsWith("立减")));

        page = (GoldRechargeActivity) run.current;
        row = 0;
        while (!"98".equals(page.rechargeAdapter.getItem(row).getPrice())) {
            row++;
        }
        page.binding.firstRechargeList.scrollToPosition(row); // he scrolls down to the 980 golds
        run.settle();
        run.tap("¥98"); // a top-up row chosen by touch is the one paid, with the coupon
        assertTrue(page.rechargeAdapter.getItem(row).isSelect());
        assertTrue(run.describe(), run.texts().contains("¥86.0"));
        run.tap("支付宝");
        run.waitFor(page.getString(com.norvadex.needou.user.R.string.pay_failure));
        AppRun.backend.payOrder(AppRun.backend.orders().get(0).getAsString());
        assertEquals(310 + 980, AppRun.backend.user(me).get("golds").getAsInt());
        run.back(); // the pay result
        run.back(); // the medal the package brings (IM 1130): the recharge page, its coupon used up
        assertTrue(run.describe(), run.texts().contains("0张优惠劵"));
        assertTrue(run.describe(), run.texts().contains("¥98.0"));
        assertTrue(run.describe(), run.texts().stream().noneMatch(t -> t.startsWith("立减")));
        run.back(); // a man who paid leaves with no first top-up offer
        assertTrue(run.describe(), !(run.current instanceof GoldRechargeActivity) && run.find("首充大礼包") == null);
    }
}
