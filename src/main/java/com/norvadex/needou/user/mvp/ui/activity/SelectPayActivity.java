/*
 * Shows a purchase summary taken from Intent extras and lets the user pay with WeChat or Alipay.
 * readIntentParams fills the views and wires both payment options. Each option asks
 * UserInfoPresenter to create an order, and the presenter answers through onResult, which hands
 * the order to startWxPay or startAlipayPay. The payment callbacks go to handlePayResponse or
 * handleAlipayResult, which set the result the caller sees and run onPaySuccess or onPayFailed.
 * When a pay_type extra is present, the order is requested at once, without waiting for the user
 * to pick an option.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.media.api.util.DensityUtil;
import app.user.di.component.UserComponentImpl;
import app.module.share.wechat.WechatHelper;
import app.pay.alipay.AlipayPayer;
import roomDesc.log.AppLogger;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.WxPayOrder;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

@Route(path = "/user/pay_way_select")
public class SelectPayActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Used only to close the page after a delay once a payment succeeds.
     */
    public Handler handler = new Handler();
    public TextView contentView;
    public TextView priceView;
    public ImageView iconView;
    public LinearLayout ruleLayout;
    public CheckBox agreeCheckBox;
    public TextView autoMessageView;
    public OptionView wxPayOption;
    public OptionView alipayOption;
    /**
     * userId and result are kept from the Intent so that later steps can refresh the right user
     * and pass result back to the caller.
     */
    public String userId;
    public String result;

    @Override
    public void onRequestFinished() {
        CallActivityHelper.onRequestFinished(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl.builder().appComponent(appComponent).view(this).build().injectSelectPayActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_pay;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run first, because readIntentParams writes into the views that initView
        // looks up.
        initView();
        readIntentParams();
    }
    public final void initView() {
        alipayOption = findViewById(R.id.optionAlipay);
        wxPayOption = findViewById(R.id.optionWxPay);
        ruleLayout = findViewById(R.id.ll_rule);
        agreeCheckBox = findViewById(R.id.cbAgree);
        autoMessageView = findViewById(R.id.tvAutoMessage);
        iconView = findViewById(R.id.iv_icon);
        contentView = findViewById(R.id.tv_content);
        priceView = findViewById(R.id.tv_price);
    }
    public final void readIntentParams() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // -1 means no drawable resource was passed; the icon then falls back to the url, and if
        // that is empty, to a default drawable.
        int resId = intent.getIntExtra("resource_id", -1);
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("text");
        String price = intent.getStringExtra("price");
        String type = intent.getStringExtra("type");
        String payType = intent.getStringExtra("pay_type");
        String packageId = intent.getStringExtra("id");//金币、vip、车位、红包套餐id
        // Defaults to 1 when the extra is missing and is passed unchanged to both order requests.
        int number = intent.getIntExtra("number", 1);
        userId = intent.getStringExtra("user_id");
        result = intent.getStringExtra("result");


        AppLogger.log("============================type"+type);
        AppLogger.log("============================packageId"+packageId);
        AppLogger.log("============================mUserId"+userId);

        initToolbarWithDefaultIcon(true, title);
        if (resId != -1) {
            iconView.setImageResource(resId);
        } else if (!TextUtils.isEmpty(url)) {
            GlideUtil.load(iconView, url);
        } else {
            iconView.setImageResource(R.drawable.ic_rmb);
        }
        contentView.setText(content);
        ruleLayout.setVisibility(View.GONE);

        // For goldPay the price area shows the wallet's gold count, which is filled in later when
        // onResult receives the loaded wallet; every other type shows the passed price after a
        // yuan sign.
        if(TextUtils.equals(type,"goldPay")){
            if(presenter!= null){
                presenter.loadWallet(true);
            }
        }else{
            priceView.setText("￥"+price);
        }

        // The WeChat order takes the type string as it is, while the Alipay order below needs it
        // mapped to a number.
        wxPayOption.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if(presenter != null){
                    ((UserInfoPresenter)presenter).createWechatPayOrder(type,packageId,number,userId,"","");
                }
            }
        });
        alipayOption.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if(presenter != null){
                    // Maps the type string to the numeric order type that the Alipay request
                    // takes: for example, carPay gives 3, and vipPay or any unlisted type keeps
                    // the default 1.
                    int payType = 1;
                    switch (type){
                        case "goldPay":
                            payType = 2;
                            break;
                        case "carPay":
                            payType = 3;
                            break;
                        case "luckyBag":
                            payType = 4;
                            break;
                        case "vipPay":
                            payType = 1;
                            break;
                    }
                    ((UserInfoPresenter)presenter).requestRechargeOrder(payType,packageId,number,userId,"","");
                }
            }
        });
        //如果存在，就直接去微信或者支付宝支付
        if(!TextUtils.isEmpty(payType)){
            // Only zhifubao and weixin start a payment here; any other non-empty pay_type leaves
            // the page waiting for a tap.
            if(TextUtils.equals(payType,"zhifubao")){
                if(presenter != null){
                    // Uses the same mapping as the Alipay click handler, written as a ternary
                    // chain; a change to one must be made in the other too.
                    int orderType = TextUtils.equals(type,"goldPay") ? 2 : TextUtils.equals(type,"carPay") ? 3 : TextUtils.equals(type,"luckyBag") ? 4 : 1;
                    ((UserInfoPresenter)presenter).requestRechargeOrder(orderType,packageId,number,userId,"","");
                }
            }else if(TextUtils.equals(payType,"weixin")){
                if(presenter != null){
                    ((UserInfoPresenter)presenter).createWechatPayOrder(type,packageId,number,userId,"","");
                }

            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestError(int msg) {
        DensityUtil.onRequestError(this, getString(msg));
    }

    @Override
    public void showToast(@NonNull String msg) {
        ErrorLogger.log(msg);
        super.showToast(msg);
    }

    @Override
    public void onRequestStarted() {
        CallActivityHelper.onRequestStarted(this);
    }

    @Override
    public void onEmptyData() {
        DensityUtil.onEmptyData(this);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showTipDialog(boolean show) {
        super.showTipDialog(show);
    }

    @Override
    public String getResString(int stringResId) {
        return super.getResString(stringResId);
    }

    @Override
    public void onResult(int type, Object result) {
        // The presenter sends 25 with the WeChat order, 26 with the Alipay order string and 27
        // with the loaded wallet; any other code is ignored.
        switch (type) {
            case 25:
                startWxPay((WxPayOrder)result);
                break;
            case 26:
                startAlipayPay((String)result);
                break;
            case 27:
                WalletBean walletBean = (WalletBean)result;
                if(priceView!=null){
                    priceView.setText(String.valueOf(walletBean.getGolds()));
                }
                break;

        }
    }

    @Override
    public void closePage() {
        finish();
    }
    /**
     * Refreshes cached user info only when the payer is the logged-in user, marks the login user
     * as having paid, opens the success result page and closes this page 2000 ms later through the
     * handler.
     */
    public final void onPaySuccess() {
        if (presenter != null && presenter.isCurrentUser(userId)) {
            presenter.loadUserInfo(userId, false);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closePage();
            }
        }, 2000);
        LoginUserService.getInstance().setPayUser(true);
        RouteNavigator.openPayResultSimple(this, "pay_result_status_success", "", 1900);
    }

    /**
     * Only opens the failure result page; the result the caller sees is set separately by
     * setPayResult.
     */
    public final void onPayFailed() {
        RouteNavigator.openPayResultSimple(this, "pay_result_status_fail", "", 1900);
    }

    /**
     * Always finishes with RESULT_OK, so the caller must read respond (success or fail) to learn
     * the outcome; result is sent back only if one was passed in.
     */
    public final void setPayResult(boolean success) {
        Intent intent = new Intent();
        String respond = success ? "success" : "fail";
        if (!TextUtils.isEmpty(result)) {
            intent.putExtra("result", result);
        }
        intent.putExtra("respond", respond);
        setResult(Activity.RESULT_OK, intent);
    }
    /**
     * Maps each status to a message resource and an outcome: 9000, 8000 and 6004 run the success
     * path. 6001 (cancel) records a failure without opening the failure page. 5000, 6002 and any
     * unknown status open the failure page.
     */
    private void handleAlipayResult(String resultStatus, String memo) {
        boolean paySuccess;
        String msg;
        switch (resultStatus) {
            case "9000":
                paySuccess = true;
                msg = getString(R.string.pay_success);
                onPaySuccess();
                break;
            case "8000":
                paySuccess = true;
                msg = getString(R.string.pay_processing);
                onPaySuccess();
                break;
            case "6001":
                paySuccess = false;
                msg = getString(R.string.pay_cancel);
                break;
            case "5000":
                paySuccess = false;
                msg = getString(R.string.pay_repeat_request);
                onPayFailed();
                break;
            case "6002":
                paySuccess = false;
                msg = getString(R.string.pay_network_error);
                onPayFailed();
                break;
            case "6004":
                paySuccess = true;
                msg = getString(R.string.pay_processing);
                onPaySuccess();
                break;
            default:
                paySuccess = false;
                onPayFailed();
                break;
        }
        // Runs for every status, so the caller always receives a respond value.
        setPayResult(paySuccess);
    }
    /**
     * 0 is success. -1 falls through into -2, so it opens the failure page and then records fail,
     * while -2 only records fail. Any other code changes nothing.
     */
    private void handlePayResponse(int errCode) {
        switch (errCode) {
            case 0:
                setPayResult(true);
                onPaySuccess();
                break;
            case -1:
                onPayFailed();
            case -2:
                setPayResult(false);
                break;
        }
    }

    public final void startWxPay(WxPayOrder order) {
        String appId = order.getwID();
        WechatHelper helper;
        // When the order carries no app id, the helper is built without one.
        if (TextUtils.isEmpty(appId)) {
            helper = new WechatHelper(this);
        } else {
            helper = new WechatHelper(this, appId);
        }
        helper.pay(order.getTimestamp(), order.getNoncestr(), order.getPrepayid(), order.getPartnerid(), order.getSign());
        helper.setPayCallback(errCode -> handlePayResponse(errCode));
    }

    public final void startAlipayPay(String key) {
        // A new payer is created for each payment, and its status callback is routed to
        // handleAlipayResult.
        AlipayPayer payer = new AlipayPayer(this);
        payer.payAsync(key);
        payer.setCallback((resultStatus, resultMessage) -> handleAlipayResult(resultStatus, resultMessage));
    }

}
