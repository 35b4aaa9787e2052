/*
 * Shows a dialog-style screen that lists the user's total, recharged and free gold and lets the
 * user recharge or back out. Launch extras land in the @Autowired fields. initData binds the
 * views, draws placeholder counts and asks the presenter for the wallet. onResult treats id 0 as
 * wallet data to display and id 1 as a failure that shows retry text. The close, retry and
 * recharge handlers branch on useWebRecharge and videoMatching. While video matching, the screen
 * returns an "action" extra to its caller instead of navigating: 0 means cancel and 1 means
 * recharge.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.jsbridge.RouteNavigator;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.Preconditions;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

@Route(path = "/message/free_gold_limit_dialog")
public class FreeGoldLimitDialogActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    /**
     * Label for where payment started. onRechargeClick rewrites this field before passing it on,
     * so after a click it no longer holds the launch value.
     */
    @Autowired(name = "KEY_PAY_ENTRANCE")
    public String payEntrance;

    /**
     * When true, closing reopens the web recharge page as a dialog, and this check is tested
     * before videoMatching.
     */
    @Autowired(name = "flag")
    public boolean useWebRecharge;

    /**
     * Replaces the tips text only when non-empty; otherwise the layout's own text stays.
     */
    @Autowired(name = "text")
    public String dialogText;

    @Autowired(name = "pageFrom")
    public String pageFrom;

    // 视频匹配情况
    @Autowired(name = "param_video_matching")
    public boolean videoMatching;

    /**
     * These view references stay null until initView runs from initData. The loading methods check
     * progressBar for null, so they do nothing before the views are bound.
     */
    public ImageView closeIcon;
    public TextView titleText;
    public TextView totalGoldText;
    public ConstraintLayout goldLayout;
    public ImageView goldIcon;
    public TextView rechargeGoldText;
    public TextView freeGoldText;
    public ProgressBar progressBar;
    public TextView errorText;
    public TextView tipsText;
    public Button rechargeButton;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injection supplies the presenter. initData and onErrorClick still check presenter
        // for null before using it.
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dialog_free_gold_limit;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Touches outside the window do not finish it, so the screen closes only through the
        // handlers below or a key press.
        setFinishOnTouchOutside(false);
        // Must run before the setHighlightText calls, which dereference the view fields.
        initView();
        // Until the wallet loads, the total shows the locally cached gold count and both breakdown
        // rows show "-".
        long golds = LoginUserService.getInstance().getGold();
        setHighlightText(totalGoldText, MessageFormat.format(getResString(R.string.dialog_free_gold_limit_total_cnt), String.valueOf(golds)),
                String.valueOf(golds), 18, Color.parseColor("#FF9100"));
        setHighlightText(rechargeGoldText, MessageFormat.format(getResString(R.string.dialog_free_gold_limit_recharge_cnt), "-"),
                "-", 14, Color.parseColor("#FF9100"));
        setHighlightText(freeGoldText, MessageFormat.format(getResString(R.string.dialog_free_gold_limit_free_cnt), "-"),
                "-", 14, Color.parseColor("#FF9100"));
        if (!TextUtils.isEmpty(dialogText)) {
            tipsText.setText(dialogText);
        }
        if (presenter != null) {
            // Ids 0 and 1 are the same values onResult tests for wallet data and for failure.
            presenter.loadUserWallet(0, 1);
        }
        closeIcon.setOnClickListener(this::onCloseClick);
        errorText.setOnClickListener(this::onErrorClick);
        rechargeButton.setOnClickListener(this::onRechargeClick);
    }

    @Override
    public void showToast(@NonNull String message) {
        // A null message throws here before the base toast is shown.
        Preconditions.checkNotNull(message);
        super.showToast(message);
    }

    @Override
    public void dismissLoadingDialog() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTipDialog(boolean success) {
        super.showTipDialog(success);
    }

    @Override
    public void showLoadingDialog() {
        if (progressBar != null) {
            // INVISIBLE rather than GONE keeps the space of the gold rows in the layout while the
            // spinner shows. onResult makes the rows visible again.
            goldLayout.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void onResult(int requestId, Object bean) {
        // Id 0 must carry a WalletBean, or the cast throws. The pay and free gold values are
        // passed as the highlighted text, so they are Strings.
        if (requestId == 0) {
            WalletBean walletBean = (WalletBean) bean;
            errorText.setVisibility(View.GONE);
            goldLayout.setVisibility(View.VISIBLE);
            setHighlightText(totalGoldText, MessageFormat.format(getResString(R.string.dialog_free_gold_limit_total_cnt), String.valueOf(walletBean.getGolds())),
                    String.valueOf(walletBean.getGolds()), 18, Color.parseColor("#FF9100"));
            setHighlightText(rechargeGoldText, MessageFormat.format(getResString(R.string.dialog_free_gold_limit_recharge_cnt), walletBean.getPayGolds()),
                    walletBean.getPayGolds(), 14, Color.parseColor("#FF9100"));
            setHighlightText(freeGoldText, MessageFormat.format(getResString(R.string.dialog_free_gold_limit_free_cnt), walletBean.getFreeGolds()),
                    walletBean.getFreeGolds(), 14, Color.parseColor("#FF9100"));
        } else {
            // Id 1 shows the clickable retry text. Any other id leaves the views as they are.
            if (requestId == 1) {
                errorText.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void closeDialog() {
        FreeGoldLimitDialogActivity.this.finish();
    }

    /**
     * Sets the size (in dp) and the colour of the first occurrence of specialText inside allText.
     * specialText must occur in allText, because indexOf returns -1 when it does not. Example:
     * allText "Gold: 120" with specialText "120" gives start 6 and a span from 6 to 9.
     */
    public final void setHighlightText(TextView textView, String allText, String specialText, int textSize, int textColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(allText);
        int start = allText.indexOf(specialText);
        // With EXCLUSIVE_INCLUSIVE, text inserted right after the number later would take the same
        // style.
        builder.setSpan(new AbsoluteSizeSpan(textSize, true), start, start + specialText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(textColor), start, start + specialText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }

    public final void initView() {
        closeIcon = findViewById(R.id.ivClose);
        titleText = findViewById(R.id.tvTitle);
        totalGoldText = findViewById(R.id.tvTotalGoldNum);
        goldLayout = findViewById(R.id.layoutGold);
        goldIcon = findViewById(R.id.ivGold);
        rechargeGoldText = findViewById(R.id.tvRechargeGoldNum);
        freeGoldText = findViewById(R.id.tvFreeGoldNum);
        progressBar = findViewById(R.id.progressBar);
        errorText = findViewById(R.id.tvError);
        tipsText = findViewById(R.id.tvTips);
        rechargeButton = findViewById(R.id.btnRecharge);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // Web recharge goes first. The native recharge screen is removed from the stack, the web
        // recharge page opens as a dialog over the current top activity, and then this screen
        // finishes.
        if (useWebRecharge) {
            AppManager.getAppManager().killActivity(RouteNavigator.getRechargeRoute().getDestination());
            Intent intent = new Intent();
            intent.putExtra("url", ApiConfig.AgreementLinks.WEB_RECHARGE_URL);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("btnBack", false);
            intent.putExtra("btnClose", false);
            intent.putExtra("closeOnClickOverlay", true);
            intent.putExtra("height", 65);
            intent.putExtra("isLoadFinishAlpha", true);
            intent.putExtra("closeIsShowRecharge", true);
            // The dialog opens on the top activity, not on this one, because this one finishes on
            // the next line.
            RouteNavigator.openSignTopDialog(AppManager.getAppManager().getTopActivity(), "/app/web_dialog", intent);
            closeDialog();
        } else if (videoMatching) {
            // Reports action 0 to the caller instead of just finishing.
            finishWithCancel();
        } else {
            closeDialog();
        }
        // Reports the click to Sensors analytics after whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onErrorClick(View view) {
        // Hides the retry text and reloads the wallet; onResult shows the text again on another
        // failure.
        errorText.setVisibility(View.GONE);
        if (presenter != null) {
            presenter.loadUserWallet(0, 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRechargeClick(View view) {
        // A non-empty entrance is rewritten: "视频呼叫" becomes "视频需首充弹窗", and any other value becomes
        // "语音需首充弹窗". A null or empty entrance is left unchanged. The field itself changes, so a
        // second click would see "视频需首充弹窗" and turn it into "语音需首充弹窗".
        if (!TextUtils.isEmpty(payEntrance)) {
            if (payEntrance.equals("视频呼叫")) {
                payEntrance = "视频需首充弹窗";
            } else {
                payEntrance = "语音需首充弹窗";
            }
        }
        // While video matching, the caller gets action 1 and the rewritten entrance back and
        // decides what to open. Otherwise the recharge screen opens directly with pageFrom and the
        // entrance.
        if (videoMatching) {
            Intent intent = new Intent();
            intent.putExtra("action", 1);
            intent.putExtra("KEY_PAY_ENTRANCE", payEntrance);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            RouteNavigator.openRechargeGoldsWithEntrance(this, pageFrom, payEntrance);
            closeDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While video matching, any key (not only back) reports a cancel, and the base handler
        // still runs afterwards.
        if (videoMatching) {
            finishWithCancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both exits use RESULT_OK, so callers must tell a cancel (action 0) from a recharge (action
     * 1) by the extra.
     */
    public final void finishWithCancel() {
        Intent intent = new Intent();
        intent.putExtra("action", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides both in-app message notice banners each time this screen comes to the front.
        MessageNoticeManager.getInstance().hide();
        FilteredMessageNoticeManager.getInstance().hide();
    }

    @Override
    public void registerEvents() {
        // Registers this instance with CallActivityHelper; unregisterEvents removes the same
        // instance.
        CallActivityHelper.register(this);
    }

    @Override
    public void unregisterEvents() {
        CallActivityHelper.unregister(this);
    }

}
