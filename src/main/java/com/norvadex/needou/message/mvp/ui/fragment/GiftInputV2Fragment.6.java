package com.norvadex.needou.message.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.chat.group.custom.ChatMessageManager;
import app.chat.group.custom.GroupChatManager;
import app.conversation.util.IdChecker;
import app.combo.gift.timer.ComboGiftHelper;
import app.runtime.config.SpKeys;
import app.lorsafen.contract.DataModule;
import app.message.di.DaggerMessageComponent2;
import app.common.module.util.dialog.PayDialogFactory;
import app.runtime.config.prefs.SpHelper;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.norvadex.needou.adapter.GiftRecyclerAdapter;
import com.norvadex.needou.adapter.KnapsackRecyclerAdapter;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.app.YiQiBaseInputFragment;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity;
import com.norvadex.needou.tuikit.widget.combo.ComboButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.youth.banner.Banner;
import com.zhangyf.gift.bean.SendGiftBean;
import com.zhangyf.gift.util.RewardLayoutUtil;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

@Route(path = "/message/gift_input")
public class GiftInputV2Fragment extends YiQiBaseInputFragment<MainPresenter> implements DataModule {
    public String conversationId;
    public Banner adBanner;
    public ConstraintLayout contentLayout;
    public String extraInfo;
    @Autowired(name = "face_url")
    public String faceUrl;
    public View emptyView;
    @Autowired(name = "isDarkMode")
    public boolean darkMode;
    public TextView goldText;
    public List<AdvertBean> adverts;
    public GiftRecyclerAdapter giftAdapter;
    public TextView titleText;
    public String fromType;
    public TextView countText2;
    public KnapsackRecyclerAdapter knapsackAdapter;
    public GiftCallback giftListener;
    public RewardLayoutUtil rewardLayoutUtil;
    public ProgressBar progressBar;
    public RecyclerView giftRecycler;
    public RecyclerView knapsackRecyclerView;
    @Autowired(name = "enableGiftCombo", required = true)
    public boolean comboEnabled;
    @Autowired(name = "param_gift_id")
    public String giftId;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public ComboButton comboButton;
    public ConstraintLayout bottomLayout2;
    @Autowired(name = "type")
    public int giftType;
    public TextView goldText2;
    public SDKSlidingTabLayout tabLayout;
    @Autowired(name = "id")
    public String targetId;
    public List<GroupMember> groupMembers;
    public int giftCount;
    public List<GroupMember> selectedMembers;
    public long goldBalance;
    public long goldCost;

    public interface GiftCallback {
        void onGiftSent(CustomMsgGiftData giftData);

        void onDismiss2();
    }

    /**
     * Sends the selected gift to every member in selectedMembers and does nothing when no gift is
     * selected. Gifts 5555 and 5556, gifts of type 2 and all other gifts each take their own path.
     */
    public final void sendGift() {
        GiftItem giftItem = giftAdapter.getSelectedGift();
        if (null == giftItem) {
            return;
        }

        goldBalance -= goldCost;
        // The field may go below zero, but the label never does. With a balance of 100 and a cost
        // of 150 the field holds -50 and the label shows 0.
        goldText.setText(MessageFormat.format("{0}", goldBalance < 0 ? 0L : goldBalance));

        if (TextUtils.equals(giftItem.getId(), "5555") || TextUtils.equals(giftItem.getId(), "5556")) {

            List<String> userIds = new ArrayList<>();
            // If a member is the logged-in user and the gift does not allow sending to self, the
            // loop stops at that member with a toast. Messages for members before it are already
            // sent, and the presenter is not called.
            for (GroupMember member : selectedMembers) {
                if (!giftItem.isSendSelf() && LoginUserService.getInstance().isSelf(member.userId)) {
                    showToast(getResString(R.string.tips_can_not_give_self));
                    return;
                }
                userIds.add(member.userId);

                CustomMsgGiftData giftData = buildGiftData(member);
                sendCustomGiftMessage(giftData);

            }

            if (null != presenter) {
                // The second argument is 1 for gift 5555 and 2 for gift 5556. targetId is passed
                // only when giftType is above 0, otherwise an empty string.
                presenter.giveBlackBox3(11,
                        TextUtils.equals(giftItem.getId(), "5555") ? 1 : 2
                        , giftType > 0 ? targetId : "", userIds, giftCount);
            }
        } else {
            // Gifts of type 2 make a single presenter call for all members, with their ids joined
            // into one string.
            if (giftItem.getGiftType() == 2) {
                StringBuilder sb = new StringBuilder();
                for (GroupMember member : selectedMembers) {
                    if (!giftItem.isSendSelf() && LoginUserService.getInstance().isSelf(member.userId)) {
                        showToast(getResString(R.string.tips_can_not_give_self));
                        return;
                    }
                    // Commas go only between ids, so members u1 and u2 give "u1,u2" with no
                    // trailing comma.
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(member.userId);

                    CustomMsgGiftData giftData = buildGiftData(member);
                    sendCustomGiftMessage(giftData);
                }

                if (null != presenter) {
                    // The reward layout is told once for the whole send with giftCount, not once
                    // per member.
                    ComboGiftHelper.getInstance().prepare();

                    notifyRewardLayout(giftItem, giftCount);
                    presenter.sendGift(13, giftItem.getUrl(), giftType > 0 ? targetId : "", sb.toString(),
                            String.valueOf(giftCount), giftItem.getId(), conversationId, fromType, extraInfo);
                }
            } else {

                // Other gifts send one message per member through sendCustomGiftMessage2 and make
                // no presenter call.
                for (GroupMember member : selectedMembers) {
                    if (!giftItem.isSendSelf() && LoginUserService.getInstance().isSelf(member.userId)) {
                        showToast(getResString(R.string.tips_can_not_give_self));
                        return;
                    }
                    CustomMsgGiftData giftData = buildGiftData(member);
                    giftData.videoShowId = conversationId;
                    giftData.videoCover = extraInfo;

                    // The send sum grows by goldCost for each member, so three members at a cost
                    // of 100 add 300.
                    LoginUserService.getInstance().setSendGiftSum(LoginUserService.getInstance().getSendGiftSum() + goldCost);

                    if (rewardLayoutUtil != null) {
                        SendGiftBean copyOfData = new SendGiftBean(giftData.getFrom_account(), giftData.gift_id,
                                giftData.getSenderName(), giftData.giftName, giftData.url, 5000L);
                        copyOfData.setTheSendGiftSize(giftData.getTheSendGiftSize());
                        rewardLayoutUtil.UYOO(copyOfData);
                    }

                    ComboGiftHelper.getInstance().prepare();

                    sendCustomGiftMessage2(giftData);
                }
            }

        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        emptyView = inflater.inflate(R.layout.fragment_gift_panel_v2, container, false);
        bindViews(emptyView);
        return emptyView;
    }

    /**
     * Returns 0 when the tab layout or adapter is missing, when a tab other than the first is
     * shown, when no gift is found, or when the price does not parse as a long. isSelected chooses
     * the selected gift over the clicked one. A price of "20" with gitCount 3 and count 2 gives
     * 120.
     */
    public final long calculateGiftPrice(boolean isSelected, int gitCount, int count) {

        if (tabLayout == null) {

            return 0L;
        }

        if (tabLayout.getCurrentTab() != 0 || giftAdapter == null) {

            return 0;
        }

        GiftItem giftItem = isSelected ? giftAdapter.getSelectedGift() : giftAdapter.getClickedGift();

        if (null == giftItem) {

            return 0L;
        }

        long priceLong = 0;

        try {

            priceLong = Long.parseLong(giftItem.getPrice());
        } catch (Exception e) {

            return 0L;
        }

        long price = priceLong * gitCount * count;

        return price;
    }

    /**
     * The logged-in user's id and nickname are shown as the sender, and count is the size. Nothing
     * happens while rewardLayoutUtil is null.
     */
    public final void notifyRewardLayout(GiftItem giftItem, int count) {

        if (rewardLayoutUtil != null) {
            SendGiftBean sendGiftBean = new SendGiftBean(LoginUserService.getInstance().getId(),
                    giftItem.getId(), LoginUserService.getInstance().getNickname(),
                    giftItem.getTitle(), giftItem.getImg(), 5000L);
            sendGiftBean.setTheSendGiftSize(count);
            rewardLayoutUtil.UYOO(sendGiftBean);

        }
    }

    /**
     * Expects a selected gift. A price that does not parse counts as 0, so the dialog then shows a
     * cost of 0.
     */
    public final void showSendToAllDialog() {
        String price = giftAdapter.getSelectedGift().getPrice();

        long priceLong;
        try {
            priceLong = Long.parseLong(price);
        } catch (Exception e) {
            e.printStackTrace();
            priceLong = 0L;
        }

        // A price of 10 with giftCount 2 and 5 selected members gives 100.
        long count = priceLong * giftCount * selectedMembers.size();

        MessagePopup morePersonPopup = new MessagePopup(getActivity());
        morePersonPopup.getTitleView().setText("确定送礼物给所有人吗");
        morePersonPopup.getMessageView().setText(MessageFormat.format(
                "给家族内" + groupMembers.size() + "人送礼物将花费" + count + "金币", groupMembers.size(), count));

        morePersonPopup.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                morePersonPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Each member gets a message only after confirmation. The combo is prepared only when
        // combos are enabled and exactly one member is chosen.
        morePersonPopup.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                morePersonPopup.dismiss();
                for (GroupMember member : selectedMembers) {
                    CustomMsgGiftData giftData = buildGiftData(member);
                    sendCustomGiftMessage2(giftData);
                }
                if (comboEnabled && selectedMembers.size() == 1) {
                    CustomMsgGiftData giftData = buildGiftData(selectedMembers.get(0));
                    ComboGiftHelper.getInstance().setComboGiftData(giftData);
                    ComboGiftHelper.getInstance().prepare();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        morePersonPopup.showPopupWindow();
    }

    public void setRewardLayoutUtil(RewardLayoutUtil rewardLayoutUtil) {
        this.rewardLayoutUtil = rewardLayoutUtil;
    }

    /**
     * The dialog is reused until it is null or destroyed. content only takes effect when a new
     * dialog is created, so a reused dialog keeps its earlier content.
     */
    public final void showPayDialog(int type, String content) {
        YiQiBaseDialogFragment<?> fragment = dialogFragment;
        if (fragment == null || fragment.isDestroyed()) {
            dialogFragment = PayDialogFactory.create(getContext(), content);
        }
        // A dialog that is still added is dismissed before it is shown again under the same tag.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        // The "recharge" event goes out only for a male user while a ChatC2CActivity is on top.
        // The dismiss callback later posts an empty string on the same tag.
        if (AppManager.getInstance().getTopActivity() instanceof ChatC2CActivity
                && LoginUserService.getInstance().isMale()) {
            EventBus.getDefault().post("recharge", "event_rechargeing");
        }
        // Nothing is shown when there is no activity or it is finishing or destroyed.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            Fragment oldDialog = supportFragmentManager.findFragmentByTag("payDialog");
            if (oldDialog != null) {
                // Any fragment already tagged "payDialog" is removed first, so only one stays
                // under that tag. Allowing state loss lets this run after the activity state is
                // saved.
                supportFragmentManager.beginTransaction().remove(oldDialog).commitAllowingStateLoss();
            }
            // One chosen member shows that member's avatar, otherwise the face_url argument
            String otherAvatar = selectedMembers != null && selectedMembers.size() != 0
                    ? selectedMembers.size() == 1 ? selectedMembers.get(0).userAvatar : faceUrl
                    : faceUrl;
            Intent intent = new Intent().putExtra("pageFrom", 100).putExtra("other_avatar", otherAvatar);
            dialogFragment.setIntent(intent);
            dialogFragment.show(supportFragmentManager, "payDialog");
            dialogFragment.setOnDismissCallback(() -> {
                if (AppManager.getInstance().getTopActivity() instanceof ChatC2CActivity) {
                    EventBus.getDefault().post("", "event_rechargeing");
                }
            });
        }
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent2.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    // Leaves out gifts 9999 and 8888 when the type is 0, and gift 6667 when the type is above 0
    // or the target passes IdChecker.check
    public final List<GiftItem> filterGifts(List<GiftItem> list) {
        List<GiftItem> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (int i = 0; i < list.size(); i++) {
            if ((giftType != 0
                    || !TextUtils.equals(list.get(i).getId(), "9999") && !TextUtils.equals(list.get(i).getId(), "8888"))
                    && (giftType <= 0 && !IdChecker.check(targetId)
                    || !TextUtils.equals(list.get(i).getId(), "6667"))) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    /**
     * The text reads like "[name]x3" from giftName and nums. Type 1101 is used when giftType is 0,
     * and 1111 otherwise.
     */
    public void sendCustomGiftMessage(CustomMsgGiftData giftData) {

        MessageInfo msgInfo = null;

        String content = "[" + giftData.giftName + "]x" + giftData.nums;

        if (giftType == 0) {

            msgInfo = MessageInfoUtil.buildCustomMessage(4354, CustomMessageUtil.buildCustomMessage(

                    1101, new Gson().toJson(giftData)), content);

        } else {

            msgInfo = MessageInfoUtil.buildCustomMessage(4354, CustomMessageUtil.buildCustomMessage(1111,

                    new Gson().toJson(giftData)), content);
        }

        msgInfo.setExtraData(giftData);

        // The chat layout plays the message when there is one. Otherwise the private or group
        // manager handles it only when its current chat is targetId. A negative giftType gets
        // neither.
        if (null != getChatLayout()) {

            getChatLayout().playSVGA(msgInfo);
        } else if (giftType == 0) {

            // safetyCall is checked before getCurrentChatInfo is read.
            if (ChatMessageManager.getInstance().safetyCall() && ChatMessageManager.getInstance().getCurrentChatInfo().getId().equals(targetId)) {

                ChatMessageManager.getInstance().handleCustomMsg(msgInfo);
            }
        } else if (giftType > 0) {

            if (GroupChatManager.getInstance().safetyCall() && GroupChatManager.getInstance().getCurrentChatInfo().getId().equals(targetId)) {

                GroupChatManager.getInstance().handleCustomMsg(msgInfo);
            }
        }

        // In dark mode the gift is also posted as JSON for the animation, but only while the
        // activity is live.
        if (darkMode && getActivity() != null && !getActivity().isFinishing()) {

            LogUtil.d("===========EventBus发送礼物方");
            EventBus.getDefault().post(new Gson().toJson(giftData), "show_gift_anim");

        }

        // The listener is called after the local display, once per message.
        if (giftListener != null) {

            giftListener.onGiftSent(giftData);
        }
    }

    /**
     * Builds a four-column vertical grid. Every call also stores the list in knapsackRecyclerView.
     */
    public final RecyclerView buildRecyclerView(RecyclerView.Adapter adapter) {

        RecyclerView recyclerView = new RecyclerView(context);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The default animator is a SimpleItemAnimator, so the cast holds until
        // setItemAnimator(null) removes it.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();

        animator.setSupportsChangeAnimations(false);

        recyclerView.setItemAnimator(null);

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));

        knapsackRecyclerView = recyclerView;

        return recyclerView;

    }

    /**
     * The combo button and giftCount are kept in step.
     */
    public final void setGiftCount(int count) {

        comboButton.setCount(count);

        giftCount = count;
    }

    public final RecyclerView createKnapsackRecyclerView() {

        knapsackAdapter = new KnapsackRecyclerAdapter(darkMode);

        knapsackAdapter.setOnItemClickListener(item -> handleBackpackItem(item));

        return buildRecyclerView(knapsackAdapter);
    }

    public final void updateRichLevel(WalletBean.TuhHaoInfo tuhaoInfo) {

        goldText2.setText(MessageFormat.format("Lv.{0}", tuhaoInfo.getTuHaoLevel()));

        SpanUtils.with(titleText).Y0UOY(MessageFormat.format("(需{0}金币)", tuhaoInfo.getTuHaoGolds())).

                OOYUUUU0(Color.parseColor("#FF9100")).

                Y0UOY(MessageFormat.format("升级至Lv.{0}", tuhaoInfo.getTuHaoLevel() + 1)).

                OOYUUUU0(Color.parseColor("#3C70FF")).
                YUYO0UYU();

        // The bar spans start plus remain and is filled to start, so start 300 and remain 700 fill
        // 30%. Values past the int range are cut by the cast.
        progressBar.setMax((int) (tuhaoInfo.getTuHaoStart() + tuhaoInfo.getTuHaoRemain()));
        progressBar.setProgress((int) tuhaoInfo.getTuHaoStart());
    }

    /**
     * Tab 1 is the backpack. Opening it clears the stored red-dot flag and posts false so the dot
     * goes away.
     */
    public final void showBackpackTab() {

        tabLayout.selectTab(1, false);

        SpHelper.putBoolean(getContext(), SpKeys.BACKPACK_RED_DOT, false);

        EventBus.getDefault().post(false, "backpack_red_dot");
    }

    public final void scrollToSelectedGift() {

        // 定义一个方法，用于滚动到选中的礼物

        if (giftAdapter == null) { // 如果giftAdapter为空，则返回
            return;
        }
        if (TextUtils.isEmpty(giftId)) { // 如果giftId为空，则返回
            return;
        }

        if (giftAdapter.getItemCount() <= 0) { // 如果giftAdapter的item数量小于等于0，则返回
            return;
        }
        int position = giftAdapter.selectGiftById(giftId); // 根据giftId选择礼物，并获取位置

        if (position == -1) { // 如果位置为-1，则返回
            return;
        }

        // 延迟200毫秒后在主线程滚动到选中的礼物
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // 如果RecyclerView不为空
                if (getListRecycler(GiftInputV2Fragment.this) != null) {
                    // 滚动到指定位置，并将giftId置为空
                    getListRecycler(GiftInputV2Fragment.this).scrollToPosition(position);
                    // When the list is null, giftId is kept, so a later call can select and scroll
                    // again.
                    giftId = null;
                }
            }
        }, 200L);
    }


}
