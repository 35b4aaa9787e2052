/*
 * Lets a user withdraw an amount to a linked account. The account id and amount arrive as intent
 * extras. Each onResume, and each RESULT_OK return for accountRequestCode, asks the presenter for
 * real-name info. That info comes back in onDataResult under code 33, where it fills the account
 * line and makes the line open the change-account popup. Submitting sends accountId to
 * presenter.transIntegral, and a result of 1 under code 30 shows a success popup whose confirm
 * button closes the page.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import app.user.di.component.UserComponentImpl;
import app.media.api.util.DensityUtil;
import app.module.common.user.mvp.contract.UserInfoView;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.utils.MessageUtils;
import app.framework.core.utils.NullChecks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.UserRealInfoBean;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.popup.ChangeAccountPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

@Route(path = "/user/cash_withdrawal")
public class CashWithdrawalActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public LinearLayout accountLayout;
    public ImageView withdrawalTypeIcon;
    public TextView accountText;
    public TextView amountText;
    public Button submitButton;

    /**
     * Only compared in onActivityResult, where a RESULT_OK with this code reloads the account
     * info.
     */
    public final int accountRequestCode = 1;
    /**
     * Both start as empty strings and are overwritten from the "id" and "money" extras in
     * initData.
     */
    public String accountId = "";
    public String amount = "";

    @Override
    public void onViewStateReset() {
        DensityUtil.onViewStateReset(this);
    }

    @Override
    public void showLoading() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        super.showLoadingDialog(cancelable);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cash_withdrawal;
    }

    @Override
    public void onViewStateChanged(int state) {
        DensityUtil.onViewStateChanged(this, state);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectCashWithdrawalActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView has to run first, because amountText is bound there and used just below. For
        // example, money "50" is shown as "￥50元".
        initView();
        Intent intent = getIntent();
        accountId = intent.getStringExtra("id");
        amount = intent.getStringExtra("money");
        amountText.setText("￥" + amount + "元");
    }

    @Override
    public void showToast(@NonNull String message) {
        NullChecks.checkNotNull(message);
        MessageUtils.showSnackbar(message);
    }

    @Override
    public void onDataResult(int requestCode, Object data) {
        // Code 33 carries a UserRealInfoBean; a null bean leaves the label and click handler
        // unchanged. The label puts the mobile inside the parentheses and the cert name after
        // them, so mobile "138" and name "A" give "…（138）A". Code 30 shows the success popup only
        // when the data is the Integer 1.
        if (requestCode == 33) {
            UserRealInfoBean realInfo = (UserRealInfoBean) data;
            if (realInfo != null) {
                accountText.setText(MessageFormat.format("支付宝（{0}）{1}", realInfo.getMobile(), realInfo.getCert_name()));
                // The listener is attached only once info arrives, so initView leaves the account
                // row without a click handler. Each reload replaces the listener with one that
                // holds the newest bean.
                accountLayout.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        showChangeAccountPopup(realInfo);
                    }
                });
            }
        } else if (requestCode == 30 && (Integer) data == 1) {
            //提现成功
            showWithdrawSuccessPopup();
        }

    }

    @Override
    public void closePage() {
        finish();
    }

    public final void initView() {
        accountLayout = findViewById(R.id.linearWithdrawalAccount);
        withdrawalTypeIcon = findViewById(R.id.ivWithdrawalType);
        accountText = findViewById(R.id.tvWithdrawalAccount);
        amountText = findViewById(R.id.tvWithdrawalAmount);
        submitButton = findViewById(R.id.btnSubmit);

        // Toolbar with the default back icon and the withdrawal-account title.
        initToolbarWithDefaultIcon(true, getResString(R.string.withdrawal_account));

        submitButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (presenter != null) {
                    // Sends the account id from the intent with a fixed second argument of 1.
                    // Nothing is sent while presenter is null.
                    presenter.transIntegral(accountId, 1);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers this result before onResume, so after such a return the info is
        // requested here and again in onResume.
        if (requestCode == accountRequestCode && resultCode == RESULT_OK) {
            if (presenter != null) {
                presenter.loadUserRealInfo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page comes back to the foreground, which keeps the account label
        // current after the user leaves and returns.
        if (presenter != null) {
            presenter.loadUserRealInfo();
        }
    }

    public final void showChangeAccountPopup(UserRealInfoBean bean) {
        ChangeAccountPopup changeAccountPopup = new ChangeAccountPopup(this, bean);
        // The change-account view first closes the popup, then opens the change-account link from
        // ApiConfig as a web page with "0" as the last argument, and reports the click to the
        // analytics helper last.
        changeAccountPopup.getChangeAccountView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                changeAccountPopup.dismiss();
                RouteNavigator.openWebUrl(CashWithdrawalActivity.this, ApiConfig.AgreementLinks.CHANGE_ACCOUNT_LINK, "0");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        changeAccountPopup.showPopupWindow();
    }


    public final void showWithdrawSuccessPopup(){
        MessagePopup messagePopup = new MessagePopup(this);
        // Cancel is hidden, leaving confirm as the only button. Confirm hands the popup and the
        // clicked view to onWithdrawSuccessConfirmed.
        messagePopup.getCancelButton().setVisibility(View.GONE);
        messagePopup.getConfirmButton().setText(R.string.btn_confirm);
        messagePopup.getTitleView().setText(R.string.success_take_out);
        messagePopup.getMessageView().setText(R.string.success_take_oup_tips);
        messagePopup.getConfirmButton().setOnClickListener(v -> {
            onWithdrawSuccessConfirmed(messagePopup,v);
        });
        messagePopup.showPopupWindow();
    }

    @SensorsDataInstrumented
    private void onWithdrawSuccessConfirmed(MessagePopup messagePopup, View v){
        // The popup is dismissed before the page finishes, and the click is tracked last. A user
        // who does not follow the official account is offered it (withdrawals through it are quick).
        messagePopup.dismiss();
        if (!LoginUserService.getInstance().getLoginUerInfo().isFollowOfficialStatus()) {
            RouteNavigator.openPublicAccountDialog(this);
        }
        closePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
