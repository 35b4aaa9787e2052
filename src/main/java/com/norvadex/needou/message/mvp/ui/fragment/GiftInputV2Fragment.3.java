package com.norvadex.needou.message.mvp.ui.fragment;

import app.media.api.util.DensityUtil;
import app.live.listener.LoginListener2;
import app.combo.gift.timer.ComboGiftHelper;
import app.runtime.config.prefs.AppPrefs;
import app.runtime.config.prefs.SpHelper;
import app.jsbridge.RouteNavigator;
import app.lorsafen.contract.DataModule;
import app.seal.dialog.CustomSealDialog;
import app.seal.dialog.SealDialog;
import app.ui.voice.SingleClickListener;
import app.runtime.config.SpKeys;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.adapter.GiftRecyclerAdapter;
import com.norvadex.needou.adapter.KnapsackRecyclerAdapter;
import com.norvadex.needou.adapter.PrivilegeGiftRecyclerAdapter;
import com.norvadex.needou.adapter.SealRecyclerAdapter;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.gift.GiftCount;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.app.YiQiBaseInputFragment;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.model.entity.imconfig.SealRealTimeInfoBean;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.SuperPopup;
import com.norvadex.needou.tuikit.widget.combo.ComboButton;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.youth.banner.Banner;
import com.zhangyf.gift.util.RewardLayoutUtil;
import java.text.MessageFormat;
import java.util.List;

/**
 * Opened through the "/message/gift_input" route. The id, type, isDarkMode and enableGiftCombo
 * values are injected from the route, and enableGiftCombo is required. A giftType of 0 sends
 * one-to-one; any other value sends to the group in targetId.
 */
@Route(path = "/message/gift_input")
public class GiftInputV2Fragment extends YiQiBaseInputFragment<MainPresenter> implements DataModule {
    public YiQiBaseDialogFragment<?> dialogFragment;
    @Autowired(name = "id")
    public String targetId;
    @Autowired(name = "type")
    public int giftType;
    public List<GroupMember> groupMembers;
    public List<GroupMember> selectedMembers;
    public final int dataCode;
    public int noneCode;
    public TextView giftDescView;
    public TextView goldText;
    public TextView goldText2;


    public GiftRecyclerAdapter giftAdapter;
    public TextView countText;
    public ProgressBar progressBar = null;
    public boolean isSending = false;

    public ConstraintLayout bottomLayout2;
    public QMUIViewPager viewPager;
    public GiftCallback giftListener;
    public KnapsackRecyclerAdapter knapsackAdapter;
    public RecyclerView giftRecycler, knapsackRecyclerView;
    public SDKSlidingTabLayout tabLayout;
    public SurfaceView animationView;
    public View emptyView;
    public TextView emptyHint;
    public LinearLayout actionLayout;
    public ConstraintLayout contentLayout;
    public Banner adBanner;
    @Autowired(name = "isDarkMode")
    public boolean darkMode;
    public RewardLayoutUtil rewardLayoutUtil;
    public List<AdvertBean> adverts;
    public String conversationId, extraInfo, fromType;
    public PrivilegeGiftRecyclerAdapter privilegeAdapter;
    public SealRecyclerAdapter sealAdapter;

    public SuperPopup superPopup;
    public ImageView avatarImage;

    /**
     * goldBalance is the wallet balance from event 0. goldCost is the last seal price from event
     * 8.
     */
    public long goldBalance, giftCost, goldCost;


    public int giftCount;
    @Autowired(name = "enableGiftCombo", required = true)
    public boolean comboEnabled; // 是否可连刷
    public ComboButton comboButton;

    @Override
    public void onDataEvent(int type, Object object) {
        // Event codes come from the presenter. noneCode is tested last, so if it equals one of the
        // fixed codes above, that earlier branch runs instead of the advert handling.
        if (type == 0) {
            WalletBean walletBean = (WalletBean) object;
            LoginUserService.getInstance().setGold(walletBean.getGolds());
            goldBalance = walletBean.getGolds();
            LoginUserService.getInstance().setGold(goldBalance);
            goldText.setText(String.valueOf(walletBean.getGolds()));
            updateRichLevel(walletBean.getTuhHaoInfo());
        } else if (type == 1) { // 刷新礼物
            List dataEntities = (List) object;
            // The unfiltered list is cached under giftType before filtering, so the cache keeps
            // items that the adapter hides.
            AppPrefs.saveGiftListByIndex(context, dataEntities, giftType);
            giftAdapter.setGifts(filterGiftItems(dataEntities));
            scrollToSelectedGift();
        } else if (type == 10) {
            // A null payload is ignored. An empty count leaves the current badge untouched.
            if (object == null) {
                return;
            }
            GiftCount giftCount = (GiftCount) object;
            if (!TextUtils.isEmpty(giftCount.getCnt())) {
                giftAdapter.setBadgeCount(giftCount.getCnt());
            }
        } else if (type == 2) {
            List dataEntities = (List) object;
            sealAdapter.replaceItems(dataEntities);
        } else if (type == 3) {
            List dataEntities = (List) object;
            knapsackAdapter.setGifts(dataEntities);
            // show the dot on the knapsack tab once it holds more items than last time
            int size = SpHelper.getIntWithDefault(getContext(), SpKeys.KNAPSACK_COUNT, 0);
            boolean showed = SpHelper.getBooleanWithDefault(getContext(), SpKeys.KNAPSACK_DOT_SHOWN, false);
            // The shown flag stays set once true, because this branch never clears it. The dot is
            // turned off only when the flag is false and the list did not grow.
            if (showed) {
                tabLayout.setDotVisible(1, showed);
            } else {
                if (dataEntities.size() > size) {
                    tabLayout.setDotVisible(1, true);
                    SpHelper.putBoolean2(getContext(), SpKeys.KNAPSACK_DOT_SHOWN, true);
                } else {
                    tabLayout.setDotVisible(1, false);
                    SpHelper.putBoolean2(getContext(), SpKeys.KNAPSACK_DOT_SHOWN, false);
                }
            }
            // The size is saved after the comparison, so the next refresh compares against this
            // list. For example, stored 3 and received 5 shows the dot and stores 5.
            SpHelper.putInt2(getContext(), SpKeys.KNAPSACK_COUNT, dataEntities.size());
            knapsackAdapter.setGifts(dataEntities);
        } else if (type == 12) {
            List dataEntities = (List) object;
            privilegeAdapter.replaceGifts(dataEntities);
        } else if (type == 4) {
            onAirdropReceived((AirdropCallBean) object);
        } else if (type == 5) {
            if (superPopup != null) {
                if (superPopup.isShowing()) {
                    superPopup.dismiss();
                }
            }
        } else if (type == 6) {
            if (knapsackAdapter.getSelectedGift() != null) {
                // A knapsack gift whose count has dropped to 0 is removed, and the send actions
                // are hidden, so it cannot be sent again.
                if (knapsackAdapter.getSelectedGift().getCount() == 0) {
                    if (actionLayout != null) {
                        actionLayout.setVisibility(View.GONE);
                    }
                    knapsackAdapter.removeSelectedGift();
                }
            }
            knapsackAdapter.notifyDataSetChanged();
            // The host activity is closed only for group gifts (giftType other than 0) shown in
            // dark mode, and only if it is still running.
            if (giftType > 0) {
                if (darkMode && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
            if (giftListener != null) {
                giftListener.onDismiss2();
            }
        } else if (type == 7) {
            if (superPopup != null) {
                if (superPopup.isShowing()) {
                    superPopup.dismiss();
                }
            }
        } else if (type == 8) {
            SealRealTimeInfoBean realTimeInfoBean = (SealRealTimeInfoBean) object;
            long price = 0L;
            try {
                price = Long.parseLong(realTimeInfoBean.getRealtimePrice());
            } catch (Exception ignored) {

            }
            // A price that is missing or not a plain integer is recorded as 0, so a later type 9
            // event leaves the balance unchanged. This must be stored before the dialog opens,
            // because type 9 subtracts it.
            goldCost = price;
            showSealDialog(realTimeInfoBean);
        } else if (type == 9) {
            // Uses the price stored by the last type 8 event. For example, a balance of 500 and a
            // seal price of 120 gives 380. Nothing is re-read from the wallet here.
            goldBalance -= goldCost; // 钱包余额 减去 印章价格
            goldText.setText(MessageFormat.format("{0}", goldBalance));
        } else if (type == 11) {
            if (giftType > 0) {
                if (darkMode && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
            if (giftListener != null) {
                giftListener.onDismiss2();
            }
        } else if (type == 13) {
            if (giftType > 0) {
                if (darkMode && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        } else if (type == 14) {
            dispatchStatus(103, "");
        } else if (type == 15) {
            dispatchStatus(104, "");
        } else if (type == 20) {
            CallRoomInfo bean = (CallRoomInfo) object;
            LoginParams params = new LoginParams(bean.getRoomId(), bean.getRoomToken(), bean.getCallType(), bean.getCallMode(),
                    LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname());
            DensityUtil.getInstance().loginRoom(params, bean.isAnswer(), new LoginListener2() {
                @Override
                public void loginFailed(int i, String s) {
                    showToast(s);
                }

                @Override
                @SuppressLint("WrongConstant")
                public void loginSuccess(String userId) {
                    DensityUtil.getInstance().enterCallRoom(userId, bean.getCallType(), bean.getCallMode(), "waiting", "", bean);
                    // An empty origin falls back to "c2cChat" when the call room opens.
                    RouteNavigator.openC2cCallRoomSimple(getContext(), "waiting", TextUtils.isEmpty(bean.getFrom()) ? "c2cChat" : bean.getFrom(), bean);
                }
            });
        } else if (type == noneCode) {
            // Any payload that is not a list, and an empty list, both hide the banner.
            if (object instanceof List) {
                List<AdvertBean> adverts = (List<AdvertBean>) object;
                this.adverts = adverts;
                if (adverts.size() > 0) {
                    adBanner.setVisibility(View.VISIBLE);
                    adBanner.update(adverts);

                } else {
                    adBanner.setVisibility(View.GONE);

                }
            } else {
                adBanner.setVisibility(View.GONE);
            }
        }
    }

    public final void showSealDialog(SealRealTimeInfoBean realTimeInfoBean) {
        // Assumes at least one member is selected; with an empty selection this throws before any
        // dialog is built. Every send below goes to this first member only.
        GroupMember member = selectedMembers.get(0);

        // A seal id of "0" or a type of 1 selects the dialog that takes custom text. The send is
        // refused while that text is empty.
        if (realTimeInfoBean.getSealId().equals("0") || realTimeInfoBean.getType() == 1) {
            CustomSealDialog sealDialog = new CustomSealDialog(getContext(), realTimeInfoBean);
            sealDialog.setOnSealClick(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (presenter != null) {
                        if (!TextUtils.isEmpty(sealDialog.getCustomTextOrEmpty())) {
                            // A backpack id means the seal is sent from the knapsack: one item,
                            // backpack type 2, and the dialog closes here. Without a backpack id,
                            // the dialog is passed to sendSeal instead of being dismissed here.
                            if (!TextUtils.isEmpty(realTimeInfoBean.getBackpackId())) {
                                presenter.sendKnapsackGift3(6, knapsackAdapter.getSelectedGift(), giftType != 0, giftType != 0 ? targetId : "", selectedMembers.get(0).userId, 1, realTimeInfoBean.getBackpackId(), 2, sealDialog.getCustomTextOrEmpty());
                                sealDialog.dismiss();
                            } else {
                                presenter.sendSeal(9, 14, sealDialog, realTimeInfoBean.getSealId(), member.userId, getCurrentTab2(GiftInputV2Fragment.this), giftType == 0 ? "oneToOne" : "group", giftType != 0 ? targetId : "", sealDialog.getCustomTextOrEmpty());
                            }
                        } else {
                            showToast(getResString(R.string.custom_tips_null));
                        }
                    }
                }
            });
            sealDialog.show();
        } else {
            SealDialog sealDialog = new SealDialog(getContext(), realTimeInfoBean);
            sealDialog.setOnSealClick(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (presenter != null) {
                        if (!TextUtils.isEmpty(realTimeInfoBean.getBackpackId())) {
                            presenter.sendKnapsackGift3(6, knapsackAdapter.getSelectedGift(), giftType != 0, giftType != 0 ? targetId : "", selectedMembers.get(0).userId, 1, realTimeInfoBean.getBackpackId(), 2, "");
                            sealDialog.dismiss();
                        } else {
                            presenter.sendSeal(9, 14, sealDialog, realTimeInfoBean.getSealId(), member.userId, getCurrentTab2(GiftInputV2Fragment.this), giftType == 0 ? "oneToOne" : "group", giftType != 0 ? targetId : "", "");
                        }
                    }
                }
            });
            sealDialog.show();
        }

    }

    public final void refreshGiftData(int type) {
        // Reloads only while the fragment is attached, visible and not being removed, so a closing
        // panel does not start requests.
        if (!isDetached() && !isHidden() && !isRemoving()) {
            if (presenter != null) {
                ((MainPresenter) presenter).loadAirdropGiftList(4, 0, false);
            }
            dispatchAirdrop(1, type, null);
        }
    }

    /**
     * 发送礼物
     */
    public final void refreshBalance() {
        // Needs a selected knapsack item. A null selection fails on the getBackpackType call.
        KnapsackGiftItem item = knapsackAdapter.getSelectedGift();
        if (presenter != null) {
            // Backpack type 1 goes to every selected member as a comma-joined id list, for example
            // "a" and "b" give "a,b". Types 2 and 3 allow exactly one recipient. Types 4 and 5
            // only open their URL. Any other type does nothing.
            if (item.getBackpackType() == 1) { // 背包礼物
                StringBuilder userIdBuffer = new StringBuilder();
                for (GroupMember member : selectedMembers) {
                    if (userIdBuffer.length() > 0) {
                        userIdBuffer.append(",");
                    }
                    userIdBuffer.append(member.userId);
                }
                if (presenter != null) {
                    ((MainPresenter) presenter).sendKnapsackGiftV23(6, item, giftType > 0, giftType != 0 ? targetId : "", userIdBuffer.toString(), giftCount, item.getBackpackId(), conversationId, extraInfo, fromType);
                }
            } else if (item.getBackpackType() == 2) { // 印章
                if (selectedMembers.size() > 1) {
                    showToast(getResString(R.string.seal_not_support_all));
                } else {
                    // A seal is not sent directly. Its live price is fetched first, and the reply
                    // arrives as event 8, which opens the seal dialog.
                    presenter.loadSealRealTimeInfo(8, item.getPrizeId(), selectedMembers.get(0).userId, giftCount, item.getBackpackId());
                }
            } else if (item.getBackpackType() == 3) { // 座驾
                if (selectedMembers.size() > 1) {
                    showToast(getResString(R.string.car_not_support_all));
                } else {
                    presenter.sendKnapsackGift3(6, item, giftType != 0, giftType != 0 ? targetId : "", selectedMembers.get(0).userId, giftCount, item.getBackpackId(), item.getBackpackType(), "");
                }
            } else if (item.getBackpackType() == 4 || item.getBackpackType() == 5) {
                if (!TextUtils.isEmpty(item.getUrl())) {
                    openUrl(item.getUrl());
                }
            }
        }
    }

    public void releaseGiftViews() {

        if (comboButton != null) {
            // Restores the combo button's auto-reset to the enableGiftCombo route flag, then ends
            // the shared combo timer.
            comboButton.setAutoResetEnabled(comboEnabled);
        }
        ComboGiftHelper.getInstance().onFinish();
        if (rewardLayoutUtil != null) {
            rewardLayoutUtil.YUYO0UYU();
        }
    }

    /**
     * onDismiss2 is called after knapsack sends (event 6) and after event 11.
     */
    public interface GiftCallback {
        void onGiftSent(CustomMsgGiftData msgGiftData);

        void onDismiss2();
    }

}
