package com.norvadex.needou.message.mvp.ui.fragment;
import app.lorsafen.contract.DataModule;
import app.combo.gift.timer.ComboGiftHelper;
import com.jess.arms.mvp.IPresenter;
import app.conversation.util.IdChecker;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.norvadex.needou.adapter.GiftRecyclerAdapter;
import com.norvadex.needou.adapter.KnapsackRecyclerAdapter;
import com.norvadex.needou.adapter.PrivilegeGiftRecyclerAdapter;
import com.norvadex.needou.adapter.SealRecyclerAdapter;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.VapUtilRv;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.app.YiQiBaseInputFragment;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity;
import com.norvadex.needou.message.mvp.ui.popup.KnapsackGiftUsePopup;
import com.norvadex.needou.message.mvp.ui.popup.LuckDrawPopup;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.SuperPopup;
import com.norvadex.needou.tuikit.widget.combo.ComboButton;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.youth.banner.Banner;
import com.zhangyf.gift.util.RewardLayoutUtil;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import org.simple.eventbus.Subscriber;

import razerdp.basepopup.BasePopupWindow;

@Route(path = "/message/gift_input")
public class GiftInputV2Fragment extends YiQiBaseInputFragment<MainPresenter> implements DataModule {
    public ConstraintLayout bottomLayout2;
    public ConstraintLayout contentLayout;
    public TextView titleText;
    public TextView tipText;
    public ProgressBar progressBar;
    public TextView descText;
    public TextView emptyHint;
    public TextView countText;
    public ProgressBar loadingBar;

    public LinearLayout actionLayout;
    public TextView balanceText;
    public TextView giftDescView;

    public ConstraintLayout bottomLayout;
    public LinearLayout bottomBar;
    public TextView bottomTip;
    public ImageView avatarImage;
    public TextView receiverNameText;
    public RecyclerView giftRecycler;
    public Button sendButton;
    public View comboDivider;

    public SDKSlidingTabLayout tabLayout;
    public TextView descView;
    public QMUIViewPager viewPager;
    public TextView goldText;
    public TextView rechargeText;
    public TextView toutiaoText;
    public Banner adBanner;

    public VapUtilRv vapUtil;
    public GiftRecyclerAdapter giftAdapter;
    public KnapsackRecyclerAdapter knapsackAdapter;
    public SealRecyclerAdapter sealAdapter;
    public PrivilegeGiftRecyclerAdapter privilegeAdapter;
    public final int maxGiftCount;
    public final int minGiftCount;
    public int giftCount;
    public GiftCallback giftListener;
    public LuckDrawPopup luckDrawPopup;
    @Autowired(name = "face_url")
    public String faceUrl;
    @Autowired(name = "name")
    public String displayName;

    public SuperPopup superPopup;
    public ComboButton comboButton;
    public KnapsackGiftUsePopup knapsackUsePopup;
    public RewardLayoutUtil rewardLayoutUtil;
    @Autowired(name = "isOnlyGift")
    public boolean onlyGift;
    @Autowired(name = "type")
    public int giftType;
    @Autowired(name = "id")
    public String targetId;
    public String fromType;
    /**
     * Marked required, so ARouter treats a missing "enableGiftCombo" extra as an injection error
     * rather than defaulting it to false.
     */
    @Autowired(name = "enableGiftCombo", required = true)
    public boolean comboEnabled;
    @Autowired(name = "hideSendGift")
    public boolean hideSendGift = false;
    public List<GroupMember> selectedMembers;
    public List<GroupMember> groupMembers;
    public List<AdvertBean> adverts;
    public boolean hasMore;
    public String conversationId;
    public String extraInfo;
    public long goldBalance;
    public long goldCost;

    public interface GiftCallback {
        void onGiftSent(CustomMsgGiftData data);

        void onDismiss2();
    }

    /**
     * presenterOf and presenterFrom both return the same presenter field; the static helpers only
     * forward to instance members.
     */
    public static IPresenter presenterOf(GiftInputV2Fragment fragment) {
        return fragment.presenter;
    }

    public static SealRecyclerAdapter getSealAdapter(GiftInputV2Fragment fragment) {
        return fragment.sealAdapter;
    }

    public static void callRefreshSelection(GiftInputV2Fragment fragment) {
        fragment.refreshSelection();
    }

    public static IPresenter presenterFrom(GiftInputV2Fragment fragment) {
        return fragment.presenter;
    }

    public static TextView getGoldText(GiftInputV2Fragment fragment) {
        return fragment.goldText;
    }

    /**
     * Receives the new balance as a decimal string. Text that cannot be parsed is ignored, leaving
     * both the stored balance and the label unchanged. On success the label shows the string
     * exactly as received.
     */
    @Subscriber(tag = "event_refresh_gold")
    private void refreshGolds(String str) {
        try {
            goldBalance = Long.parseLong(str);
            if (goldText != null) {
                goldText.setText(str);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called after a send. Expects selectedMembers to be non-null and the privilege adapter to
     * have a selected item, since both are dereferenced without checks.
     */
    public final void refreshGiftList() {
        // Subtracts goldCost once per call. The stored balance may go negative, but the label is
        // clamped: balance 100 with cost 150 stores -50 and shows 0.
        long balance = goldBalance - goldCost;
        goldBalance = balance;
        goldText.setText(MessageFormat.format("{0}", Long.valueOf(balance < 0L ? 0L : balance)));
        // Combo starts only for a single receiver. The combo data must be set before startCombo so
        // the combo repeats this gift.
        if (comboEnabled && selectedMembers.size() == 1) {
            CustomMsgGiftData data = buildGiftData(selectedMembers.get(0));
            ComboGiftHelper.getInstance().setComboGiftData(data);
            ComboGiftHelper.getInstance().startCombo();
        }
        GiftItem selectedItem = privilegeAdapter.getSelectedItem();
        // Gifts 5555 and 5556 go through their own presenter call with type 1 or 2
        if (!TextUtils.equals(selectedItem.getId(), "5555") && !TextUtils.equals(selectedItem.getId(), "5556")) {
            // For gift type 2, one custom message goes out per member, and then a single server
            // call covers everyone. Receiver ids are comma-joined, so members "a" and "b" give
            // "a,b".
            if (selectedItem.getGiftType() == 2) {
                StringBuilder receiverIdBuilder = new StringBuilder();
                for (GroupMember member : selectedMembers) {
                    if (receiverIdBuilder.length() > 0) {
                        receiverIdBuilder.append(",");
                    }
                    receiverIdBuilder.append(member.userId);
                    sendCustomGiftMessage(buildGiftData(member));
                }
                if (presenter != null) {
                    ComboGiftHelper.getInstance().startCombo();
                    notifyRewardLayout(selectedItem, giftCount);
                    // The target id is sent only when giftType > 0; otherwise an empty string goes
                    // in its place.
                    presenter.sendGift(13, selectedItem.getUrl(), giftType > 0 ? targetId : "", receiverIdBuilder.toString(),
                            String.valueOf(giftCount), selectedItem.getId(), conversationId, fromType, extraInfo);
                }
                // Returns so the plain-message loop below does not send a second message per
                // member.
                return;
            }
            // Other gift types only send a local gift message per member; no presenter call is
            // made from here.
            for (GroupMember member : selectedMembers) {
                sendGiftMessage(buildGiftData(member));
            }
            return;
        }
        // Unlike the type 2 path, receiver ids go to the server as a list rather than a joined
        // string.
        List<String> receiverIdList = new ArrayList<>();
        for (GroupMember member : selectedMembers) {
            receiverIdList.add(member.userId);
            sendCustomGiftMessage(buildSpecialGiftData(member));
        }
        if (presenter != null) {
            ((MainPresenter) presenter).sendSpecialGift(11, TextUtils.equals(selectedItem.getId(), "5555") ? 1 : 2,
                    giftType > 0 ? targetId : "", receiverIdList, giftCount);
        }
    }

    @Override
    public void resetInput() {
        super.resetInput();
    }

    /**
     * Does nothing unless the fragment is attached, visible and not being removed, so the popup is
     * never shown over a closing screen.
     */
    public final void showLuckDrawPopup(int popupType) {
        if (!isDetached() && !isHidden() && !isRemoving()) {
            // The popup is built only when no instance is held, so the constructor arguments come
            // from the moment of creation.
            if (luckDrawPopup == null) {
                luckDrawPopup = new LuckDrawPopup(getActivity(), giftType != 0, popupType, targetId, displayName, faceUrl);

                // Touches outside the popup neither dismiss it nor pass through to the views
                // below.
                luckDrawPopup.setOutSideDismiss(false);
                luckDrawPopup.setOutSideTouchable(false);

                luckDrawPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (presenter != null) {
                            ((MainPresenter) presenter).loadBackpack(3, giftType == 0 ? "c2c" : "group");
                        }
                    }
                });

            }
            // Registered on every call, so the listener always targets the current popup. The
            // chosen user is wrapped in a GroupMember, and the popup closes after sending.
            luckDrawPopup.setOnClickSendGiftListener(new LuckDrawPopup.OnSendGiftListener() {
                @Override
                public void onSendGift(String userId, String name, String face, String giftUrl, String giftName, String giftId, String num, String groupId, String extraInfo) {
                    GroupMember groupMember = new GroupMember(userId, face, name);
                    sendGiftToMember(groupMember, giftUrl, giftName, giftId, num, groupId, extraInfo);
                    luckDrawPopup.dismiss();
                }
            });
            // Set on every call, replacing any earlier dismiss listener. Clearing the field makes
            // the next call build a fresh popup.
            luckDrawPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    luckDrawPopup = null;
                }
            });
            // Prevents showing the same popup twice when it is already on screen.
            if (!luckDrawPopup.isShowing()) {
                luckDrawPopup.showPopupWindow();


            }
        }
    }

    /**
     * Must run before any method that touches the view fields. initBanner is called last because
     * it needs adBanner already bound.
     */
    public final void bindViews(View rootView) {
        bottomLayout2 = rootView.findViewById(R.id.layoutRich);
        contentLayout = rootView.findViewById(R.id.layout_gold_pig);
        titleText = rootView.findViewById(R.id.tvRichText);
        tipText = rootView.findViewById(R.id.tv_level_current);
        progressBar = rootView.findViewById(R.id.progressBarRich);
        descText = rootView.findViewById(R.id.tv_gold_pig_num);
        emptyHint = rootView.findViewById(R.id.tv_gold_pig);
        countText = rootView.findViewById(R.id.tv_gold_pig_title);
        loadingBar = rootView.findViewById(R.id.progressBarGoldPig);

        actionLayout = rootView.findViewById(R.id.layoutGiftInfo);
        balanceText = rootView.findViewById(R.id.tvGiftName);
        giftDescView = rootView.findViewById(R.id.tvGiftDesc);

        bottomLayout = rootView.findViewById(R.id.layoutPanel);
        bottomBar = rootView.findViewById(R.id.layoutReceiver);
        bottomTip = rootView.findViewById(R.id.tvSendTips);
        avatarImage = rootView.findViewById(R.id.ivReceiverAvatar);
        receiverNameText = rootView.findViewById(R.id.tvReceiverName);
        giftRecycler = rootView.findViewById(R.id.recyclerViewReceiver);
        sendButton = rootView.findViewById(R.id.btnAllSeat);
        comboDivider = rootView.findViewById(R.id.viewLine);

        tabLayout = rootView.findViewById(R.id.tabLayout);
        descView = rootView.findViewById(R.id.tvDesc);
        viewPager = rootView.findViewById(R.id.viewPager);
        goldText = rootView.findViewById(R.id.tvGoldNum);
        rechargeText = rootView.findViewById(R.id.tvCharge);
        comboButton = rootView.findViewById(R.id.comboView);
        toutiaoText = rootView.findViewById(R.id.tv_toutiao);
        adBanner = rootView.findViewById(R.id.banner);

        // Paying users see the plain recharge label; all others see the first-recharge reward
        // label.
        if (LoginUserService.getInstance().isPayUser()) {
            rechargeText.setText(R.string.recharge);
        } else {
            rechargeText.setText(R.string.first_recharge_reward);
        }
        initBanner();

    }

    /**
     * Tab 0 reads the gift adapter and tab 1 the privilege adapter. Any other tab, or a missing
     * adapter, yields null.
     */
    public final GiftItem currentGift() {
        int index = tabLayout.getCurrentTab();
        if (index == 0) {
            if (giftAdapter != null) {
                return giftAdapter.getSelectedGift();
            }
        }
        if (index == 1) {
            if (privilegeAdapter != null) {
                return privilegeAdapter.getSelectedItem();
            }
        }
        return null;
    }

    public final void playGiftAnimation(String title, String description, int intimacy, float perValue, String combo) {
        // With no description and perValue exactly 0, the gift info row is hidden, and hasMore
        // decides which of the two bottom layouts shows.
        if (TextUtils.isEmpty(description) && perValue == 0.0f) {

            if (!hideSendGift) {
                if (hasMore) {
                    bottomLayout2.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout2.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
            } else {
                contentLayout.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.GONE);
            }
            actionLayout.setVisibility(View.GONE);
            return;
        }
        // Hidden first, then shown again below only when send is visible and hasMore is set.
        contentLayout.setVisibility(View.GONE);
        if (!hideSendGift) {
            bottomLayout2.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            if (hasMore) {
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        } else {
            bottomLayout2.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
        }

        balanceText.setText(title);
        StringBuilder intimacyInfo = new StringBuilder();
        if (!TextUtils.isEmpty(description)) {
            intimacyInfo.append(description).append("\n");
        }
        // Only positive values add the intimacy line. "##0.0" always keeps one decimal: perValue
        // 0.5 with intimacy 3 gives "1.5", and 0.04 gives "0.0".
        if (perValue > 0) {
            DecimalFormat formatter = new DecimalFormat("##0.0");
            String levelValue = formatter.format((perValue * intimacy));
            intimacyInfo.append(MessageFormat.format(getResString(R.string.intimacy_add), levelValue));
        }
        if (!TextUtils.isEmpty(combo)) {
            // The combo count is appended as "(×3)" for combo "3".
            intimacyInfo.append("(×" + combo + ")");
        }
        // The text is parsed as HTML, so any markup in description is rendered rather than shown
        // literally.
        giftDescView.setText(Html.fromHtml(intimacyInfo.toString()));


    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }



    /**
     * The popup and its listeners are created once and reused. The listeners read targetId when
     * they fire, so they use its current value.
     */
    public void dispatchAirdrop(int tab, int id,AirdropCallBean airdropCallBean){
        if(superPopup == null){
            superPopup = new SuperPopup(getContext());
            superPopup.setOnPopupClickListener(new SuperPopup.OnPopupClickListener() {
                @Override
                public void onRedPacketCreate(String restrict, String sex, int timeLimit, String name, int money, int num, String customName) {
                    if(presenter != null){
                        // The user id comes from the logged-in user, and the group id from the
                        // fragment's target.
                        JsonObject object = new JsonObject();
                        object.addProperty("user_id", LoginUserService.getInstance().getId());
                        object.addProperty("group_id", targetId);
                        object.addProperty("name",name);
                        object.addProperty("money",money);
                        object.addProperty("num",num);
                        object.addProperty("restrict",restrict);
                        object.addProperty("sex",sex);
                        object.addProperty("timeLimit",timeLimit);
                        object.addProperty("custom_name",customName);
                        ((MainPresenter)presenter).createRedPacket(7, object);
                    }
                }

                @Override
                public void onAirdropCall(int sex, int realVerify, int timeLimit, int type, int batchId) {
                    if(presenter != null){
                        JsonObject object = new JsonObject();
                        object.addProperty("sex",sex);
                        object.addProperty("realVerify",realVerify);
                        object.addProperty("timeLimit",timeLimit);
                        object.addProperty("type",type);
                        object.addProperty("batchId",batchId);
                        object.addProperty("groupId",targetId);
                        ((MainPresenter)presenter).airdropCall2(5,15,object);
                    }
                }
            });
        }

        // Reconfigured on every call, even when the popup is reused.
        superPopup.configureRedPacketGroup(IdChecker.isSpecialRangeId(targetId), id, targetId);
        // The airdrop data is replaced only when new data is passed; a null argument keeps
        // whatever the popup already holds.
        if(airdropCallBean != null){
            superPopup.setAirdropCallData(airdropCallBean);
        }
        // The tab is switched only while the popup is not showing.
        if(!superPopup.isShowing()){
            superPopup.selectTab(tab);
        }
    }

    /**
     * Has an effect only when hosted by ChatC2CActivity; in any other activity, or when detached,
     * it is a no-op.
     */
    public void setChatBlocked(boolean flag) {
        if (getActivity() != null && getActivity() instanceof ChatC2CActivity) {
            ((ChatC2CActivity) getActivity()).hasLoaded = flag;
        }
    }

    /**
     * Null-safe. The list is emptied in place, so any other holder of the same list also sees it
     * empty.
     */
    public void clearMembers() {
        if (groupMembers == null) {
            return;
        }
        groupMembers.clear();
    }
}
