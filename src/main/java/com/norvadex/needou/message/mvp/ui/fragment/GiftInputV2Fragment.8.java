package com.norvadex.needou.message.mvp.ui.fragment;

import app.core.base.gift.send.GiftSendManager;
import app.lorsafen.contract.DataModule;
import app.network.ApiConfig;
import app.ui.voice.OnIndexChangeListener;
import app.ui.voice.SingleClickListener;
import app.ui.dialog.reminder.ReminderDialog;
import app.runtime.config.prefs.AppPrefs;
import app.jsbridge.RouteNavigator;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.app.YiQiBaseInputFragment;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.message.mvp.ui.popup.GiftPanelQuantityPopup;
import com.norvadex.needou.tuikit.widget.combo.ComboButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.youth.banner.Banner;
import com.zhangyf.gift.util.RewardLayoutUtil;
import java.util.List;
import java.util.Map;

@Route(path = "/message/gift_input")
public class GiftInputV2Fragment extends YiQiBaseInputFragment<MainPresenter> implements DataModule {
    public String giftName;
    public Banner bannerAd;
    public ConstraintLayout groupEntryLayout;
    @Autowired(name = "face_url")
    public String faceUrl;
    public View dividerView;
    @Autowired(name = "isDarkMode")
    public boolean isDarkMode;
    public Button btnSend;
    public TextView goldAmount;
    @Autowired(name = "action")
    public int action;
    public TextView giftDesc;
    public TextView descView;
    public QMUIViewPager viewPager;
    public GiftCallback giftListener;
    public ImageView giftCoverImg;
    public RewardLayoutUtil rewardLayoutUtil;
    @Autowired(name = "name")
    public String name;
    public RecyclerView giftRecycler;
    public TextView emptyTips;
    public TextView countdownText;
    public TextView balanceText;
    public View coverView;
    @Autowired(name = "enableGiftCombo", required = true)
    public boolean enableGiftCombo;
    public String giftSource;
    @Autowired(name = "param_gift_id")
    public String paramGiftId;
    public ComboButton comboButton;
    public ConstraintLayout bottomPanel;
    /**
     * Drives the recharge source, the tap handling for type 3 and the backpack scope.
     */
    @Autowired(name = "type")
    public int type;
    public TextView tipsText;
    public boolean hasMore;
    public SDKSlidingTabLayout tabLayout;
    public ReminderDialog reminderDialog;
    public TextView noteText;
    @Autowired(name = "id")
    public String id;
    @Autowired(name = "isOnlyGift")
    public boolean isOnlyGift;
    /**
     * Stays false unless the route supplies it. When true, the tab handler keeps both the input
     * and bottom panels hidden.
     */
    @Autowired(name = "hideSendGift")
    public boolean hideSendGift = false;
    public final int dataCode;
    public final int privilegePageIndex;
    public List<GroupMember> groupMembers;
    public List<GroupMember> selectedMembers;

    /**
     * Wires every click handler of the panel. The service description starts hidden.
     */
    public final void setupClickListeners() {
        descView.setVisibility(View.GONE);
        descView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                Intent webParams = new Intent();
                // The service page opens in a web dialog with only a close button, and a tap
                // outside closes it.
                webParams.putExtra("url", ApiConfig.AgreementLinks.serviceUrl);
                webParams.putExtra("btnBack", false);
                webParams.putExtra("btnClose", true);
                webParams.putExtra("closeOnClickOverlay", true);
                RouteNavigator.getWebDialog(requireActivity(), webParams).show(getChildFragmentManager(), "webPop");
            }
        });

        balanceText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Recharge source by type: 0 is one-to-one chat, 1 to 3 share the group label, 4
                // is live room, and any other value reports "other".
                String from;
                switch (type) {
                    case 0:
                        from = "c2cChatGiftRecharge";
                        break;
                    case 1:
                    case 2:
                    case 3:
                        from = "groupChatGiftRecharge";
                        break;
                    case 4:
                        from = "liveRoomGiftRecharge";
                        break;
                    default:
                        from = "other";
                        break;
                }
                RouteNavigator.openRechargeGolds(getActivity(), from);
            }
        });
        noteText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // For type 3, a tap is handed to the overlay handler instead of opening the member
                // picker.
                if (type == 3) {
                    onOverlayClickFor(GiftInputV2Fragment.this, getNoteText(GiftInputV2Fragment.this));
                } else {
                    // Combo auto reset is switched off and the send session is finished before the
                    // member picker opens. The cover image does the same steps and the two
                    // handlers should stay in step.
                    getComboButton(GiftInputV2Fragment.this).setAutoResetEnabled(false);
                    GiftSendManager.getInstance().onFinish();
                    RouteNavigator.openChatRoomMembers(getActivity(), id, faceUrl, 2, 105);
                }
            }
        });

        giftCoverImg.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (type == 3) {
                    onOverlayClickFor(GiftInputV2Fragment.this, getCoverImage(GiftInputV2Fragment.this));
                } else {
                    getComboButton(GiftInputV2Fragment.this).setAutoResetEnabled(false);
                    GiftSendManager.getInstance().onFinish();
                    RouteNavigator.openChatRoomMembers(getActivity(), id, faceUrl, 2, 105);
                }
            }
        });

        comboButton.setOnComboClickListener(new ComboButton.ComboButtonListener() {
            @Override
            public void onCountClick(View anchor) {
                int tab = getSlidingTabs(GiftInputV2Fragment.this).getCurrentTab();
                // Only tab 0 with a selected gift presets the popup count, and only when the price
                // is below 999; otherwise it opens at 0. For example, price "520" presets
                // getNum(), "1314" gives 0, and an unparsable price leaves price at 0, so getNum()
                // is still used.
                int count = 0;
                if (tab == 0 && getGiftAdapter(GiftInputV2Fragment.this) != null && getGiftAdapter(GiftInputV2Fragment.this).getSelectedGift() != null) {
                    GiftItem sel = getGiftAdapter(GiftInputV2Fragment.this).getSelectedGift();
                    int price = 0;
                    try {
                        price = Integer.parseInt(sel.getPrice());
                    } catch (Exception e) {}
                    if (price < 999) {
                        count = sel.getNum();
                    }
                }
                GiftPanelQuantityPopup popup = new GiftPanelQuantityPopup(getActivity(), isDarkMode, count);
                popup.setOnItemClickListener(quantityMap -> onQuantitySelected(quantityMap));
                popup.showAtAnchor(anchor);
            }

            private void onQuantitySelected(Map quantityMap) {
                // The popup must put an Integer under "quantity". A missing key fails on unboxing
                // and any other type fails on the cast.
                int quantity = (int) quantityMap.get("quantity");
                int tab = getSlidingTabs(GiftInputV2Fragment.this).getCurrentTab();
                // The quantity is checked for a single receiver. Tab 2 passes 103 and every other
                // tab passes 106.
                if (canSendGiftFor(GiftInputV2Fragment.this, true, quantity, 1, tab == 2 ? 103 : 106)) {
                    setQuantity(GiftInputV2Fragment.this, quantity);
                    updateQuantityFor(GiftInputV2Fragment.this, getQuantity(GiftInputV2Fragment.this));
                } else {
                    // These toasts run only when the check fails. Each toast needs that tab's
                    // adapter to exist and have nothing selected; otherwise the failure gives no
                    // message here.
                    if (tab == 0 && getGiftAdapter(GiftInputV2Fragment.this) != null
                            && getGiftAdapter(GiftInputV2Fragment.this).getSelectedGift() == null) {
                        showToast("请先选择礼物");
                        return;
                    }
                    if (tab == 1 && getPrivilegeAdapter(GiftInputV2Fragment.this) != null
                            && getPrivilegeAdapter(GiftInputV2Fragment.this).getSelectedItem() == null) {
                        showToast("请先选择礼物");
                        return;
                    }
                    if (tab == 2 && getSealAdapter(GiftInputV2Fragment.this) != null
                            && getSealAdapter(GiftInputV2Fragment.this).getSelectedSeal() == null) {
                        showToast("请先选择盖章");
                        return;
                    }
                    if (tab == 3 && getKnapsackAdapter(GiftInputV2Fragment.this) != null
                            && getKnapsackAdapter(GiftInputV2Fragment.this).getSelectedItem() == null) {
                        showToast("请先选择背包物品");
                    }
                }
            }

            @Override
            public void onSendClick() {
                int tab = getSlidingTabs(GiftInputV2Fragment.this).getCurrentTab();
                if (selectedMembers != null && selectedMembers.size() != 0) {
                    // Unlike the quantity popup, this check multiplies by the number of selected
                    // members.
                    if (!canSendGiftFor(GiftInputV2Fragment.this, true, getQuantity(GiftInputV2Fragment.this), selectedMembers.size(), tab == 2 ? 103 : 106)) {
                        return;
                    }
                    if (tab == 0) {
                        GiftItem selGift = pickGiftFor(GiftInputV2Fragment.this, true);
                        // Long.parseLong throws on a non-numeric price, unlike the tolerant parse
                        // in onCountClick.
                        if (LoginUserService.getInstance().isShowFZP(
                                computeDelayFor(GiftInputV2Fragment.this, true,
                                        getQuantity(GiftInputV2Fragment.this), selectedMembers.size()),
                                Long.parseLong(selGift.getPrice()))) {
                            // The reminder dialog is created once and reused. If it is already
                            // showing it is not shown again, and the send is skipped either way.
                            if (reminderDialog != null && reminderDialog.isShowing()) {
                                return;
                            }
                            if (reminderDialog == null) {
                                reminderDialog = new ReminderDialog(getActivity());
                            }
                            reminderDialog.show();
                            return;
                        }
                        triggerRefresh(GiftInputV2Fragment.this);
                    } else {
                        KnapsackGiftItem item = getKnapsackAdapter(GiftInputV2Fragment.this).getSelectedItem();
                        // Free backpack gifts must have the notice confirmed before sending.
                        // getActivity() is checked because the popup is built on it. Everything
                        // else is sent directly.
                        if (item != null && item.isFreeGift() && getActivity() != null) {
                            // Free system gifts need the notice to be confirmed before they are sent
                            MessagePopup messagePopup = new MessagePopup(getActivity());
                            messagePopup.getTitleView().setText("系统赠送礼物说明");
                            SpanUtils utils = SpanUtils.with(messagePopup.getMessageView())
                                    .Y0UOY("系统赠送礼物可提升双方亲密度，收礼方无积分奖励，请仔细阅读");
                            Resources resources = getResources();
                            int grayColorRes = R.color.color_4c4c4c;
                            SpanUtils utils1 = utils.OOYUUUU0(resources.getColor(grayColorRes))
                                    .Y0UOY("《平台严禁条例》");
                            Resources resources1 = getResources();
                            int orangeColorRes = R.color.color_FE8509;
                            utils1.OOYUUUU0(resources1.getColor(orangeColorRes)).setClickSpan(new ClickableSpan() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(@NonNull View view) {
                                    RouteNavigator.openWebPage(getActivity(),
                                            ApiConfig.AgreementLinks.prohibitionRulesUrl, "");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint paint) {
                                    // This overrides the default link color and underline, so both
                                    // links keep the same orange as their text span.
                                    paint.setColor(getResources().getColor(R.color.color_FE8509));
                                    paint.setUnderlineText(false);
                                }
                            }).Y0UOY("、").OOYUUUU0(getResources().getColor(grayColorRes))
                                    .Y0UOY("《平台防骗公告》")
                                    .OOYUUUU0(getResources().getColor(orangeColorRes))
                                    .setClickSpan(new ClickableSpan() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(@NonNull View view) {
                                    RouteNavigator.openWebPage(getActivity(),
                                            ApiConfig.AgreementLinks.antiFraudNoticeUrl, "");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint paint) {
                                    paint.setColor(getResources().getColor(R.color.color_FE8509));
                                    paint.setUnderlineText(false);
                                }
                            }).YUYO0UYU();
                            messagePopup.getConfirmView().setText("我已阅读并继续赠送");
                            messagePopup.getConfirmView().setOnClickListener(new SingleClickListener() {
                                @Override
                                public void onSingleClick() {
                                    setChatBlocked(false);
                                    sendKnapsackGiftFor(GiftInputV2Fragment.this);
                                    messagePopup.dismiss();
                                }
                            });
                            messagePopup.getCancelView().setText("取消");
                            messagePopup.getCancelView().setOnClickListener(new SingleClickListener() {
                                @Override
                                public void onSingleClick() {
                                    setChatBlocked(false);
                                    messagePopup.dismiss();
                                }
                            });
                            // Chat stays blocked while the notice is open. Both confirm and cancel
                            // unblock it before anything else, and confirm sends before
                            // dismissing.
                            setChatBlocked(true);
                            messagePopup.showPopupWindow();
                        } else {
                            sendKnapsackGiftFor(GiftInputV2Fragment.this);
                        }
                    }
                } else {
                    // With no one selected nothing is sent. Tab 2 asks for a seal, the others for
                    // a receiver.
                    showToast(getResString(tab == 2 ? R.string.tips_select_seal_one
                            : R.string.tips_select_give_some_one));
                }
            }

            @Override
            public void onGiftSend(CustomMsgGiftData giftData) {
                // The check here always uses one receiver and 106, and it runs before the selected
                // members are looked at.
                int quantity = getQuantity(GiftInputV2Fragment.this);
                if (!canSendGiftFor(GiftInputV2Fragment.this, true, quantity, 1, 106)) {
                    return;
                }
                if (selectedMembers != null && selectedMembers.size() != 0) {
                    int tabIdx = getSlidingTabs(GiftInputV2Fragment.this).getCurrentTab();
                    // Tab 0 follows the same reminder and refresh path as onSendClick, and tab 1
                    // refreshes the gift list. Other tabs do nothing after the check.
                    if (tabIdx == 0) {
                        GiftItem gift = pickGiftFor(GiftInputV2Fragment.this, true);
                        if (LoginUserService.getInstance().isShowFZP(
                                computeDelayFor(GiftInputV2Fragment.this, true,
                                        getQuantity(GiftInputV2Fragment.this), selectedMembers.size()),
                                Long.parseLong(gift.getPrice()))) {
                            if (reminderDialog != null && reminderDialog.isShowing()) {
                                return;
                            }
                            if (reminderDialog == null) {
                                reminderDialog = new ReminderDialog(getActivity());
                            }
                            reminderDialog.show();
                            return;
                        }
                        triggerRefresh(GiftInputV2Fragment.this);
                    } else if (tabIdx == 1) {
                        refreshGiftListFor(GiftInputV2Fragment.this);
                    }
                } else {
                    showToast(getResString(R.string.tips_select_give_some_one));
                }
            }
        });

        tabLayout.setOnTabSelectListener(new OnIndexChangeListener() {
            @Override
            public void onIndexChanged(int pos) {
                // Every tab change first hides the empty layout and countdown. hideSendGift forces
                // both panels hidden; otherwise the bottom panel follows isShowPanel.
                getEmptyLayout(GiftInputV2Fragment.this).setVisibility(View.GONE);
                getCountdownText(GiftInputV2Fragment.this).setVisibility(View.GONE);
                if (!hideSendGift) {
                    getInputPanel(GiftInputV2Fragment.this).setVisibility(View.VISIBLE);
                } else {
                    getInputPanel(GiftInputV2Fragment.this).setVisibility(View.GONE);
                }
                if (!hideSendGift) {
                    if (isShowPanel(GiftInputV2Fragment.this)) {
                        getBottomPanel(GiftInputV2Fragment.this).setVisibility(View.VISIBLE);
                    } else {
                        getBottomPanel(GiftInputV2Fragment.this).setVisibility(View.GONE);
                    }
                } else {
                    getBottomPanel(GiftInputV2Fragment.this).setVisibility(View.GONE);
                    getInputPanel(GiftInputV2Fragment.this).setVisibility(View.GONE);
                }

                if (pos == 0 && getGiftAdapter(GiftInputV2Fragment.this) != null) {
                    GiftItem gift = currentGiftFor(GiftInputV2Fragment.this);
                    if (hideSendGift || gift == null || gift.getGiftType() == 2
                            || AppPrefs.getHeadlinesState(requireActivity()) == 3
                            || TextUtils.equals(gift.getId(), "5555")
                            || TextUtils.equals(gift.getId(), "5556")) {
                        getCountdownText(GiftInputV2Fragment.this).setVisibility(View.GONE);
                    } else {
                        getCountdownText(GiftInputV2Fragment.this).setVisibility(View.GONE);
                    }
                    getGiftAdapter(GiftInputV2Fragment.this).onPageSelected();
                } else if (pos == 1 && getKnapsackAdapter(GiftInputV2Fragment.this) != null) {
                    getKnapsackAdapter(GiftInputV2Fragment.this).onPageSelected();
                    startCountdownFor(GiftInputV2Fragment.this);
                    if (getPresenterP(GiftInputV2Fragment.this) != null) {
                        ((MainPresenter) getPresenterA(GiftInputV2Fragment.this))
                                .loadBackpack(3, type == 0 ? "c2c" : "group");
                    }
                }
            }

            @Override
            public void onIndexSelected(int pos) {
            }
        });

        groupEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent webParams = new Intent();
                webParams.putExtra("url", ApiConfig.AgreementLinks.groupPage);
                webParams.putExtra("height", 80);
                webParams.putExtra("toGroupId", id);
                webParams.putExtra("btnBack", true);
                webParams.putExtra("btnClose", false);
                webParams.putExtra("closeOnClickOverlay", true);
                // This dialog goes on the parent fragment manager, while the service dialog above
                // uses the child manager.
                RouteNavigator.getWebDialog(getContext(), webParams).show(getParentFragmentManager(), "dialogFragment");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Callback for a sent gift and for the panel closing.
     */
    public interface GiftCallback {
        void onGiftSent(CustomMsgGiftData giftData);
        void onDismiss();
    }
}
