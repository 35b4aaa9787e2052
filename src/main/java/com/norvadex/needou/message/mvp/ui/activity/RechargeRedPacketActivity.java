/*
 * Shows a red-packet recharge result page whose description and amount come from the routed text
 * and number strings. Its single button opens the cash coupon web page and closes this page. On
 * every resume it hides both in-app message notice banners. Toast messages are logged before they
 * are shown, presenter results are ignored, and the refresh and load-more completion callbacks are
 * mapped onto showing and hiding the call activity helper.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;

import lib.im.chat.support.core.util.ErrorLog;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.jsbridge.RouteNavigator;
import app.message.di.DaggerMessageComponent;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 红包充值返回界面
 */

@Route(path = "/message/recharge_red_packet")
public class RechargeRedPacketActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {
    @Autowired(name = "number")
    public String number;
    @Autowired(name = "text")
    public String text;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge_redpacket;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        TextView tvDesc = findViewById(R.id.tvDesc);
        TextView tvAmount = findViewById(R.id.tvAmount);
        TextView button = findViewById(R.id.button);
        // Either value may be null when the extras were missing, in which case the view shows no
        // text.
        tvDesc.setText(text);
        tvAmount.setText(number);
        button.setOnClickListener(this::onCashCouponClick);
    }

    @Override
    public void onResult(int type, Object data) {
    }

    @Override
    public void showToast(@NonNull String msg) {
        ErrorLog.log(msg);
        super.showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so any notice banner shown while the page was in the background is
        // hidden again.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    @Override
    public void showLoading() {
        LorsaFenCallbacks.super.showLoading();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void showLoading(boolean cancelable) {
        LorsaFenCallbacks.super.showLoading(cancelable);
    }

    @Override
    public void hideLoading() {
        LorsaFenCallbacks.super.hideLoading();
    }

    @Override
    public void finishRefresh() {
        // On this page the refresh and load-more completion callbacks drive the call helper's
        // visibility, not any list: finishRefresh shows it and finishLoadMore hides it.
        CallActivityHelper.show(this);
    }

    @Override
    public void finishLoadMore() {
        CallActivityHelper.hide(this);
    }

    @SensorsDataInstrumented
    private void onCashCouponClick(View view) {
        RouteNavigator.openWebUrl(this, ApiConfig.AgreementLinks.cashCouponUrl, getResString(R.string.mine_cash_coupon));
        // Closing right after launching the web page means backing out of it does not return here.
        finishPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
