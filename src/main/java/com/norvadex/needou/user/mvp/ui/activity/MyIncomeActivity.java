/*
 * Shows the user's points balance with a money value derived from it, plus two three-column grids
 * of options: money withdrawals and gold exchanges. Taps go through login, mobile-binding or
 * real-name checks before any confirmation popup opens. Presenter requests are answered through
 * onDataResult, which switches on an integer result type to refresh views or open dialogs. Some
 * state passes between steps in fields: selectedType is stored by a money tap and read later by
 * the verification result and the withdraw route, and content is cached from the option list and
 * appended to the withdrawal text. initView must run before any presenter result arrives, because
 * onDataResult writes into the views and adapters it creates.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import roomDesc.log.AppLogger;
import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.network.ApiConfig;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.user.di.component.UserComponentImpl;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.BigDecimalExtKt;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.IntegrationTansform;
import com.norvadex.needou.user.di.module.entity.VerifyStatusBean;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.IncomeAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

@Route(path = "/user/my_income")
public class MyIncomeActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {


    public TextView scoreView;
    public TextView moneyView;
    public RecyclerView rmbRecycler;
    public RecyclerView goldRecycler;

    public TextView moreMoneyView;
    public IncomeAdapter moneyAdapter;
    public IncomeAdapter goldAdapter;
    public final int pageIndex = 1;
    public String content;
    /**
     * Set only in chooseMoneyItem, and only when a presenter exists; the verify-status result and
     * goRecharge both dereference it without a null check.
     */
    public IntegrationTansform.Type selectedType;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectMyIncomeActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle bundle) {
        return R.layout.activity_my_income;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // initView runs before the option list is requested, so the adapters exist when the list
        // result reaches onDataResult.
        initToolbarWithDefaultIcon(true, getResString(R.string.my_income));
        initView();
        if (presenter != null) {
            presenter.loadIntegralList();
        }
    }


    public final void initView() {
        scoreView = findViewById(R.id.tv_score);
        moneyView = findViewById(R.id.tv_money);
        rmbRecycler = findViewById(R.id.rv_rmb);
        goldRecycler = findViewById(R.id.rv_gold);
        moreMoneyView = findViewById(R.id.tv_more_money);

        moneyAdapter = new IncomeAdapter();
        goldAdapter = new IncomeAdapter();

        rmbRecycler.setAdapter(moneyAdapter);
        goldRecycler.setAdapter(goldAdapter);
        rmbRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        goldRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        // One stateless decoration instance is shared by both grids. Each item gets 10px left and
        // right and 20px top and bottom, so neighbours in a row sit 20px apart and rows sit 40px
        // apart.
        RecyclerView.ItemDecoration goldDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(10, 20, 10, 20);

            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        };

        goldRecycler.addItemDecoration(goldDecoration);
        rmbRecycler.addItemDecoration(goldDecoration);
        // Gold taps go straight to the exchange dialog. Money taps first trigger a
        // verification-status request, and their dialog only appears when that result comes back.
        goldAdapter.setOnGoldListener(type -> showGoldExchangeDialog(type));
        moneyAdapter.setOnMoneyListener(type -> chooseMoneyItem(type));

        // The guide link is shown only when getSex returns 2 and hidden for any other value.
        if (LoginUserService.getInstance().getSex() == 2) {
            moreMoneyView.setVisibility(View.VISIBLE);
        } else {
            moreMoneyView.setVisibility(View.GONE);
        }

        moreMoneyView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(MyIncomeActivity.this, ApiConfig.AgreementLinks.MAKE_MONEY_GUIDE, getResString(R.string.make_money_red_book));

            }
        });
    }


    /**
     * 余额
     */
    public final void showBalance(String points) {
        // The title text uses the raw points string. The money line below is computed from the
        // same string with the BigDecimalExtKt helpers, and bigNoZeros formats that figure for
        // display.
        scoreView.setText(String.format(getString(R.string.integral_balance_count), String.valueOf(points)));
        String moneyValue = BigDecimalExtKt.bigNoZeros(BigDecimalExtKt.bigDiv(points, 10, 10));
        moneyView.setText(String.format(getString(R.string.money_count), moneyValue));
    }

    /**
     * 选择提现金额
     */
    private void chooseMoneyItem(IntegrationTansform.Type data) {
        // An unmet check returns false and has already shown its own toast or popup. A missing
        // login returns false with no prompt at all.
        if (!checkLoginAndRealName()) {
            return;
        }

        if (presenter != null) {
            // The dialog is not opened here. It is built in onDataResult when the verify-status
            // result comes back, using the selectedType stored on the next line.
            presenter.loadVerifyStatus();
            selectedType = data;
        }
    }

    /**
     * 检查登录和实名认证
     */
    public final boolean checkLoginAndRealName() {
        // An empty or null user id counts as not logged in, and the tap is ignored silently.
        if (TextUtils.isEmpty(LoginUserService.getInstance().getId())) {
            return false;
        }

        return checkRealVerified();
    }


    /**
     * 检查登录和手机号绑定状态
     */
    public final boolean checkLoginAndMobile() {
        if (TextUtils.isEmpty(LoginUserService.getInstance().getId())) {
            return false;
        }

        return checkMobileVerified();
    }

    /**
     * 检查绑定手机号
     */
    public final boolean checkMobileVerified() {
        // Status 1 shows a toast. Status 0 or 2 offers the binding dialog. Any other value lets
        // the action go ahead.
        if (LoginUserService.getInstance().getVerifyMobileStatus() == 1) {
            showToast(getResString(R.string.dialog_mobile_verify) + getResString(R.string.personal_detail_wait_review));
            return false;
        } else if (LoginUserService.getInstance().getVerifyMobileStatus() == 0 || LoginUserService.getInstance().getVerifyMobileStatus() == 2) {
            showMobileVerifyTip();
            return false;
        } else {
            return true;
        }

    }

    /**
     * 展示绑定手机号对话框
     */
    public final void showMobileVerifyTip() {
        // The cancel button only closes the popup. Confirm routes through goMobileVerify, which
        // opens the binding page and then closes the popup.
        MessagePopup dialog = new MessagePopup(this);
        dialog.getTitleView().setText(R.string.tips_reminder);
        dialog.getMessageView().setText(R.string.dialog_tips_mobile_verify_take_out);
        dialog.getCancelButton().setText(R.string.btn_cancel);
        dialog.getCancelButton().setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.getConfirmButton().setText(R.string.dialog_mobile_verify);
        dialog.getConfirmButton().setOnClickListener(v -> goMobileVerify(dialog, v));
        dialog.showPopupWindow();
    }

    /**
     * 去绑定手机号
     */
    @SensorsDataInstrumented
    private void goMobileVerify(MessagePopup dialog, View view) {
        RouteNavigator.openMobileBind(this);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 检查实名状态
     */
    public final boolean checkRealVerified() {
        // Same three-way split as the mobile check: 1 shows a toast, 0 or 2 shows the verification
        // dialog, and any other value passes.
        if (LoginUserService.getInstance().getRealVerifyStatus() == 1) {
            showToast(getResString(R.string.error_withdraw_rmb_real_auth));
            return false;
        } else if (LoginUserService.getInstance().getRealVerifyStatus() == 0 || LoginUserService.getInstance().getRealVerifyStatus() == 2) {
            showRealVerifyTip();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 展示实名认证对话框
     */
    public final void showRealVerifyTip() {
        // The popup is posted with runOnUiThread, so it is built on the main thread even if this
        // check is reached from another thread. On the main thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessagePopup dialog = new MessagePopup(MyIncomeActivity.this);
                dialog.getTitleView().setText(R.string.tips_reminder);
                dialog.getMessageView().setText(R.string.dialog_tips_real_verify_take_out);
                dialog.getCancelButton().setText(R.string.btn_cancel);
                dialog.getCancelButton().setOnClickListener(v -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                dialog.getConfirmButton().setText(R.string.real_person_authentication);
                dialog.getConfirmButton().setOnClickListener(v -> goRealVerifyPage(dialog, v));
                dialog.showPopupWindow();
            }
        });
    }


    @Override
    public void onDataResult(int type, Object object) {
        // Result types not listed below are ignored.
        switch (type) {
            case 27: {
                // Type 27 carries the wallet, and its points refresh both balance labels.
                WalletBean walletBean = (WalletBean) object;
                showBalance(walletBean.getPoints());
                break;
            }

            case 30: {
                // The wallet is reloaded before the outcome is reported, so the balance reflects
                // the transfer. An int of 1 opens the withdraw-success popup, and any other value
                // shows a toast.
                refreshIncome();
                int by = (int) object;

                if (by == 1) {
                    showWithdrawSuccess();
                } else {
                    showToast(getResString(R.string.success_trans));
                }
                break;
            }
            case 9:{
                IntegrationTansform integrationTansform= (IntegrationTansform) object;
                // A null or empty content becomes "", so later appending it to the withdrawal text
                // never adds the word null.
                content = !TextUtils.isEmpty(integrationTansform.getContent()) ? integrationTansform.getContent() : "";
                AppLogger.log("====================" + content);
                // Both grids are replaced wholesale with the money and gold lists from the same
                // response.
                moneyAdapter.replaceData(integrationTansform.getMoney());
                goldAdapter.replaceData(integrationTansform.getGold());
                break;
            }
            case 900:{
                // A null result shows nothing. Otherwise the first branch fires if any of the
                // three statuses is unmet. The second fires only for sign 1, protocol 1 and real
                // 2. Any other mix, for example sign 1, protocol 2, real 2, opens no dialog.
                if(object!=null){
                    VerifyStatusBean bean = (VerifyStatusBean) object;
                    if ((bean.getDlSignStatus() == 0 || bean.getDlProtocolStatus() == 0 || bean.getRealVerifyStatus() == 0 || bean.getRealVerifyStatus() == 1)) {
                        //实名 经纪人签约 协议状态为未通过
                        MessagePopup dialog = new MessagePopup(this);
                        dialog.getTitleView().setText(getResString(R.string.tips_reminder));
                        dialog.getMessageView().setText(getResString(R.string.dialog_first_recharge));
                        dialog.getCancelButton().setText(R.string.btn_cancel);
                        dialog.getCancelButton().setOnClickListener(v -> {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                        dialog.getConfirmButton().setText(R.string.dialog_go_verify);
                        dialog.getConfirmButton().setOnClickListener(v -> goRealVerify(dialog, v));
                        dialog.showPopupWindow();
                    }else if( bean.getDlSignStatus() == 1 && bean.getDlProtocolStatus() == 1 && bean.getRealVerifyStatus() == 2){
                        MessagePopup dialog = new MessagePopup(this);
                        // The title and body are formatted from the option stored by the last
                        // money tap. The cached content is then appended after the formatted
                        // description.
                        dialog.getTitleView().setText(MessageFormat.format(getString(R.string.exchange_money), selectedType.getPrice()));
                        String desc = MessageFormat.format(getString(R.string.exchange_integral_element), selectedType.getPoints(), selectedType.getPrice());
                        dialog.getMessageView().setText(desc + content);
                        dialog.getCancelButton().setText(R.string.btn_cancel);
                        dialog.getCancelButton().setOnClickListener(v -> {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                        dialog.getConfirmButton().setText(R.string.btn_confirm);
                        dialog.getConfirmButton().setOnClickListener(v -> goRecharge(dialog, v));
                        dialog.showPopupWindow();
                    }

                }
                break;
            }

            case 29:
                // Only an explicit false opens the real-name prompt. The value is unboxed, so a
                // null object would throw here.
                if(!(Boolean) object){
                    showRealNameTip();
                }
                break;
        }
    }

    @SensorsDataInstrumented
    private void goRealVerifyPage(MessagePopup dialog, View v) {
        RouteNavigator.openRealPersonTips(this);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }


    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also passed to ErrorLogger before it is displayed.
        ErrorLogger.log(message);
        super.showToast(message);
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
    public void showTipDialog(boolean retry) {
        super.showTipDialog(retry);
    }

    /**
     * 兑换
     */
    private void showGoldExchangeDialog(IntegrationTansform.Type data) {
        // Gold exchange needs login and a passing mobile-binding check, but not the real-name
        // check used for money.
        if (!checkLoginAndMobile()) {
            return;
        }
        MessagePopup dialog = new MessagePopup(this);
        dialog.getTitleView().setText(MessageFormat.format(getString(R.string.exchange_gold), data.getGold()));
        String desc = MessageFormat.format(getString(R.string.exchange_integral_gold), data.getPoints(), data.getGold());
        dialog.getMessageView().setText(desc);
        dialog.getCancelButton().setText(R.string.btn_cancel);
        dialog.getCancelButton().setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.getConfirmButton().setText(R.string.btn_confirm);
        // Confirming sends the exchange request through confirmExchangeGold. No wallet refresh
        // happens here; it happens when the type 30 result arrives.
        dialog.getConfirmButton().setOnClickListener(v -> confirmExchangeGold(data, dialog, v));
        dialog.showPopupWindow();
    }

    @SensorsDataInstrumented
    private void goRealVerify(MessagePopup dialog, View v) {
        RouteNavigator.openWebUrl(this, ApiConfig.AgreementLinks.VERIFY_CENTER, "");
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 确认兑换
     */
    @SensorsDataInstrumented
    private void confirmExchangeGold(IntegrationTansform.Type data, MessagePopup dialog, View v) {
        // Without a presenter nothing is sent, but the popup is still dismissed and the click
        // still tracked.
        if (presenter != null) {
            presenter.transIntegral(String.valueOf(data.getId()), 2);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提现
     */
    @SensorsDataInstrumented
    private void goRecharge(MessagePopup dialog, View view) {
        // Uses selectedType rather than a parameter, so it relies on the option stored by the
        // money tap that led to this dialog.
        RouteNavigator.openWithdraw(this, String.valueOf(selectedType.getId()), selectedType.getPrice());
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 展示实名认证提示框
     */
    public final void showRealNameTip() {
        MessagePopup dialog = new MessagePopup(this);
        dialog.getTitleView().setText(R.string.tips_reminder);
        dialog.getMessageView().setText(R.string.dialog_tips_real_name_verify_take_out);
        dialog.getCancelButton().setText(R.string.btn_cancel);
        dialog.getCancelButton().setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.getConfirmButton().setText(R.string.dialog_real_name_verify);
        dialog.getConfirmButton().setOnClickListener(v -> goRealNameVerify(dialog, v));
        dialog.showPopupWindow();
    }

    /**
     * 展示提款成功
     */
    public final void showWithdrawSuccess() {
        MessagePopup dialog = new MessagePopup(this);
        // Only the confirm button is left visible, and it just dismisses the popup.
        dialog.getCancelButton().setVisibility(View.GONE);
        dialog.getConfirmButton().setText(R.string.btn_confirm);
        dialog.getTitleView().setText(R.string.success_take_out);
        dialog.getMessageView().setText(R.string.success_take_oup_tips);
        dialog.getConfirmButton().setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.showPopupWindow();
    }


    @SensorsDataInstrumented
    private void goRealNameVerify(MessagePopup dialog, View v) {
        RouteNavigator.openRealNameVerify(this, 1);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_more);
        // The inflated menu's shared more item is retitled here for this screen.
        menuItem.setTitle(R.string.detail_record);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The details page opens, and the item still goes through the superclass handling and
        // click tracking afterwards.
        if (item.getItemId() == R.id.menu_more) {
            RouteNavigator.openIntegralDetails(this);
        }
        boolean result = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新收益
     */
    public final void refreshIncome() {
        // The wallet is requested through the presenter, and its type 27 result updates the
        // balance labels.
        if (presenter != null) {
            presenter.loadWallet(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after the withdraw or verification
        // pages, so the balance is reloaded each time.
        refreshIncome();
    }


}
