/*
 * Shows the outcome of a payment and, when an order id is present, an add-on purchase offer built
 * from that order. initData wires the list adapter and buttons, then calls updatePayResultView.
 * That method either asks the presenter for the order's add-on list or reloads user info, and the
 * results come back through onDataChanged. Buying runs submitOrder, then the agreement popup if
 * the checkbox is unticked, then startPayment, which picks the channel and item ids for the
 * payment adapter. A successful payment switches the fields back to the plain result view. Popups
 * are created lazily and cached in fields; finish clears three of them.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import com.blankj.utilcode.util.ScreenUtils;
import lib.common.utils.storage.SpCache;
import core.common.base.util.TextUtil2;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.di.component.AppComponent;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.network.ApiConfig;
import app.jsbridge.RouteNavigator;
import app.module.core.user.mvp.contract.GiftSendManager;
import app.media.api.util.DensityUtil;
import app.user.di.component.UserComponentImpl;
import app.callback.listener.PayCallback;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonres.bean.VipPlusListBean;
import com.norvadex.needou.commonres.popup.LeftRightButtonPop;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.GuardianUserModel;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.WechatDialogBean;
import com.norvadex.needou.commonsdk.utils.ThreadUtils;
import com.norvadex.needou.expose.wdget.popup.BindPhoneDialog;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityPayResultBinding;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.PayResultBuyAdapter;
import com.norvadex.pay.ZhifuAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

@Route(
        path = "/user/pay_result"
)
public class PayResultActivity extends YiQiBaseActivity<UserInfoPresenter> implements GiftSendManager {
    /**
     * Equal to "pay_result_status_success" means success; any other value, null included, is shown
     * as failure.
     */
    @Autowired(
            name = "pay_result_status"
    )
    public String payResultStatus;
    @Autowired(
            name = "pay_orderId"
    )
    public String orderId;
    /**
     * Origin code from the caller: 1 allows the follow prompt in onDataChanged, and 10 makes
     * leaving the page post the drainage event. paySuccess sets it to 1.
     */
    @Autowired(
            name = "type"
    )
    public int sourceType;
    @Autowired(
            name = "param_other_name"
    )
    public String otherName;
    @Autowired(
            name = "other_avatar"
    )
    public String otherAvatar;
    /**
     * Asks whether to give up the offer; built on the first back press while the offer layout is
     * visible.
     */
    @Nullable
    public MessagePopup discountPopup;
    @Nullable
    public MessagePopup autoRenewPopup;
    @Nullable
    public MessagePopup autoRenewExplainPopup;
    @Nullable
    public LeftRightButtonPop agreementPop;
    /**
     * Set in getLayoutResId; every other method relies on it being non-null.
     */
    public ActivityPayResultBinding binding;
    /**
     * Set to 1 in the constructor and passed as the last argument of loadVipPlusList.
     */
    public final int initialState;
    @Autowired(
            name = "flag"
    )
    public boolean followFlag;
    /**
     * Starts true. paySuccess clears it so the refreshed result view reloads user info instead of
     * the add-on list.
     */
    public boolean needQueryOrder;
    /**
     * Created on the first startPayment and reused afterwards, so its callback stays bound to this
     * activity.
     */
    public ZhifuAdapter payAdapter;
    /**
     * Created in initData; it supplies the selected items and the add-on price.
     */
    public PayResultBuyAdapter buyAdapter;

    public PayResultActivity() {
        this.initialState = 1;
        this.needQueryOrder = true;
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int stringId) {
        return super.getResString(stringId);
    }

    /**
     * Shows or hides each channel view from cached flags, which default to true, and selects a
     * visible channel when none is selected. tvWechat is checked first: with both flags true and
     * nothing selected, tvWechat becomes selected and tvAli stays unselected. With the tvWechat
     * flag false, tvAli is selected instead.
     */
    public final void updatePayChannelVisibility() {
        if (SpCache.getInstance().getBoolean("key_wechat_pay_show", true)) {
            if (!this.binding.tvAli.isSelected() && !this.binding.tvWechat.isSelected()) {
                this.binding.tvWechat.setSelected(true);
            }

            this.binding.tvWechat.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvWechat.setVisibility(View.GONE);
        }

        if (SpCache.getInstance().getBoolean("key_ali_pay_show", true)) {
            if (!this.binding.tvAli.isSelected() && !this.binding.tvWechat.isSelected()) {
                this.binding.tvAli.setSelected(true);
            }

            this.binding.tvAli.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvAli.setVisibility(View.GONE);
        }

    }

    /**
     * Handles presenter results by type. Type 4 may open the follow dialog; type 1 fills the
     * add-on offer from a VipPlusListBean, or falls back to the plain result layout when data is
     * null. Other types are ignored.
     */
    @Override
    public void onDataChanged(int type, final Object data) {
        if (type == 4) {
            // Java precedence groups this as (success and sourceType 1 and not following) or
            // followFlag, so a true followFlag alone opens the dialog.
            if (TextUtils.equals(this.payResultStatus, "pay_result_status_success") && this.sourceType == 1 && !LoginUserService.getInstance().getLoginUerInfo().isFollowOfficialStatus() || this.followFlag) {
                WechatDialogBean wechatDialogBean = new WechatDialogBean();
                wechatDialogBean.setTitle("微信提醒领奖励");
                wechatDialogBean.setSubTitle("关注官方微信公众号，可以在微信提醒你领取会员奖励");
                wechatDialogBean.setTips("扫码将自动绑定账号，切勿发给别人！");
                RouteNavigator.openDialogWithIntents(this, "/user/publi_accout_fragment", null, (new Intent()).putExtra("object", wechatDialogBean), true);
                // Cleared so the dialog opens only once per setting of the flag.
                this.followFlag = false;
            }

        } else if (type == 1) {
            if (data == null) {
                this.binding.llResult2.setVisibility(View.GONE);
                this.binding.llPayResult1.setVisibility(View.VISIBLE);
            } else {
                VipPlusListBean vipPlusListBean = (VipPlusListBean) data;
                // Builds tvDesc as a grey prefix followed by each order title in bold, with titles
                // after the first preceded by a grey plus sign.
                SpanUtils spanUtils = SpanUtils.with(this.binding.tvDesc).append("获得").setForegroundColor(ContextCompat.getColor(this, R.color.cl_989898));
                if (vipPlusListBean.getOrderTitle() != null) {
                    for (int i = 0; i < vipPlusListBean.getOrderTitle().size(); ++i) {
                        if (i == 0) {
                            spanUtils.append(TextUtil2.safeText((String) vipPlusListBean.getOrderTitle().get(i))).setBold().setForegroundColor(ContextCompat.getColor(this, R.color.color_333333));
                        } else {
                            spanUtils.append("＋").setForegroundColor(ContextCompat.getColor(this, R.color.cl_989898)).append(TextUtil2.safeText((String) vipPlusListBean.getOrderTitle().get(i))).setBold().setForegroundColor(ContextCompat.getColor(this, R.color.color_333333));
                        }
                    }
                }

                // The price line joins only the non-empty parts with commas. For original 30, paid
                // 18 and saved 12 it reads 原价30元,实付18元,节省了12元; with only a saving of 12 it reads
                // 节省了12元.
                String priceText = "";
                if (!TextUtils.isEmpty(vipPlusListBean.getOrderPrice())) {
                    priceText = "原价" + vipPlusListBean.getOrderPrice() + "元";
                }

                if (!TextUtils.isEmpty(vipPlusListBean.getOrderNewPrice())) {
                    if (!TextUtils.isEmpty(priceText)) {
                        priceText = priceText + ",实付" + vipPlusListBean.getOrderNewPrice() + "元";
                    } else {
                        priceText = "实付" + vipPlusListBean.getOrderNewPrice() + "元";
                    }
                }

                if (!TextUtils.isEmpty(vipPlusListBean.getSavePrice())) {
                    if (!TextUtils.isEmpty(priceText)) {
                        priceText = priceText + ",节省了" + vipPlusListBean.getSavePrice() + "元";
                    } else {
                        priceText = "节省了" + vipPlusListBean.getSavePrice() + "元";
                    }
                }

                // The line break is added only when a price line follows.
                if (!TextUtils.isEmpty(priceText)) {
                    spanUtils.append("\n");
                }

                spanUtils.append(TextUtil2.safeText(priceText)).setForegroundColor(ContextCompat.getColor(this, R.color.cl_989898));
                spanUtils.create();
                // The adapter takes a list of groups; all items of the bean go in as one group.
                ArrayList<ArrayList<VipPlusListBean.Item>> groupItems = new ArrayList();

                groupItems.add(vipPlusListBean.getListAll());
                this.buyAdapter.setNewData(groupItems);
            }
        }

    }

    /**
     * Closes the page directly rather than through onBackPressed, so the discount popup cannot
     * intercept.
     */
    @Override
    public void exitPage() {
        this.finish();
    }

    @Override
    public void showTipDialog(boolean isShow) {
        super.showTipDialog(isShow);
    }

    /**
     * Builds the user DI component with this activity and injects this activity's dependencies.
     */
    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl.builder().appComponent(appComponent).activity(this).build().injectPayResultActivity(this);
    }

    /**
     * Inflates the view binding and sets it as the content here, so binding is ready before
     * initData runs. It also builds the pay-way label and the agreement text with two clickable
     * links.
     */
    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        this.binding = ActivityPayResultBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        SpanUtils.with(this.binding.tvPayWay).append("选择支付方式").setForegroundColor(ContextCompat.getColor(this, R.color.color_333333)).setBold().append("（仅支付宝可购买连续会员）").setForegroundColor(Color.parseColor("#909090")).create();
        SpanUtils.with(this.binding.tvAgreent).append("已阅读并同意").setForegroundColor(ContextCompat.getColor(this, R.color.color_7c7c7c)).append("《增值服务协议》")
        .setForegroundColor(ContextCompat.getColor(this, R.color.color_primary)).setClickSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(PayResultActivity.this.getResources().getColor(R.color.color_primary));
                    ds.setUnderlineText(false);
                }

                public void onClick(@NonNull View widget) {
                    RouteNavigator.openWebUrl(PayResultActivity.this, ApiConfig.AgreementLinks.VALUE_ADDED_AGREEMENT, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
        }
        ).append("、").setForegroundColor(ContextCompat.getColor(this, R.color.color_7c7c7c)).append("《自动续费服务协议》")
        .setForegroundColor(ContextCompat.getColor(this, R.color.color_primary)).setClickSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(PayResultActivity.this.getResources().getColor(R.color.color_primary));
                    ds.setUnderlineText(false);
                }


                public void onClick(@NonNull View widget) {
                    RouteNavigator.openWebUrl(PayResultActivity.this, ApiConfig.AgreementLinks.AUTO_RENEW_AGREEMENT, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
        }
        ).create();
        // the content view is already set above
        return 0;
    }

    /**
     * Refreshes the texts and images for success or failure, then chooses which layout to show and
     * what to load.
     */
    public void updatePayResultView() {
        if (TextUtils.equals(this.payResultStatus, "pay_result_status_success")) {
            this.binding.tvPayResult.setText(this.getResString(R.string.pay_success));
        } else {
            this.binding.tvPayResult.setText(this.getResString(R.string.pay_failure));
        }

        if (TextUtils.equals(this.payResultStatus, "pay_result_status_success")) {
            this.binding.ivResultImg.setImageResource(R.drawable.ic_pay_result_success);
            this.binding.tvPayResultRechargeDesc.setText(R.string.pay_success_hint);
            this.binding.btnComplete.setText(R.string.btn_complete);
            this.binding.ivResult2Img.setImageResource(R.drawable.ic_pay_result_success);
            this.binding.tvPay2Result.setText("支付成功");
            // On success, a bind-phone dialog opens unless the login user's verify status is 3.
            if (LoginUserService.getInstance().getLoginUerInfo().getVerifyMobileStatus() != 3) {
                (new BindPhoneDialog(this)).showPopupWindow();
            }
        } else {
            this.binding.ivResultImg.setImageResource(R.drawable.ic_pay_result_fail);
            this.binding.tvPayResultRechargeDesc.setText(R.string.pay_failure_hint);
            this.binding.btnComplete.setText(R.string.btn_return);
            this.binding.ivResult2Img.setImageResource(R.drawable.ic_pay_result_fail);
            this.binding.tvPay2Result.setText(R.string.pay_failure_hint);
        }

        this.binding.btnComplete.setOnClickListener((vx) -> {
            onBackClicked(vx);
        });
        // The offer layout shows only while needQueryOrder is true and an order id exists, and it
        // loads the add-on list for that order. Otherwise the plain result layout shows and user
        // info is reloaded.
        if (this.needQueryOrder && !TextUtils.isEmpty(this.orderId)) {
            this.binding.llPayResult1.setVisibility(View.GONE);
            this.binding.llResult2.setVisibility(View.VISIBLE);
            this.presenter.loadVipPlusList("", this.orderId, this.initialState);
        } else {
            this.binding.llPayResult1.setVisibility(View.VISIBLE);
            this.binding.llResult2.setVisibility(View.GONE);
            this.presenter.loadUserInfo("", false);
        }

    }

    /**
     * Sets the result to -1, which is Activity.RESULT_OK, and wires the add-on list, back, channel
     * and pay buttons before running updatePayResultView.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.setResult(-1);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first callback receives a boolean from the adapter. When it is true, payment is
        // limited to tvAli; when false, the cached channel flags apply again. The pay button then
        // shows the add-on price: 30 gives 立即加购（30元）, while 0 or less shows no price.
        this.binding.recyclerView.setAdapter(this.buyAdapter = new PayResultBuyAdapter(null, b -> {
            if (b) {
                this.binding.tvWechat.setVisibility(View.GONE);
                this.binding.tvAli.setVisibility(View.VISIBLE);
                this.binding.tvAli.setSelected(true);
                this.binding.tvWechat.setSelected(false);
            } else {
                updatePayChannelVisibility();
            }

            int price = buyAdapter.getPlusBuyPrice();
            if (price <= 0) {
                this.binding.btPay.setText("立即加购");
            } else {
                this.binding.btPay.setText("立即加购（" + price + "元）");
            }

            return null;
        }, () -> {
            if (autoRenewExplainPopup == null) {
                autoRenewExplainPopup = new MessagePopup(PayResultActivity.this);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) autoRenewExplainPopup.getRootLayout().getLayoutParams();
                // Width is three quarters of the screen, with the integer division done first:
                // 1080 gives 108 * 7.5 = 810, and 1085 also gives 810.
                layoutParams.width = (int) (ScreenUtils.getScreenWidth() / 10 * 7.5);
                autoRenewExplainPopup.getRootLayout().setLayoutParams(layoutParams);
                autoRenewExplainPopup.getTitleView().setText("什么是自动续订");
                autoRenewExplainPopup.getMessageView().setText("1、开通自动续订服务后可随时取消\n2、取消自动续费将不再享受会员权益，下一扣费周期生效，已购买的有效期内可继续享受会员权益\n3、支付宝取消自动续订方式: 前往支付宝-我的设置-支付设置");
                autoRenewExplainPopup.getMessageView().setGravity(Gravity.START);
                autoRenewExplainPopup.getConfirmButton().setText("我知道了");
                autoRenewExplainPopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                    public void onSingleClick() {
                        autoRenewExplainPopup.dismiss();
                    }
                });
                // Only the confirm button remains, and it just dismisses the popup.
                autoRenewExplainPopup.getCancelButton().setVisibility(View.GONE);
            }

            autoRenewExplainPopup.showPopupWindow();
            return null;
        }));
        // Back and complete both route through onBackClicked, so the discount popup can intercept
        // either one.
        this.binding.tvBack.setOnClickListener(PayResultActivity.this::onBackClicked);
        // Channel taps keep exactly one of the two views selected; startPayment reads that
        // selection.
        this.binding.tvAli.setOnClickListener((v) -> {
            this.binding.tvAli.setSelected(true);
            this.binding.tvWechat.setSelected(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        this.binding.tvWechat.setOnClickListener((v) -> {
            this.binding.tvAli.setSelected(false);
            this.binding.tvWechat.setSelected(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        this.binding.btPay.setOnClickListener(new SingleClickListener() {
            public void onSingleClick() {
                PayResultActivity.this.submitOrder();
            }
        });
        this.initToolbarWithDefaultIcon(true, "");
        this.updatePayResultView();
    }

    /**
     * Goes through onBackPressed, so the offer layout's discount popup still applies, and then
     * records the click.
     */
    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        this.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Needs at least one selected item. Without a ticked agreement checkbox it shows the agreement
     * popup instead of paying.
     */
    public final void submitOrder() {
        ArrayList<VipPlusListBean.Item> selectedItems = this.buyAdapter.getSelectedList();
        if (selectedItems.size() <= 0) {
            Toaster.show("请选择购买的套餐");
        } else {
            if (!this.binding.checkBox.isChecked()) {
                // The agreement popup is built once. Its confirm handler ticks the checkbox and
                // continues through the auto-renew popup to startPayment.
                if (agreementPop == null) {
                    this.agreementPop = new LeftRightButtonPop(this);
                    this.agreementPop.getTitleText().setText("请阅读并同意协议");
                    SpanUtils spanUtils = SpanUtils.with(this.agreementPop.getMessageText()).append("开通会员请认真阅读并同意").setForegroundColor(ContextCompat.getColor(this, R.color.color_7c7c7c)).append("《增值服务协议》").setForegroundColor(ContextCompat.getColor(this, R.color.color_primary)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(PayResultActivity.this.getResources().getColor(R.color.color_primary));
                            ds.setUnderlineText(false);
                        }


                        public void onClick(@NonNull View widget) {
                            RouteNavigator.openWebUrl(PayResultActivity.this, ApiConfig.AgreementLinks.VALUE_ADDED_AGREEMENT, "");
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }
                    }).append("，").setForegroundColor(ContextCompat.getColor(this, R.color.color_7c7c7c)).append("《自动续费服务协议》").setForegroundColor(ContextCompat.getColor(this, R.color.color_primary)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(PayResultActivity.this.getResources().getColor(R.color.color_primary));
                            ds.setUnderlineText(false);
                        }

                        public void onClick(@NonNull View widget) {
                            RouteNavigator.openWebUrl(PayResultActivity.this, ApiConfig.AgreementLinks.AUTO_RENEW_AGREEMENT, "");
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }

                    });
                    spanUtils.create();
                    this.agreementPop.getCancelButton().setBackgroundResource(R.drawable.bg_stoke_cl8_r100);
                    this.agreementPop.getCancelButton().setText("取消");
                    this.agreementPop.getConfirmButton().setText("我同意");
                    this.agreementPop.getCancelButton().setOnClickListener(new SingleClickListener() {
                        public void onSingleClick() {
                            agreementPop.dismiss();
                        }
                    });
                    this.agreementPop.getConfirmButton().setOnClickListener(new AutoRenewAgreementClick(this, selectedItems));
                }

                // Skips showing the popup when it is already open.
                if (!this.agreementPop.isShowing()) {
                    this.agreementPop.showPopupWindow();
                }
            } else {
                this.startPayment(selectedItems);
            }

        }
    }

    /**
     * Rejects a null message before delegating to the base class.
     */
    @Override
    public void showToast(@NonNull String msg) {
        Preconditions.checkNotNull(msg);
        super.showToast(msg);
    }

    /**
     * Picks the pay channel, gathers the item ids and asks the payment adapter to prepare an
     * add-on purchase.
     */
    public final void startPayment(ArrayList<VipPlusListBean.Item> items) {
        if (this.payAdapter == null) {
            // paySuccess switches back to the plain result layout, stores the new order id and
            // sets sourceType to 1 and followFlag to true. It also clears needQueryOrder, so
            // updatePayResultView reloads user info rather than the offer. payFail shows a
            // non-empty message as a toast; payCancel does nothing.
            this.payAdapter = new ZhifuAdapter(this, new PayCallback() {
                public void paySuccess(String payOrderId) {
                    PayResultActivity.this.binding.llPayResult1.setVisibility(View.VISIBLE);
                    PayResultActivity.this.binding.llResult2.setVisibility(View.GONE);
                    payResultStatus = "pay_result_status_success";
                    orderId = payOrderId;
                    sourceType = 1;
                    followFlag = true;
                    needQueryOrder = false;
                    updatePayResultView();
                }

                public void payCancel() {
                }

                public void payFail(String msg, String errorCode) {
                    if (!TextUtils.isEmpty(msg)) {
                        Toaster.show(msg);
                    }

                }
            });
        }

        // tvAli wins when selected; otherwise tvWechat is used, and with neither selected the
        // method stops with a toast.
        ZhifuAdapter.TYPE payType = ZhifuAdapter.TYPE.ALI;
        if (!this.binding.tvAli.isSelected()) {
            if (this.binding.tvWechat.isSelected()) {
                payType = ZhifuAdapter.TYPE.WECHAT;
            } else {
                Toaster.show("请选择支付方式");
                return;
            }
        }

        ArrayList<String> itemIds = new ArrayList();
        int monthly = 0;
        String monthlyId = "";

        // Collects every id as a string. An item with isMonthly 1 sets monthly to 1 and makes its
        // id monthlyId, with the last such item winning. For ids 5 (not monthly) and 9 (monthly):
        // itemIds is [5, 9], monthly is 1 and monthlyId is 9.
        for (int i = 0; i < items.size(); ++i) {
            if (((VipPlusListBean.Item) items.get(i)).getIsMonthly() == 1) {
                monthly = 1;
                monthlyId = "" + ((VipPlusListBean.Item) items.get(i)).getId();
            }

            itemIds.add("" + ((VipPlusListBean.Item) items.get(i)).getId());
        }

        // With no monthly item, the first id is used, so ids 5 and 7 give monthlyId 5; an empty
        // list leaves monthlyId empty.
        if (TextUtils.isEmpty(monthlyId) && itemIds.size() > 0) {
            monthlyId = (String) itemIds.get(0);
        }

        this.payAdapter.setPayTypeSilent(payType, true).preparePayWithPlusBuys(monthlyId, 1, "vipPay", 1, LoginUserService.getInstance().getId(), "", null, monthly, "", true, "1", itemIds);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    /**
     * After finishing, dismisses any open agreement, explanation and auto-renew popup and drops
     * the references, so the next use builds them anew.
     */
    @Override
    public void finish() {
        super.finish();
        if (this.agreementPop != null) {
            if (this.agreementPop.isShowing()) {
                this.agreementPop.dismiss();
            }

            this.agreementPop = null;
        }

        if (this.autoRenewExplainPopup != null) {
            if (this.autoRenewExplainPopup.isShowing()) {
                this.autoRenewExplainPopup.dismiss();
            }

            this.autoRenewExplainPopup = null;
        }

        if (this.autoRenewPopup != null) {
            if (this.autoRenewPopup.isShowing()) {
                this.autoRenewPopup.dismiss();
            }

            this.autoRenewPopup = null;
        }

    }

    /**
     * While the offer layout is visible, back opens a popup instead of leaving. Otherwise it goes
     * back normally and schedules the drainage event.
     */
    @Override
    public void onBackPressed() {
        if (this.binding.llResult2.getVisibility() == View.VISIBLE) {
            if (this.discountPopup == null) {
                this.discountPopup = new MessagePopup(this);
                this.discountPopup.getTitleView().setText("确定放弃优惠吗？");
                this.discountPopup.getMessageView().setText("仅限于在本页面享受优惠哦，错过之后要等下次充值！");
                this.discountPopup.getMessageView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                this.discountPopup.getMessageView().setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                this.discountPopup.getMessageView().setGravity(Gravity.START);
                this.discountPopup.getConfirmButton().setText("继续选择优惠");
                // Confirm only closes the popup and keeps the user on the page.
                this.discountPopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                    public void onSingleClick() {
                        discountPopup.dismiss();
                    }
                });
                this.discountPopup.getCancelButton().setText("放弃优惠");
                // Cancel closes the page and schedules a post through ThreadUtils with a delay of
                // 1000. When sourceType is 10, the post sends a GuardianUserModel with the other
                // user's avatar and name under EVENT_DRAINAGE_SUCCESS.
                this.discountPopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                    public void onSingleClick() {
                        discountPopup.dismiss();
                        PayResultActivity.this.exitPage();
                        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                            public void run() {
                                if (sourceType == 10) {
                                    EventBus.getDefault().post(new GuardianUserModel(otherAvatar, otherName), "EVENT_DRAINAGE_SUCCESS");
                                }

                            }
                        }, 1000L);
                    }
                });
            }

            if (!this.discountPopup.isShowing()) {
                this.discountPopup.showPopupWindow();
            }
        } else {
            super.onBackPressed();
            // Same delayed event as leaving through the popup's cancel button.
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                public void run() {
                    if (sourceType == 10) {
                        EventBus.getDefault().post(new GuardianUserModel(otherAvatar, otherName), "EVENT_DRAINAGE_SUCCESS");
                    }

                }
            }, 1000L);
        }

    }

    /**
     * Unregisters from the greenrobot EventBus only after checking that this activity is
     * registered there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Loading, message and empty states are drawn on this activity by helper classes rather than
     * by the base class.
     */
    @Override
    public void showLoading() {
        DensityUtil.showLoadingView(this);
    }

    @Override
    public void showMessageById(int title) {
        DensityUtil.showMessageView(this, getString(title));
    }

    @Override
    public void showEmptyState() {
        CallActivityHelper.showEmptyView(this);
    }

    @Override
    public void dismissLoading() {
        CallActivityHelper.hideLoadingView(this);
    }
}
