/*
 * First-recharge screen that pays for one package by WeChat or Alipay. initData restores cached
 * user init data from preferences and wires two pay buttons to startPayment with the package's
 * meal id, plus a close button. startPayment hands the order to a lazily created ZhifuAdapter.
 * Events 25 and 26 arriving at handleEvent carry a WeChat order object or an Alipay order string
 * and launch the matching SDK. Both result handlers end in onPaySuccess or showPayFail and toggle
 * the tip dialog through setPayingState.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import roomDesc.log.AppLogger;
import lib.app.common.widget.loading.LoadingHelper;
import app.module.common.user.mvp.contract.UserInfoView;
import component.common.permission.PermissionHelper;
import app.user.di.component.UserComponentImpl;
import app.runtime.config.prefs.SpHelper;
import app.jsbridge.RouteNavigator;
import app.callback.listener.PayCallback;
import app.pay.alipay.AlipayPayer;
import app.module.share.wechat.WechatHelper;
import app.framework.core.mvp.ActivityNavigator;
import com.jess.arms.di.component.AppComponent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.UserInitData;
import com.norvadex.needou.expose.model.WxPayOrder;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.pay.ZhifuAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;

import org.simple.eventbus.Subscriber;

@Route(path = "/user/recharge_first")
public class FirstRechargeActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Created on the constructing thread's looper; onPaySuccess uses it to delay finishWithResult.
     */
    public Handler handler = new Handler();
    /**
     * Stays null when nothing was cached, and the pay buttons then only record the click.
     */
    public UserInitData userInitData = null;
    /**
     * Built on the first startPayment and reused for later taps, keeping the same callback.
     */
    public ZhifuAdapter payAdapter;

    /**
     * Set when a WeChat request is sent; cleared by its result callback or by onResume.
     */
    public boolean paying = false;


    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectFirstRechargeActivity(FirstRechargeActivity.this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_first_recharge;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The init data is stored as JSON under this preferences key; an empty or missing value
        // leaves userInitData null.
        String userInitStr = SPHelper.getStringSF(this, "save_User_Init_Data");

        if (!TextUtils.isEmpty(userInitStr)) {
            userInitData = new Gson().fromJson(userInitStr, UserInitData.class);
        }

        // Tapping outside the window does not close it, and the window is stretched to fill the
        // screen in both directions.
        setFinishOnTouchOutside(false);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        findViewById(R.id.iv_wx).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (null != userInitData) {
                    // The first-charge meal id goes in as the order id. This button passes useAli
                    // false and an empty invitation code.
                    startPayment(userInitData.getFirstChargeVO().getFirstChargeMealId(), false, "");
                }
                // Click tracking runs after the handler body whether or not a payment started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.iv_ali).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (null != userInitData) {
                    startPayment(userInitData.getFirstChargeVO().getFirstChargeMealId(), true, "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Picks Alipay or WeChat from the flag and prepares a simple pay through the adapter, passing
     * the logged-in user's id. Joining with "" turns a null id into the string "null".
     */
    public final void startPayment(String orderId, boolean useAli, String invitationCode) {
        if (payAdapter == null) {
            payAdapter = new ZhifuAdapter(this, new PayCallback() {

                @Override
                public void payCancel() {

                }

                @Override
                public void payFail(String msg, String payUUID) {
                    if (!TextUtils.isEmpty(msg)) {
                        Toaster.show(msg);
                    }
                }

                @Override
                public void paySuccess(String payUUID) {
                    finish();
                }
            });
        }

        ZhifuAdapter.TYPE payType = useAli ? ZhifuAdapter.TYPE.ALI : ZhifuAdapter.TYPE.WECHAT;

        payAdapter.setPayTypeSilent(payType, false)
                .prepareSimplePay("" + orderId, 2, "goldPay",
                        1, LoginUserService.getInstance().getId(),
                        "", null, 0
                );


    }

    /**
     * EventBus subscriber for the recharge_payment tag. It ignores the payload and only logs the
     * success line when a presenter exists.
     */
    @Subscriber(tag = "recharge_payment")
    public void onPayment(Object payment) {
        if (presenter != null) {
            showPaySuccessToast();
        }
    }

    public final void showPaySuccessToast() {
        AppLogger.log("支付成功");
    }

    /**
     * Reports RESULT_OK to the caller before closing; onPaySuccess schedules it 2000 ms after
     * success.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void handleEvent(int event, Object data) {
        // 25 casts the data to a WxPayOrder and 26 to an Alipay order string; a wrong payload type
        // throws ClassCastException.
        switch (event) {
            case 25:
                payByWechat((WxPayOrder) data);
                break;
            case 26:
                payByAliOrder((String) data);
                break;
            default:
                break;
        }
    }

    /**
     * On return from the payment app, a paying flag that is still set is cleared when a presenter
     * exists; nothing else is refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (paying && presenter != null) {
            paying = false;
        }
    }

    /**
     * Starts the Alipay SDK with the order string and routes its result status to
     * handleAliPayResult.
     */
    public final void payByAliOrder(String orderStr) {
        AlipayPayer alipayPayer = new AlipayPayer(this);
        alipayPayer.payAsync(orderStr);
        alipayPayer.setCallback((resultStatus, result) -> handleAliPayResult(resultStatus, result));
    }

    private void handleAliPayResult(String resultStatus, String result) {
        // 9000 records "zhifubao" under is_winxin and counts as success. 8000 and 6004 also go to
        // onPaySuccess. Those three returns keep the tip dialog shown, and 6001 only hides it.
        // 6002, 5000 and any unknown status open the failure page and fall through to the final
        // reset.
        switch (resultStatus) {
            case "9000":        // 支付成功
                String msg = getString(R.string.pay_success);
                SpHelper.putString2(this, "is_winxin", "zhifubao");
                onPaySuccess();
                setPayingState(true);
                return;
            case "8000":        // 正在处理中
            case "6004":
                msg = getString(R.string.pay_processing);
                onPaySuccess();
                setPayingState(true);
                return;
            case "6002":        // 网络连接出错
                msg = getString(R.string.pay_network_error);
                showPayFail();
                break;
            case "6001":        // 用户中途取消
                msg = getString(R.string.pay_cancel);
                setPayingState(false);
                return;
            case "5000":        // 重复请求
                msg = getString(R.string.pay_repeat_request);
                showPayFail();
                break;
            default:
                showPayFail();
                break;
        }
        // Reached only by the break branches.
        setPayingState(false);
    }

    /**
     * Each launch is reported to Bugly as a caught exception carrying the order as JSON. An empty
     * wID builds the helper with its default constructor; otherwise the order's own app id is
     * used.
     */
    public final void payByWechat(WxPayOrder wxPayOrder) {
        CrashReport.postCatchedException(new Throwable("wechat-pay - 发起微信支付: " + new Gson().toJson(wxPayOrder)));
        String appId = wxPayOrder.getwID();
        WechatHelper wechatHelper;
        if (TextUtils.isEmpty(appId)) {
            wechatHelper = new WechatHelper(this);
        } else {
            wechatHelper = new WechatHelper(this, appId);
        }
        // Set before the request goes out so onResume can see that the WeChat app was opened.
        paying = true;
        wechatHelper.sendPayRequest(
                wxPayOrder.getTimestamp(),
                wxPayOrder.getNoncestr(),
                wxPayOrder.getPrepayid(),
                wxPayOrder.getPartnerid(),
                wxPayOrder.getSign());
        wechatHelper.setResultCallback(errCode -> handleWechatPayResult(errCode));
    }

    private void handleWechatPayResult(int errCode) {
        // Clears paying first so onResume has nothing left to reset. 0 counts as success and
        // records "weixin"; -1 opens the failure page; -2 only hides the tip dialog. Any other
        // code just clears the flag.
        paying = false;
        if (errCode == 0) {
            setPayingState(true);
            SpHelper.putString2(this, "is_winxin", "weixin");

            onPaySuccess();
            CrashReport.postCatchedException(new Throwable("wechat-pay - 发起微信支付 - success"));
        } else if (errCode == -1) {
            setPayingState(false);
            showPayFail();
            CrashReport.postCatchedException(new Throwable("wechat-pay - 发起微信支付 - error -1"));
        } else if (errCode == -2) {
            setPayingState(false);
            CrashReport.postCatchedException(new Throwable("wechat-pay - 发起微信支付 - error -2"));
        }
    }

    /**
     * Opens the shared pay-result page in its failure state.
     */
    public final void showPayFail() {
        RouteNavigator.openPayResultSimple(
                FirstRechargeActivity.this,
                "pay_result_status_fail",
                "",
                1900);
    }

    /**
     * The parameter shadows the paying field; it only shows or hides the tip dialog and leaves the
     * field unchanged.
     */
    public final void setPayingState(boolean paying) {
        showTipDialog(paying);
    }

    /**
     * With a presenter, it logs, reloads the logged-in user's info and schedules finishWithResult
     * after 2000 ms. The success result page opens either way.
     */
    public final void onPaySuccess() {
        if (presenter != null) {
            showPaySuccessToast();
            ((UserInfoPresenter) presenter).loadUserInfo(LoginUserService.getInstance().getId());
            handler.postDelayed(this::finishWithResult, 2000);
        }
        RouteNavigator.openPayResultSimple(FirstRechargeActivity.this,
                "pay_result_status_success", "",
                1900);
    }


    @Override
    public void navigate() {
        ActivityNavigator.openPage(this);
    }

    @Override
    public void checkAccess() {
        PermissionHelper.checkAccess(this);
    }

    @Override
    public void handleRequest(int code) {
        PermissionHelper.requestAccess(this, code);
    }

    /**
     * The loading indicator is drawn by LoadingHelper on this activity.
     */
    @Override
    public void showLoading() {
        LoadingHelper.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.hide(this);
    }
}
