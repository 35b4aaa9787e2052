/*
 * Bottom-sheet recharge dialog that lists top-up packages and sends the chosen one, with any
 * add-on and cash coupon, to Alipay or WeChat payment. onCreate records whether the user has paid
 * before, and initView uses that to pick one of two layouts. onStart styles the full-screen window
 * and asks the MinePresenter for user info and package data, and results arrive in onPayDataLoaded
 * keyed by request type: 101 for packages, 102 for the best coupon, 100 for the fast-pay combo.
 * selectedTopUp is the shared selection. List clicks, data loads and the new-user prompt set it,
 * and updatePayChannels, updateCouponPrice and the pay clicks read it. While the sheet is resumed,
 * a one-second handler refreshes countdown rows and drops expired ones, and payment results and
 * several closing paths post StateHolder events under "event_c2ccallroom".
 */
package com.norvadex.needou.user.mvp.ui.fragment;

import app.storage.prefs.core.PreferenceHelper;
import app.core.util.text.DebugPrinter;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.user.mvp.contract.MineContract;
import app.user.di.component.DaggerMineComponent;
import app.tracking.events.ErrorReporter;
import com.jess.arms.di.component.AppComponent;
import app.status.StateHolder;
import app.network.ApiConfig;
import app.media.api.ScreenUtils;
import app.framework.core.integration.ActivityProvider;
import app.ui.dialog.FirstRechargeDialog;
import app.callback.listener.PayCallback;
import app.login.hint.LoginHintNavigator;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.adapter.RechargeAdapter;
import com.norvadex.needou.user.mvp.model.entity.CouponBean;
import com.norvadex.needou.user.mvp.model.entity.RechargeData;
import com.norvadex.needou.user.mvp.presenter.MinePresenter;
import com.norvadex.needou.user.mvp.ui.adapter.FastPayAdapter;
import com.norvadex.pay.ZhifuAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Registered under a router path so it can be fetched by path, and it implements MineContract.View
 * so the injected MinePresenter can deliver results through onPayDataLoaded.
 */
@Route(path = "/user/fast_pay") //充值弹框
public class FastPayDialogFragment extends YiQiBaseDialogFragment<MinePresenter> implements MineContract.View {
    public ConstraintLayout loadingLayout;
    public TextView descText;
    public ProgressBar loadingBar;
    public TextView errorText;
    public TextView payTipsText;
    public RecyclerView recyclerView;
    public LinearLayout aliLayout;
    public LinearLayout wechatLayout;
    public TextView payMoneyText;
    public TextView couponTitleText;
    public TextView couponPriceText;
    public TextView couponDescText;
    public CheckBox couponCheckBox;
    public LinearLayout couponLayout;
    public View spaceView;
    /**
     * Filled by the generated injector from the argument of the same name, then passed to
     * pay-click tracking as the entry point.
     */
    @Autowired(name = "KEY_PAY_ENTRANCE")
    public String payEntrance;

    /**
     * Read from the arguments (false when absent) and forwarded to setPayTypeSilent with whichever
     * channel is tapped.
     */
    @Autowired(name = "param_video_matching")
    public boolean videoMatching;

    /**
     * When true, onStart hides the pay tips after initView has applied its pageFrom rule, so this
     * setting wins over that rule.
     */
    @Autowired(name = "KEY_IS_NO_SHOW_INFO")
    public boolean noShowInfo;

    /**
     * True selects fragment_fast_pay_dialog and false selects fragment_fast_pay_first_dialog; it
     * is not refreshed after onCreate, so a payment made while the sheet is open does not switch
     * layouts.
     */
    public boolean payUser;

    /**
     * Held between showMedalDialog calls and reset to null by clearMedalDialog on dismiss, so the
     * next banner click fetches a new instance.
     */
    public YiQiBaseDialogFragment<?> medalDialog;

    /**
     * Created on the first Alipay or WeChat click and reused after that, so it keeps the
     * PayCallback built by whichever button was pressed first; both buttons build the same
     * callback.
     */
    public ZhifuAdapter payAdapter;
    /**
     * One listener serves both pay rows, the root frame and the content frame, and branches on the
     * view id.
     */
    public View.OnClickListener clickListener = new PayClickListener();
    /**
     * Read from the launch Intent and 100 when that extra is absent; 101 and 102 hide the pay
     * tips, and 107 swaps in subTitle.
     */
    public int pageFrom;
    /**
     * Latest best-coupon result from request type 102; its cash coupon id goes into the pay
     * request and its lessMoney into the shown price.
     */
    public CouponBean coupon;
    //充值列表
    public ArrayList<RechargeData.CommonTopUp> topUpList = new ArrayList<>();
    /**
     * Created in initView; header views come before data rows, so data index i sits at adapter
     * position i plus the header count.
     */
    public FastPayAdapter topUpAdapter;
    /**
     * The current package; it is null until data arrives, and while it is null a pay tap only
     * closes the sheet.
     */
    public RechargeData.CommonTopUp selectedTopUp;
    /**
     * Last non-null package response; updateCouponPrice adds the cash coupon price only once this
     * is set.
     */
    public RechargeData rechargeData;
    /**
     * When set, retrying from the error text calls loadFastPayComboByChargeType instead of
     * loadFastPayCombo.
     */
    public String comboType;
    public String subTitle;

    /**
     * Fragment tag for the medal dialog, used both to show it and to look it up in the activity's
     * fragment manager.
     */
    public String dialogTag = "medel_show_dialog_fragment";

    public final void removeMedalFragment()
    {
        Fragment medalDialog = getActivity().getSupportFragmentManager().findFragmentByTag(dialogTag);
        if (medalDialog != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(medalDialog);
        }
    }

    /**
     * 男性用户添加会员卡头部
     */
    public final void addBannerHeader() {
        // Only male users get the membership card header; other users see the rows with no header.
        if (!LoginUserService.getInstance().isMale()) {
            return;
        }
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fast_pay_banner, null, false);
        bindVideoCard(headerView);
        // Existing headers are removed first, so repeated calls still leave one card header.
        topUpAdapter.removeAllHeaderView();
        topUpAdapter.addHeaderView(headerView);
    }

    @Override
    public void readIntentParams(@Nullable Object params) {
        // Only an Intent is read; any other params leave pageFrom at 0 and both strings null.
        if (params instanceof Intent) {
            Intent intent = (Intent) params;
            pageFrom = intent.getIntExtra("pageFrom", 100);
            comboType = intent.getStringExtra("comboType");
            subTitle = intent.getStringExtra("subTitle");
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // Both layouts must contain every id looked up below, because the lookups and listener
        // calls that follow do not check for null.
        if(payUser) view= inflater.inflate(R.layout.fragment_fast_pay_dialog, container, false);
        else view = inflater.inflate(R.layout.fragment_fast_pay_first_dialog, container, false);
        loadingLayout = view.findViewById(com.norvadex.needou.user.R.id.cl_loading);
        descText = view.findViewById(R.id.tv_desc);
        loadingBar = view.findViewById(R.id.loading);
        errorText = view.findViewById(R.id.tv_error);
        payTipsText = view.findViewById(R.id.tv_pay_tips);
        recyclerView = view.findViewById(R.id.recyclerview);
        aliLayout = view.findViewById(R.id.ll_ali);
        wechatLayout = view.findViewById(R.id.ll_wechat);
        payMoneyText = view.findViewById(R.id.tv_pay_money);
        View flRoot = view.findViewById(R.id.fl_root);
        View llContent = view.findViewById(R.id.ll_content);

        spaceView = view.findViewById(R.id.view_spance);
        couponTitleText = view.findViewById(R.id.tv_coupon_title);
        couponPriceText = view.findViewById(R.id.tv_coupon_price);
        couponDescText = view.findViewById(R.id.tv_coupon_desc);
        couponCheckBox = view.findViewById(R.id.cb_coupon);
        couponLayout = view.findViewById(R.id.ll_coupon);

        aliLayout.setOnClickListener(clickListener);
        wechatLayout.setOnClickListener(clickListener);
        // A tap on fl_root counts as a tap outside the sheet; llContent gets the same listener,
        // which ignores it, so taps on the content are consumed there and do not reach fl_root.
        flRoot.setOnClickListener(clickListener);
        llContent.setOnClickListener(clickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps topUpList at first, until setNewData swaps in the loaded rows.
        topUpAdapter = new FastPayAdapter(topUpList);

        // Must come after the adapter is created, because the header is added to it.
        addBannerHeader();

        //设置添加项目选择事件
        topUpAdapter.setOnItemClickListener(new RechargeAdapter.OnItemClickListener() {
            @Override
            public void onSelectChanged(Boolean addBuySelected, RechargeData.CommonTopUp data) {
                // Choosing an add-on limits payment to Alipay; clearing it recomputes the channels
                // from the preference switches.
                if (addBuySelected) {
                    showAliOnly();
                } else {
                    updatePayChannels();
                }
                // Re-requests the best coupon for the current package, and its type 102 result
                // redraws the price and the coupon row.
                presenter.loadBestCashCoupon(102, selectedTopUp.getId() + "");
            }

            @Override
            public void onItemClick(View view, RechargeData.CommonTopUp data) {
                // Banner rows open the medal dialog, gold rows follow their action by type (1
                // opens a web URL, 2 dispatches a scheme), and any other row becomes the
                // selection.
                if (data.getItemType() == RechargeData.CommonTopUp.BANNER) {
                    showMedalDialog();
                } else if (data.getItemType() == RechargeData.CommonTopUp.GOLD) {
                    switch (data.getType()) {
                        case 1:
                            RouteNavigator.openWebUrl(getContext(), data.getAction(), "");
                            break;
                        case 2:
                            SchemeDispatcher.dispatch(getContext(), data.getAction(), "", "");
                            break;
                        default:
                            break;
                    }
                } else {
                    // Every flag is cleared before the clicked row is set, so only that row stays
                    // selected.
                    ArrayList<RechargeData.CommonTopUp> datas = (ArrayList<RechargeData.CommonTopUp>) topUpAdapter.getData();
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelect(false);
                    }
                    selectedTopUp = data;
                    data.setSelect(true);
                    updatePayChannels();
                    presenter.loadBestCashCoupon(102, selectedTopUp.getId() + "");
                    topUpAdapter.notifyDataSetChanged();
                }
                // Runs for every row type, so banner and gold clicks also recompute the pay
                // channels.
                updatePayChannels();

            }
        });

        recyclerView.setAdapter(topUpAdapter);
        // Change animations are turned off so the per-second notifyItemChanged from the countdown
        // does not make rows blink.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // Example: pageFrom 107 with an empty subTitle keeps the layout's own tips text and
        // visibility.
        if (pageFrom == 102 || pageFrom == 101) {
            payTipsText.setVisibility(View.GONE);
        } else if (pageFrom == 107) {
            if (!TextUtils.isEmpty(subTitle)) {
                payTipsText.setText(subTitle);
            }
        } else {
            payTipsText.setVisibility(View.VISIBLE);
        }

        // Slides the whole sheet up over 500 ms, starting one screen height below its final place.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", ScreenUtils.getScreenHeight(getContext()), 0);
        translationY.setDuration(500);
        translationY.start();

        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only key-up is handled, so one back press is acted on once rather than on both
                // down and up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) { //监听返回键
                    // Returning true keeps the sheet open behind the new-user prompt; otherwise
                    // the event is posted and false lets the dialog handle back as usual.
                    if (showNewUserDialog()) {
                        return true;
                    } else {
                        EventBus.getDefault().post(new StateHolder(StateHolder.STATE_ONE), "event_c2ccallroom");
                    }
                }
                return false;
            }
        });

        return view;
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
    public void showToast(@NonNull String message) {
        super.showToast(message);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
    }

    @Override
    public void finishPage() {
        MineContract.View.super.finishPage();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        throw null;
    }

    /**
     * Returns true when it shows a prompt, which callers use to stop back presses or outside taps
     * from closing the sheet. Account age is the current time in seconds minus getCreatedAt,
     * compared against 86400 (24 h). Example: an account created 3600 s ago takes the first
     * branch; one created 90000 s ago by a user who never paid takes the second. Within 24 h, the
     * new-user prompt appears only if some row has a timestamp, and otherwise the method returns
     * false.
     */
    public final boolean showNewUserDialog() {
        // Built before any check, against the top activity, whether or not it ends up shown.
        FirstRechargeDialog firstRechargeDialog = new FirstRechargeDialog(ActivityProvider.getInstance().getTopActivity());
        if (!((System.currentTimeMillis() / 1000) - LoginUserService.getInstance().getLoginUerInfo().getCreatedAt() > 60 * 60 * 24) && LoginUserService.getInstance().isMale()
                && !LoginUserService.getInstance().getLoginUerInfo().isPayNewUserBackage())  //判断是否充值新人礼
        {
            boolean hasTime = false;
            if (topUpAdapter != null && topUpAdapter.getData() != null) {
                for (int i = 0; i < topUpAdapter.getData().size(); i++) {
                    RechargeData.CommonTopUp commonTopUp = (RechargeData.CommonTopUp) topUpAdapter.getData().get(i);
                    if (commonTopUp != null) {
                        // Once a timestamped row is found hasTime stays true, so after the loop it
                        // tells whether any row has a timestamp.
                        if (hasTime == true || commonTopUp.getTimestamp() != null) {
                            hasTime = true;
                        } else {
                            hasTime = false;
                        }
                    }
                }
            }
            if (hasTime) {
                firstRechargeDialog.getTitleView().setText("新人福利");
                firstRechargeDialog.getDescView().setText("充值298套餐，额外再送价值140元的7天视频会员!\n" + "限新人24小时内可享");
                firstRechargeDialog.getCancelView().setText("离开");
                // Leaving closes both the prompt and the sheet and posts the same event as a plain
                // back press.
                firstRechargeDialog.getCancelView().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        firstRechargeDialog.dismiss();
                        EventBus.getDefault().post(new StateHolder(StateHolder.STATE_ONE), "event_c2ccallroom");
                        FastPayDialogFragment.this.dismiss();
                    }
                });
                firstRechargeDialog.getOkView().setText("领取");
                firstRechargeDialog.getOkView().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {

                        //先全部置成未选中
                        if (topUpAdapter != null) {
                            // Every timestamped row is selected and the others are cleared; if
                            // several rows have timestamps, selectedTopUp ends as the last one.
                            ArrayList<RechargeData.CommonTopUp> datas = (ArrayList<RechargeData.CommonTopUp>) topUpAdapter.getData();
                            if (datas != null) {
                                for (int i = 0; i < datas.size(); i++) {
                                    RechargeData.CommonTopUp commonTopUp1 = (RechargeData.CommonTopUp) datas.get(i);
                                    if (commonTopUp1.getTimestamp() != null) //新人福利充值
                                    {
                                        commonTopUp1.setSelect(true); //置成选中状态
                                        selectedTopUp = commonTopUp1;
                                        updatePayChannels();
                                    } else {
                                        commonTopUp1.setSelect(false);
                                    }
                                }
                            }
                            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                                // Scrolls back to the first position so the list shows its start
                                // after the reselection.
                                recyclerView.getLayoutManager().scrollToPosition(0);
                            }
                            topUpAdapter.notifyDataSetChanged();
                        }
                        firstRechargeDialog.dismiss();
                    }
                });

                // Not cancelable, so only its two buttons close it.
                firstRechargeDialog.setCancelable(false);
                firstRechargeDialog.show();
                return true;
            } else {
                return false;
            }
        } else if (((System.currentTimeMillis() / 1000) - LoginUserService.getInstance().getLoginUerInfo().getCreatedAt() > 60 * 60 * 24)
                && LoginUserService.getInstance().isMale() && !LoginUserService.getInstance().isPayUser())  //判断是否充值过
        {
            //注册超过24小时且未充过值的男性用户，弹出首充大礼包
            firstRechargeDialog.getTitleView().setText("首充大礼包");
            firstRechargeDialog.getDescView().setText("限量充值大礼包，低至9元起，每人仅一次领取机会");
            firstRechargeDialog.getCancelView().setText("离开");
            firstRechargeDialog.getCancelView().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    firstRechargeDialog.dismiss();
                    EventBus.getDefault().post(new StateHolder(StateHolder.STATE_ONE), "event_c2ccallroom");
                    FastPayDialogFragment.this.dismiss();

                }
            });
            // Claiming here only closes the prompt and leaves the sheet open; unlike the new-user
            // prompt, it changes no selection.
            firstRechargeDialog.getOkView().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    firstRechargeDialog.dismiss();
                }
            });
            firstRechargeDialog.getOkView().setText("领取");
            firstRechargeDialog.setCancelable(false);
            firstRechargeDialog.show();
            return true;
        }
        else
        {
            // Female users, male users past 24 h who have paid, and male users within 24 h who
            // already bought the package get no prompt.
            return false;
        }
    }


    /**
     * 绑定会员卡view
     */
    public final void bindVideoCard(View headerView) {
        // A getIsVideoVip value of 1 marks a member, who sees the end date followed by 到期; any
        // other value shows the sales note and the open button.
        ConstraintLayout ll_card = headerView.findViewById(R.id.ll_card);
        ll_card.setVisibility(View.VISIBLE);
        Button btn_video_card = (Button) headerView.findViewById(R.id.btn_video_card);
        ImageView iv_video_more = (ImageView) headerView.findViewById(R.id.iv_video_more);
        TextView tv_video_card_content = (TextView) headerView.findViewById(R.id.tv_video_card_content);

        if (LoginUserService.getInstance().getLoginUerInfo().getIsVideoVip() == 1) {
            btn_video_card.setVisibility(View.GONE);
            iv_video_more.setVisibility(View.VISIBLE);
            tv_video_card_content.setText(LoginUserService.getInstance().getLoginUerInfo().getVideoVipEndAt() + "到期");
        } else {
            iv_video_more.setVisibility(View.GONE);
            btn_video_card.setVisibility(View.VISIBLE);
            tv_video_card_content.setText(LoginUserService.getInstance().getLoginUerInfo().getVideoNote());
        }

        // Both the button and the whole card open the same video VIP page.
        btn_video_card.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(FastPayDialogFragment.this.getContext(), ApiConfig.AgreementLinks.VIDEO_VIP_LINK, "");

            }
        });

        ll_card.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(FastPayDialogFragment.this.getContext(), ApiConfig.AgreementLinks.VIDEO_VIP_LINK, "");
            }
        });
    }

    public final void showMedalDialog()
    {
        // Fetched lazily by router path and reused until clearMedalDialog drops it.
        if(medalDialog == null)
        {
            medalDialog = RouteNavigator.getDialogByPath(getContext(), "/user/medel_show_dialog_fragment");
        }
        // Dismissed first if it is already added, so show is not called on a fragment that is
        // still added.
        if (medalDialog.isAdded()) {
            medalDialog.dismiss();
        }
        // On dismiss the reference is dropped, so the next banner click builds a fresh dialog.
        medalDialog.setDismissListener(() -> {
            clearMedalDialog();
        });
        medalDialog.show(getActivity().getSupportFragmentManager(), dialogTag);
    }

    private void clearMedalDialog()
    {
        removeMedalFragment();
        medalDialog = null;
    }

    @Override
    public void onRetryLoad() {
        // A retry request opens the login hint rather than reloading any data.
        LoginHintNavigator.showHint(this);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    /**
     * The running price roll started by animatePrice; it is cancelled before each new price and
     * when the view is destroyed.
     */
    public ValueAnimator priceAnimator;
    public void cancelPriceAnimator() {
        if (priceAnimator != null) {
            priceAnimator.cancel();
            // Listeners are removed as well, so the cancelled animator no longer holds the update
            // lambda that writes to payMoneyText.
            priceAnimator.removeAllUpdateListeners();
        }
    }

    /**
     * 金额从当前显示值滚动到目标值
     */
    public void animatePrice(String fromPrice, float toPrice) {
        // fromPrice is the shown amount without ¥, and empty counts as 0; a non-numeric value
        // throws NumberFormatException back to the caller.
        priceAnimator = ValueAnimator.ofFloat(Float.valueOf(TextUtils.isEmpty(fromPrice) ? "0" : fromPrice), toPrice);
        priceAnimator.setDuration(1000);
        priceAnimator.addUpdateListener(animation -> {
            Float animatedValue = (Float) animation.getAnimatedValue();
            if (payMoneyText != null) {
                // Rewrites the whole text on each frame with one decimal; for example, 73.26 shows
                // as ¥73.3.
                SpanUtils.with(payMoneyText)
                        .append("¥").setFontSize(22, true)
                        .append(String.format("%.1f", animatedValue)).setFontSize(22, true)
                        .create();
            }
        });
        priceAnimator.start();
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Passes this fragment to the module and injects it through the built component.
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .mineModule(this)
                .build().inject(this);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Showing is skipped on a destroyed manager, which cannot take new transactions.
        if(manager.isDestroyed()) return;
        try
        {
            // Removes this fragment if it is already added, or else any other fragment under the
            // same tag, before showing, so one tag never holds two dialogs.
            if(this.isAdded()) //dialog已添加
            {
                manager.beginTransaction().remove(this).commit();
            }
            else //先判断当前是否还有dialog
            {
                Fragment fragment = manager.findFragmentByTag(tag);
                if(fragment != null)
                {
                    manager.beginTransaction().remove(fragment).commit();
                }
            }
            super.show(manager, tag);
        }catch (Exception e)
        {
            // Failures are only printed; the caller is not told that the sheet did not open.
            e.printStackTrace();
        }
    }

    @Override
    public void trackPageView(@Nullable Bundle savedInstanceState) {
        ErrorReporter.trackPageView(getContext(), "半屏充值页面");
    }

    public class PayClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Each branch calls trackViewOnClick exactly once, either just before an early return
            // or at the end.
            if (v.getId() == R.id.ll_ali) //支付宝支付
            {
                // With no package selected, for example before data loads, the tap only closes the
                // sheet.
                if (selectedTopUp == null) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ErrorReporter.trackPayClick(getContext(), "" + selectedTopUp.getPrice(), "" + selectedTopUp.getGolds(), "" + selectedTopUp.getGive_golds(), payEntrance, "支付宝", "充值金币");
                // On success it posts STATE_TWO and dismisses; on cancel or failure it posts
                // STATE_ONE, and on failure it also shows the tip when that is non-empty.
                if (payAdapter == null) {
                    payAdapter = new ZhifuAdapter(getActivity(), new PayCallback() {
                        @Override
                        public void payCancel() {
                            EventBus.getDefault().post(new StateHolder(StateHolder.STATE_ONE), "event_c2ccallroom");
                        }

                        @Override
                        public void paySuccess(String tradeAmount) {
                            EventBus.getDefault().post(new StateHolder(StateHolder.STATE_TWO), "event_c2ccallroom");
                            dismiss();
                        }

                        @Override
                        public void payFail(String tip, String traceId) {
                            EventBus.getDefault().post(new StateHolder(StateHolder.STATE_ONE), "event_c2ccallroom");
                            if (!TextUtils.isEmpty(tip)) {
                                Toaster.show(tip);
                            }
                        }
                    });
                }
                // pricingId is the chosen add-on id from the adapter, or null when there is no
                // adapter.
                String pricingId = null;
                if(topUpAdapter != null)
                {
                    pricingId = topUpAdapter.getCurrentAddBuyId();
                }
                // The cash coupon pay id, or 0 when the package has none; it is sent only while
                // the coupon box is checked.
                int couponId = selectedTopUp.getCashCouponInfo() == null ? 0 : selectedTopUp.getCashCouponInfo().getCouponPayID();
                // Sends the package id as a string, the type 102 coupon id or an empty string,
                // auto-renew as 1 or 0, and a flag that is true when the package gives VIP or an
                // add-on is chosen. Example: giveVipId 0 with no add-on sends false.
                payAdapter.setPayTypeSilent(ZhifuAdapter.TYPE.ALI, videoMatching)
                        .preparePayWithCouponPayId(selectedTopUp.getId() + "", 2, "goldPay", 1, LoginUserService.getInstance().getId(), coupon != null ? coupon.getCashCouponId() : "", null, selectedTopUp.isAutoRenew() ? 1 : 0, pricingId, selectedTopUp.giveVipId != 0 || !TextUtils.isEmpty(pricingId), !couponCheckBox.isChecked() ? 0 : couponId);
                // The sheet closes as soon as the request starts, before any pay callback arrives.
                dismiss();

            } else if (v.getId() == R.id.ll_content) {
                //点击内容区域不做处理
            } else if (v.getId() == R.id.ll_wechat) //如果微信支付
            {
                if (selectedTopUp == null) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Same steps as the Alipay branch but with the WeChat channel and tracking label.
                ErrorReporter.trackPayClick(getContext(), "" + selectedTopUp.getPrice(), "" + selectedTopUp.getGolds(), "" + selectedTopUp.getGive_golds(), payEntrance, "微信", "充值金币");
                if (payAdapter == null) {
                    payAdapter = new ZhifuAdapter(getActivity(), new PayCallback() {
                        @Override
                        public void payCancel() {
                            EventBus.getDefault().post(new StateHolder(StateHolder.STATE_ONE), "event_c2ccallroom");

                        }

                        @Override
                        public void paySuccess(String tradeAmount) {
                            EventBus.getDefault().post(new StateHolder(StateHolder.STATE_TWO), "event_c2ccallroom");
                            dismiss();
                        }

                        @Override
                        public void payFail(String tip, String traceId) {
                            EventBus.getDefault().post(new StateHolder(StateHolder.STATE_ONE), "event_c2ccallroom");
                            if (!TextUtils.isEmpty(tip)) {
                                Toaster.show(tip);
                            }
                        }
                    });
                }
                String pricingId = null;
                if(topUpAdapter != null)
                {
                    pricingId = topUpAdapter.getCurrentAddBuyId();
                }
                int couponId = selectedTopUp.getCashCouponInfo() == null ? 0 : selectedTopUp.getCashCouponInfo().getCouponPayID();
                payAdapter.setPayTypeSilent(ZhifuAdapter.TYPE.WECHAT, videoMatching)
                        .preparePayWithCouponPayId(selectedTopUp.getId() + "", 2, "goldPay", 1, LoginUserService.getInstance().getId(), coupon != null ? coupon.getCashCouponId() : "", null, selectedTopUp.isAutoRenew() ? 1 : 0, pricingId, selectedTopUp.giveVipId != 0 || !TextUtils.isEmpty(pricingId), !couponCheckBox.isChecked() ? 0 : couponId);
                dismiss();

            } else if (v.getId() == R.id.fl_root) {
                // An outside tap first tries the new-user or first-recharge prompt, and the sheet
                // closes only when no prompt is shown.
                if (showNewUserDialog()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                openAdRewardDesc();
                dismiss();
                EventBus.getDefault().post(new StateHolder(StateHolder.STATE_ONE), "event_c2ccallroom");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Opens the ad reward page only when isLookAdStatus is true; called on an outside tap and from
     * the dialog's dismiss listener.
     */
    public final void openAdRewardDesc() {
        if (!LoginUserService.getInstance().getLoginUerInfo().isLookAdStatus()) {
            return;
        }
        RouteNavigator.openPage(getActivity(), "/user/ad_reward_desc", null);
    }

    @Override
    public void dismiss() {
        // dismissListener is inherited and runs after the fragment's own dismiss.
        super.dismiss();
        if(dismissListener != null)
        {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onPayDataLoaded(int type, Object value) {
        switch (type) {
            case 100:
                break;
            case 102:
                // The value is cast without a check; a null coupon is passed on, and
                // updateCouponPrice returns early for it.
                coupon = (CouponBean) value;
                updateCouponPrice(coupon);
                updateCouponView();
                return;
            case 101:
                if (value != null) {
                    loadingBar.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    rechargeData = (RechargeData) value;
                    // The listener is detached before setChecked so applying the server default
                    // does not trigger a coupon reload, and it is attached again afterwards.
                    couponCheckBox.setOnCheckedChangeListener(null);
                    couponCheckBox.setChecked(rechargeData.getCashCouponSwitch() == 1);
                    couponCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Toggling the box reloads the best coupon, and that result recomputes
                            // the price with or without the cash coupon.
                            presenter.loadBestCashCoupon(102, selectedTopUp.getId() + "");
                            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                        }
                    });
                    List<RechargeData.CommonTopUp> datas = new ArrayList<>();
                    List<RechargeData.CommonTopUp> topUps = rechargeData.getFirstTopUp();
                    for (int i = 0; i < topUps.size(); i++) {
                        RechargeData.CommonTopUp topUp = topUps.get(i);
                        topUp.setFirstRecharge(true);
                    }
                    datas.addAll(rechargeData.getNewAllTopUp());
                    // The first row is selected by default and its coupon is requested.
                    if (datas.size() > 0) {
                        selectedTopUp = datas.get(0);
                        presenter.loadBestCashCoupon(102, selectedTopUp.getId() + "");
                        selectedTopUp.setSelect(true);
                        updatePayChannels();
                    }

                    ArrayList<String> banners = rechargeData.getChatExaltedBanner();
                    if (banners != null) {
                        RechargeData.CommonTopUp bannerTopUp = new RechargeData.CommonTopUp();
                        bannerTopUp.setBanner(banners);
                        bannerTopUp.setItemType(RechargeData.CommonTopUp.BANNER);
                        // The banner goes three rows from the end, and only when there are at
                        // least three rows. Example: with 8 rows it lands at index 5; with 2 rows
                        // it is skipped.
                        if (datas.size() >= 3) {
                            datas.add(datas.size() - 3, bannerTopUp);
                        }
                    }

                    RechargeData.SkipGoldVipBanner skipGoldVipBanner = rechargeData.getSkipGoldVipBanner();
                    if (skipGoldVipBanner != null) {
                        RechargeData.CommonTopUp goldTopUp = new RechargeData.CommonTopUp();
                        goldTopUp.setItemType(RechargeData.CommonTopUp.GOLD);
                        goldTopUp.setGolds(skipGoldVipBanner.getTitle());
                        goldTopUp.setContent(skipGoldVipBanner.getContent());
                        goldTopUp.setPrice(skipGoldVipBanner.getPrice() + "/" + skipGoldVipBanner.getPriceDays());
                        goldTopUp.setO_price(skipGoldVipBanner.getO_price());
                        goldTopUp.setContent_2(skipGoldVipBanner.getPriceDetail());
                        goldTopUp.setType(skipGoldVipBanner.getType());
                        goldTopUp.setAction(skipGoldVipBanner.getAction());
                        goldTopUp.setContent(skipGoldVipBanner.getContent());
                        goldTopUp.setBadgeStyle(skipGoldVipBanner.getBadgeStyle());
                        goldTopUp.setContent_2(skipGoldVipBanner.getContent_2());
                        // Index 5 is counted after the banner insert. Example: 4 rows plus the
                        // banner make 5, so the gold row is appended at the end; 4 rows without a
                        // banner skip it.
                        if (datas.size() >= 5) {
                            datas.add(5, goldTopUp);
                        }
                    }

                    for (int i = 0; i < datas.size(); i++) {
                        RechargeData.CommonTopUp topUp = datas.get(i);
                        // Timestamped rows are re-typed so the adapter draws them as countdown
                        // rows, which startCountdown refreshes or removes each second.
                        if (topUp.getTimestamp() != null) //新人福利充值
                        {
                            topUp.setItemType(RechargeData.CommonTopUp.COUNT_DOWN);
                        }
                    }

                    // Kept so onStart can pass the same add-on list back to the adapter.
                    addBuyTopUps = rechargeData.getAddBuyTopUp();
                    topUpAdapter.setAddBuyList(rechargeData.getAddBuyTopUp());
                    // From here on the adapter holds datas, not topUpList.
                    topUpAdapter.setNewData(datas);

                } else {
                    loadingBar.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.empty_reload);
                    // Retry reloads type 101 and shows the spinner again.
                    errorText.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            if (presenter != null) {
                                presenter.loadRechargeData(101, true);
                                loadingLayout.setVisibility(View.VISIBLE);
                                errorText.setVisibility(View.GONE);
                                loadingBar.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                }
                break;
            default:
                return;
        }
        // Shared tail for types 100 and 101: loading is hidden when data came back, and otherwise
        // the reload text is shown.
        if (value != null) {
            loadingBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(R.string.empty_reload);
            errorText.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (presenter != null) {
                        // Retry reloads the combo, by charge type when comboType is set.
                        if (TextUtils.isEmpty(comboType)) {
                            presenter.loadFastPayCombo(100);
                        } else {
                            presenter.loadFastPayComboByChargeType(100, comboType);
                        }
                        loadingLayout.setVisibility(View.VISIBLE);
                        errorText.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    }

    /**
     * Shows only the Alipay row and hides the WeChat row and the spacer.
     */
    public final void showAliOnly() {
        aliLayout.setVisibility(View.VISIBLE);
        wechatLayout.setVisibility(View.GONE);
        spaceView.setVisibility(View.GONE);
    }

    /**
     * Checks run in order: the add-on first, then the preference switches (true when unset), then
     * the Alipay-only package rule. The spacer stays only when both rows show. Example:
     * key_wechat_pay_show false gives Alipay only with no spacer, and an isAlipay package with
     * Alipay switched off keeps WeChat, because the last rule needs Alipay visible.
     */
    public final void updatePayChannels() {
        if ((topUpAdapter != null && topUpAdapter.isAddBuyChecked())) {
            showAliOnly();
            return;
        }
        final boolean aliSwitch = PreferenceHelper.getInstance().getBoolean("key_ali_pay_show", true);
        final boolean wechatSwitch = PreferenceHelper.getInstance().getBoolean("key_wechat_pay_show", true);
        spaceView.setVisibility(View.VISIBLE);
        if (aliSwitch) {
            aliLayout.setVisibility(View.VISIBLE);
        } else {
            aliLayout.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
        }

        if (wechatSwitch) {
            wechatLayout.setVisibility(View.VISIBLE);
        } else {
            wechatLayout.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
        }

        //支付宝套餐且支付宝可用时只显示支付宝
        if (selectedTopUp != null && selectedTopUp.isAlipay() && aliLayout.getVisibility() == View.VISIBLE) {
            wechatLayout.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
            aliLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created for the no-title FragmentDialog style to
        // apply.
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialog);
        // Read here because initView uses it to choose the layout.
        payUser = LoginUserService.getInstance().isPayUser();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view goes away, so no update writes to the old payMoneyText.
        this.cancelPriceAnimator();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the per-second tick each time the sheet resumes.
        startCountdown();
    }

    /**
     * Created by startCountdown on the calling thread's looper and set to null by stopCountdown.
     */
    public Handler handler;
    public Runnable countdownTask;

    /**
     * Ticks every 1000 ms while the dialog is resumed, and stopCountdown runs in onStop.
     * Timestamps are in seconds. A future timestamp refreshes its row; a past one removes the row.
     * Adding the header count turns a data index into an adapter position; remove takes the data
     * index itself.
     */
    public final void startCountdown() {
        // Stopping first means a second resume does not leave two ticks running.
        stopCountdown();
        countdownTask = new Runnable() {
            @Override
            public void run() {
                if (topUpAdapter != null && topUpAdapter.getData() != null) {
                    for (int i = 0; i < topUpAdapter.getData().size(); i++) {
                        RechargeData.CommonTopUp fastPayCombo = topUpAdapter.getData().get(i);
                        if (fastPayCombo.getTimestamp() != null) //新人福利充值
                        {
                            if ((fastPayCombo.getTimestamp() - (System.currentTimeMillis()/1000) > 0)) //正在倒计时
                            {
                                topUpAdapter.notifyItemChanged(i + topUpAdapter.getHeaderLayoutCount());
                            } else {
                                topUpAdapter.remove(i);
                            }
                        }
                    }
                }
                // Re-posts itself, so it keeps running until stopCountdown clears the handler's
                // queue.
                handler.postDelayed(countdownTask, 1000);
            }
        };
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(countdownTask, 1000);
    }

    public final void stopCountdown() {
        if (handler != null) {
            if (countdownTask != null) {
                handler.removeCallbacks(countdownTask);
            }
            // Clears every pending message as well as the task, then drops the handler so the next
            // start builds a new one.
            handler.removeCallbacksAndMessages(null); // 清除所有回调
            handler = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window fills the screen at bottom gravity with no dim and a translucent color
        // background, so the sheet's own layout covers the whole screen.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                //设置dialog 没蒙版效果
                window.setDimAmount(0f);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(com.norvadex.needou.commonsdk.R.style.AlphaDialog_Animation);
                window.setBackgroundDrawableResource(R.color.color_66000000);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }

        if (getDialog() != null) {
            // Setting this listener replaces the one DialogFragment installs, so it calls
            // super.onDismiss itself to keep the fragment's dismiss handling, then opens the ad
            // reward page.
            getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FastPayDialogFragment.super.onDismiss(dialog);
                    openAdRewardDesc();
                }
            });
        }

        // Each start empties the list and requests user info and package data again, so returning
        // to the sheet reloads it.
        if (presenter != null) {
            if (topUpList != null) {
                topUpList.clear();
            }
            presenter.refreshUserInfo(LoginUserService.getInstance().getId());
            presenter.loadRechargeData(101, true);

            if (topUpList == null) {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
            } else {
                // With the list just emptied, this normally shows an empty list with no spinner,
                // and the rows and selection come with the type 101 result.
                loadingBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                if(topUpList.size() > 0)
                {
                    selectedTopUp = topUpList.get(0);
                    selectedTopUp.setSelect(true);
                    updatePayChannels(); //校准支付方式
                    presenter.loadBestCashCoupon(102, selectedTopUp.getId() + "");
                }
                topUpAdapter.setAddBuyList(addBuyTopUps);
                topUpAdapter.setNewData(topUpList);
            }

        }

        //不显示提示信息时隐藏提示
        if (noShowInfo) {
            payTipsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopCountdown();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    public final void updateCouponPrice(CouponBean coupon) {
        // Needs both a coupon and a selection; otherwise the price and description stay as they
        // were.
        if (coupon == null || selectedTopUp == null) {
            return;
        }
        String couponDescText = "";
        // The coupon description is shown only when the coupon takes money off.
        if (coupon.getLessMoney() > 0) {
            couponDescText += DebugPrinter.formatText(coupon.getDesc());
        }

        // Parse failures are swallowed, leaving whatever price text was drawn before the failure.
        try {
            cancelPriceAnimator();
            float payPrice = 0;
            // The price is the package price minus the coupon's lessMoney plus the add-on price,
            // plus the cash coupon's price when the box is on. Example: price 98, lessMoney 10, no
            // add-on and a cash coupon price of 5 give 93.
            payPrice += (Float.valueOf(selectedTopUp.getPrice()) - coupon.getLessMoney());
            payPrice += (topUpAdapter == null ? 0 : topUpAdapter.getCurrentAddBuyPrice());
            if (rechargeData != null && selectedTopUp.getCashCouponInfo() != null && couponCheckBox.isChecked()) {
                payPrice += (Float.valueOf(selectedTopUp.getCashCouponInfo().getPrice()));
                SpanUtils.with(payMoneyText)
                        .append("¥").setFontSize(22, true)
                        .append(String.format("%.1f", payPrice)).setFontSize(22, true)
                        .create();
                // When the package price reaches the cash coupon's minimum, its less_money comes
                // off and the amount rolls from the shown value. Example: a minimum of 50 and
                // less_money of 20 on a price of 98 roll 93 down to 73 and append the 已减20元 note.
                if (Double.parseDouble(selectedTopUp.getPrice()) >= Double.parseDouble(selectedTopUp.getCashCouponInfo().getAt_least_money())) {
                    couponDescText += ("（已减" + selectedTopUp.getCashCouponInfo().getLess_money()) + "元现金抵扣券）";
                    payPrice -= (Float.valueOf(selectedTopUp.getCashCouponInfo().getLess_money()));
                    // Reads back the text just written, without ¥, as the starting value.
                    animatePrice(payMoneyText.getText().toString().replace("¥", ""), payPrice);
                }
            } else {
                SpanUtils.with(payMoneyText)
                        .append("¥").setFontSize(22, true)
                        .append(String.format("%.1f", payPrice)).setFontSize(22, true)
                        .create();
            }

        } catch (Exception e) {

        }

        // An empty description hides the line.
        if (!TextUtils.isEmpty(couponDescText)) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(couponDescText);
        } else {
            descText.setVisibility(View.GONE);
        }
    }

    /**
     * Add-on rows from the last package response, which onStart passes back to the adapter.
     */
    public List<RechargeData.AddBuyTopUp> addBuyTopUps = null;
    /**
     * Splits the cash coupon title on '-': part 0 fills the description text, part 1 is dark with
     * a trailing comma, part 2 is orange, and later parts are dark with a leading comma. Example:
     * A-B-C-D gives description A and title B,C,D with C in orange. selectedTopUp must be
     * non-null.
     */
    public final void updateCouponView() {
        if (selectedTopUp.getCashCouponInfo() != null) {
            String couponTitle = selectedTopUp.getCashCouponInfo().getTitle();
            if (!TextUtils.isEmpty(couponTitle)) {
                String[] texts = couponTitle.split("-");
                if (texts != null && couponTitle.length() > 0) {
                    SpanUtils spanUtils = SpanUtils.with(couponTitleText);
                    for (int i = 0; i < texts.length; i++) {
                        if (i == 0) {
                            couponDescText.setText(DebugPrinter.formatText(texts[0]));
                        } else if (i == 1) {
                            if (texts.length > 1) {
                                spanUtils.append(DebugPrinter.formatText(texts[i]) + ",").setForegroundColor(getResources().getColor(R.color.color_333333));
                            } else {
                                spanUtils.append(DebugPrinter.formatText(texts[i])).setForegroundColor(getResources().getColor(R.color.color_333333));
                            }
                        } else if (i == 2) {
                            spanUtils.append(DebugPrinter.formatText(texts[i])).setForegroundColor(getResources().getColor(R.color.color_ed8000));
                        } else if (i != 2) {
                            spanUtils.append("," + texts[i]).setForegroundColor(getResources().getColor(R.color.color_333333));
                        }
                    }
                    // create writes the built spans into couponTitleText.
                    spanUtils.create();
                }
            }
            // Shows the cash coupon's own price, and the row is hidden when the package has no
            // cash coupon.
            couponPriceText.setText("￥" + selectedTopUp.getCashCouponInfo().getPrice());
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

}
