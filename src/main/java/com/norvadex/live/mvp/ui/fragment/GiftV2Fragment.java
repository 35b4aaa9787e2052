/*
 * Shows a gift panel for a one-to-one chat, a group or a live room, and sends gifts and backpack
 * items to chosen receivers. Views are bound in initView and wired in initData, which builds the
 * receiver picker and the tab pages, then asks the presenter for gifts, seals, backpack and
 * privilege gifts; each answer returns through onDataLoaded under the code it was requested with.
 * Taps pass through handleGiftClick, checkGiftBalance and hasEnoughGold, which test the local
 * goldBalance and store the charge in costAmount. The send paths read and fill mGroupList, build
 * one CustomMsgGiftData per receiver, then post chat messages through MessageDispatcher or call
 * the presenter, and finally subtract costAmount.
 */
package com.norvadex.live.mvp.ui.fragment;

import roomDesc.log.AppLogger;
import app.core.util.text.DebugPrinter;
import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import app.seal.dialog.CustomSealDialog;
import app.seal.dialog.SealDialog;
import app.ui.voice.OnIndexChangeListener;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.combo.gift.timer.ComboGiftHelper;
import app.runtime.config.prefs.AppPrefs;
import app.runtime.config.prefs.SpHelper;
import app.ui.dialog.reminder.ReminderDialog;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.svga.player.SvgaParserUtils;
import app.network.ApiConfig;
import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;
import app.framework.core.mvp.ActivityNavigator;
import com.jess.arms.di.component.AppComponent;
import app.live.di.component.LiveMainComponent;
import app.live.mvp.contract.LiveMainView;
import app.conversation.util.DensityUtils;
import app.conversation.util.IdChecker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.LiveMainPresenter;
import com.norvadex.live.mvp.ui.adapter.SeatUserAdapter;
import com.norvadex.needou.adapter.GiftPagerAdapter;
import com.norvadex.needou.adapter.GiftRecyclerAdapter;
import com.norvadex.needou.message.mvp.model.entity.PrivilegeGiftItem;
import com.norvadex.needou.adapter.KnapsackRecyclerAdapter;
import com.norvadex.needou.adapter.PrivilegeGiftRecyclerAdapter;
import com.norvadex.needou.adapter.SealRecyclerAdapter;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.commonsdk.utils.ThreadUtils;
import com.norvadex.needou.commonsdk.utils.VapUtilRv;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.expose.model.gift.SealItem;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.model.entity.imconfig.SealRealTimeInfoBean;
import com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity;
import com.norvadex.needou.message.mvp.ui.popup.GiftPanelQuantityPopup;
import com.norvadex.needou.message.mvp.ui.popup.LuckDrawPopup;
import com.norvadex.needou.tuikit.widget.combo.ComboButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.zhangyf.gift.bean.SendGiftBean;
import com.zhangyf.gift.util.RewardLayoutUtil;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import razerdp.basepopup.BasePopupWindow;

@Route(path = "/live/gift_input")
public class GiftV2Fragment extends YiQiBaseFragment<LiveMainPresenter> implements LiveMainView {


    /**
     * Written into gift payloads as the group id only when sourceType is not 0. It is also checked
     * by IdChecker in filterGifts and passed to the web pages, the online-user list and the
     * luck-draw popup.
     */
    @Autowired(name = "id")
    public String groupId;
    @Autowired(name = "name")
    public String targetName;
    @Autowired(name = "face_url")
    public String faceUrl;
    /**
     * Selects the branch in several switches. 0 gives message type 1101 and the "c2c" recharge
     * tag, 1 to 3 give 1111 and the group tag, and 4 gives 2101 and the live-room tag. It also
     * decides whether groupId is sent as a target id.
     */
    @Autowired(name = "type")
    public int sourceType;
    /**
     * When true, only the gift page is built, and initData skips loading the seal, backpack and
     * privilege lists.
     */
    @Autowired(name = "isOnlyGift")
    public boolean onlyGift;

    /**
     * Combo sending only starts when this is true and exactly one receiver is in mGroupList. The
     * same value is passed to the combo button as its auto-reset flag.
     */
    @Autowired(name = "enableGiftCombo", required = true)
    public boolean enableGiftCombo;

    @Autowired(name = "isDarkMode")
    public boolean darkMode;

    /**
     * Hides the divider, the level strip, the gift info box and the receiver row, and blocks the
     * headline hint in every branch that checks it.
     */
    @Autowired(name = "hideSendGift")
    public boolean hideSendGift = false;

    /**
     * A value of 1 opens the pager on page 2 in setupTabs. Any other value opens page 0.
     */
    @Autowired(name = "action")
    public int action;

    public ViewGroup parentView;
    public ConstraintLayout richLayout;
    public TextView richText;
    public TextView levelText;
    public ProgressBar richProgress;

    public LinearLayout receiverLayout;
    public ImageView receiverAvatar;
    public TextView receiverNameText;

    public TextView sendTipsText;
    public RecyclerView receiverRecycler;

    public SealRecyclerAdapter sealAdapter;
    public MessageDispatcher messageDispatcher;
    public RewardLayoutUtil rewardUtil;
    public TextView giftNameText;
    public TextView giftDescText;

    public LinearLayout giftInfoLayout;
    public ConstraintLayout panelLayout;
    public Button allSeatButton;
    public View dividerLine;
    public SDKSlidingTabLayout tabLayout;
    public TextView descText;
    public QMUIViewPager viewPager;


    public TextView goldText;
    public TextView chargeText;
    public ComboButton comboButton;

    public GiftRecyclerAdapter giftAdapter;
    public PrivilegeGiftRecyclerAdapter privilegeAdapter;

    public KnapsackRecyclerAdapter knapsackAdapter;
    public SeatUserAdapter seatAdapter;
    /**
     * Charge set by the last passing hasEnoughGold call or by a seal's real-time price (code 9).
     * Send paths, code 10 and the COST_GOLD event subtract it from goldBalance, so it must be set
     * right before a send.
     */
    public long costAmount = 0L;
    public RecyclerView giftRecycler;

    /**
     * Local balance. It is lowered right after a send and replaced whenever code 0 brings the
     * wallet from the presenter.
     */
    public long goldBalance = 0L;
    /**
     * Quantity per receiver. updateCount keeps it equal to the combo button's count, and every
     * payload and presenter call reads it.
     */
    public int giftCount = 1;

    public TextView toutiaoText;

    public YiQiBaseDialogFragment<?> mPayDialog;

    /**
     * Seat members last pushed by setData or refreshSeatMembers. They back the horizontal receiver
     * list.
     */
    public List<GroupMember> mSeatList = new ArrayList<>();
    /**
     * Receivers for the next send. Several selection changes empty it, and the send paths refill
     * it with clones of the seat adapter's selection when it is empty at send time.
     */
    public List<GroupMember> mGroupList = new ArrayList<>();

    public SurfaceView surfaceView;
    public VapUtilRv vapUtilRv;
    public LuckDrawPopup luckDrawPopup;
    public RecyclerView knapsackRecycler;
    public ReminderDialog loadingDialog2;
    /**
     * Delayed MP4 preview job. It is kept so stopVapPlayback can cancel it before it runs.
     */
    public Runnable pendingDecodeTask = null;

    /**
     * Switches the receiver row to single-receiver mode. The name and avatar are shown, the seat
     * list and the all-seat button are hidden, and nothing happens if a needed view or the list is
     * null.
     */
    public final void showSingleReceiver(GroupMember member) {
        if (comboButton == null || receiverNameText == null || receiverAvatar == null || mGroupList == null) {
            return;
        }

        receiverNameText.setVisibility(View.VISIBLE);
        receiverAvatar.setVisibility(View.VISIBLE);

        receiverRecycler.setVisibility(View.GONE);
        allSeatButton.setVisibility(View.GONE);

        receiverNameText.setText(member.userNickname);
        receiverNameText.setCompoundDrawables(null, null, null, null);
        receiverAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.loadRoundImage(member.userAvatar, receiverAvatar, DensityUtil.dp2px(getContext(), 8.0F));

        // Replaces any earlier receivers with one fresh copy, so mGroupList.size() becomes 1. This
        // lets combo sending start.
        mGroupList.clear();
        mGroupList.add(new GroupMember(member.userId, member.userAvatar, member.userNickname));
    }

    /**
     * Builds the pager pages in the same order as their titles: the gift grid first, then the
     * backpack grid unless onlyGift is set. The tab layout therefore gets one or two titles that
     * match the pages one for one.
     */
    public final void setupTabs() {
        List<String> titles = new ArrayList<>();
        List<View> views = new ArrayList<>();

        RecyclerView giftRecycler = createGiftTab();
        titles.add(getStringById(R.string.gift_party));
        views.add(giftRecycler);

        if (!onlyGift) {
            RecyclerView knapsackRecycler = createKnapsackTab();
            titles.add(getStringById(R.string.knapsack));
            views.add(knapsackRecycler);
        }

        GiftPagerAdapter pagerAdapter = new GiftPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (giftInfoLayout != null) {
                    giftInfoLayout.setVisibility(View.GONE);
                }

                // Page 2 hides the level strip. Every other page shows it unless hideSendGift is
                // set.
                if (position == 2) {
                    richLayout.setVisibility(View.GONE);
                } else {
                    if (!hideSendGift) {
                        richLayout.setVisibility(View.VISIBLE);
                    } else {
                        richLayout.setVisibility(View.GONE);
                    }
                }

                if (position != 0 && position != 1) {
                    toutiaoText.setVisibility(View.GONE);
                } else {
                    GiftItem gift = getCurrentGift();

                    if (hideSendGift || gift == null || gift.getGiftType() == 2 || AppPrefs.getHeadlinesState(requireActivity()) == 3 || TextUtils.equals(gift.getId(), "5555") || TextUtils.equals(gift.getId(), "5556")) {

                        toutiaoText.setVisibility(View.GONE);
                    } else {
                        toutiaoText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Only action 1 starts on page 2. Every other value starts on the first page.
        if (action == 1) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Returns the unit price times count times size for the gift tab only. A missing tab layout,
     * another tab, no gift or an unparsable price gives 0. Example: price "10", count 3 and size 2
     * return 60.
     */
    public final long getTotalCost(boolean isSelected, int count, int size) {
        if (tabLayout == null) {
            return 0L;
        }
        if (tabLayout.getCurrentTab() == 0 && giftAdapter != null) {
            GiftItem item = isSelected ? giftAdapter.getSelectedGift() : giftAdapter.getClickedGift();
            if (item == null) {
                return 0L;
            }
            long price;
            try {
                price = Long.parseLong(item.getPrice());
            } catch (Exception e) {
                return 0L;
            }
            return price * count * size;
        }
        return 0L;
    }

    /**
     * Puts the receiver row back into single mode and tints the panels for dark or light mode.
     * Finally it shows the gold stored in LoginUserService.
     */
    public final void applyTheme() {
        receiverRecycler.setVisibility(View.GONE);
        allSeatButton.setVisibility(View.GONE);
        receiverAvatar.setVisibility(View.VISIBLE);
        receiverNameText.setVisibility(View.VISIBLE);

        if (darkMode) {

            // A list with a single enabled state maps enabled views to the one tint colour. The
            // same list is reused for the level strip, the info box and the panel.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled}
            };
            int[] colors = new int[]{
                    0xFF19191E
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            richLayout.setBackgroundTintList(colorStateList);
            richText.setTextColor(getResources().getColor(R.color.color_FFFFFF));

            giftInfoLayout.setBackgroundTintList(colorStateList);
            giftNameText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            giftDescText.setTextColor(getResources().getColor(R.color.color_FFFFFF));

            panelLayout.setBackgroundTintList(colorStateList);

            sendTipsText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            receiverNameText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            tabLayout.setTextSelectColor(getResources().getColor(R.color.color_FFFFFF));
            tabLayout.setTextUnselectColor(Color.parseColor("#66FFFFFF"));

            goldText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            comboButton.setDarkStyle(true);
        } else {

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled}
            };
            int[] colors = new int[]{
                    Color.WHITE
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            richLayout.setBackgroundTintList(colorStateList);
            richText.setTextColor(getResources().getColor(R.color.color_333333));

            giftInfoLayout.setBackgroundTintList(colorStateList);
            giftNameText.setTextColor(getResources().getColor(R.color.color_333333));
            giftDescText.setTextColor(getResources().getColor(R.color.color_333333));

            panelLayout.setBackgroundTintList(colorStateList);

            sendTipsText.setTextColor(getResources().getColor(R.color.color_333333));
            receiverNameText.setTextColor(getResources().getColor(R.color.color_333333));
            tabLayout.setTextSelectColor(getResources().getColor(R.color.color_333333));
            tabLayout.setTextUnselectColor(getResources().getColor(R.color.color_999999));

            goldText.setTextColor(getResources().getColor(R.color.color_333333));
            comboButton.setDarkStyle(false);
        }

        // Shows the stored balance until a fresh wallet arrives as code 0 in onDataLoaded.
        goldText.setText(String.valueOf(LoginUserService.getInstance().getGold()));
    }

    /**
     * Set by the host. Without it, gift chat messages are not posted or sent, though presenter
     * calls and reward animations still run.
     */
    public void setMessageDispatcher(MessageDispatcher dispatcher) {
        this.messageDispatcher = dispatcher;

    }


    /**
     * Runs after initView has bound the views. goldBalance is seeded from the stored balance so
     * the first price checks have a value before the wallet reloads.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        goldBalance = LoginUserService.getInstance().getGold();
        parentView.setClipChildren(true);
        parentView.setClipToPadding(true);


        // Listeners are wired before setupReceiverView creates seatAdapter. They only read it when
        // the user acts, by which time initData has finished.
        bindClickListeners();

        setupReceiverView();

        applyTheme();
        setupTabs();
        clearSelectedMembers();

        if (presenter != null) {
            // The first argument of each load is the code that onDataLoaded switches on (1 gifts,
            // 2 seals, 3 backpack, 6 privilege gifts). Only the gift list is requested when
            // onlyGift is true.
            presenter.loadGiftList(1, sourceType);
            if (!onlyGift) {
                presenter.loadSealList(2);
                presenter.loadBackpack(3);
                presenter.loadPrivilegeGifts(6);
            }
        }

        // With hideSendGift set, the whole sending area is hidden after applyTheme and setupTabs
        // have made parts of it visible.
        if (hideSendGift) {
            dividerLine.setVisibility(View.GONE);
            richLayout.setVisibility(View.GONE);
            giftInfoLayout.setVisibility(View.GONE);
            receiverLayout.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The views are bound right after inflation, because initData and the listeners read these
        // fields.
        View view = inflater.inflate(R.layout.fragment_gift_panel_v2, container, false);

        bindViews(view);

        return view;

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent mAppComponent) {
        // Builds the injection graph with this fragment as the view, so the injected presenter
        // calls back into onDataLoaded and setData.
        LiveMainComponent.builder()
                .appComponent(mAppComponent)
                .view(this)
                .build()
                .inject(this);

    }

    /**
     * Only updates the list while the fragment is visible and in seat mode. Members sent at other
     * times are dropped, not stored.
     */
    public void refreshSeatMembers(List<GroupMember> members) {
        if (isVisible() && receiverRecycler.getVisibility() == View.VISIBLE) {
            mSeatList.clear();
            mSeatList.addAll(members);
            seatAdapter.updateMembers(mSeatList);
        }
    }

    /**
     * Looks up every view field from the inflated root. The recharge label depends on whether the
     * current user has paid before.
     */
    public final void bindViews(View root) {

        parentView = root.findViewById(R.id.parentView);
        richLayout = root.findViewById(R.id.layoutRich);
        richText = root.findViewById(R.id.tvRichText);
        levelText = root.findViewById(R.id.tv_level_current);
        richProgress = root.findViewById(R.id.progressBarRich);
        giftInfoLayout = root.findViewById(R.id.layoutGiftInfo);
        giftNameText = root.findViewById(R.id.tvGiftName);
        giftDescText = root.findViewById(R.id.tvGiftDesc);
        panelLayout = root.findViewById(R.id.layoutPanel);
        receiverLayout = root.findViewById(R.id.layoutReceiver);
        sendTipsText = root.findViewById(R.id.tvSendTips);
        receiverAvatar = root.findViewById(R.id.ivReceiverAvatar);
        receiverNameText = root.findViewById(R.id.tvReceiverName);
        receiverRecycler = root.findViewById(R.id.recyclerViewReceiver);
        allSeatButton = root.findViewById(R.id.btnAllSeat);
        dividerLine = root.findViewById(R.id.viewLine);
        tabLayout = root.findViewById(R.id.tabLayout);
        descText = root.findViewById(R.id.tvDesc);
        viewPager = root.findViewById(R.id.viewPager);
        goldText = root.findViewById(R.id.tvGoldNum);
        chargeText = root.findViewById(R.id.tvCharge);
        comboButton = root.findViewById(R.id.comboView);
        toutiaoText = root.findViewById(R.id.tv_toutiao);

        // Paying users see the plain recharge text, and others see the first-recharge reward text.
        // setData and setArguments repeat this check.
        if (LoginUserService.getInstance().isPayUser()) {
            chargeText.setText(R.string.recharge);
        } else {
            chargeText.setText(R.string.first_recharge_reward);
        }
    }

    /**
     * Attaches click handling to the description link, the recharge link, the receiver row, the
     * all-seat button, the combo button and the tabs.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindClickListeners() {

        descText.setVisibility(View.GONE);

        // The description view is hidden above, yet it still gets a listener that opens the gift
        // description page in a web dialog with only a close button.
        descText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                Intent extras = new Intent();
                extras.putExtra("url", ApiConfig.AgreementLinks.GIFT_DESC);
                extras.putExtra("btnBack", false);
                extras.putExtra("btnClose", true);
                extras.putExtra("closeOnClickOverlay", true);
                RouteNavigator.getWebDialog(requireActivity(), extras)
                        .show(getChildFragmentManager(), "webPop");
            }
        });

        chargeText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                String source;
                // The recharge source tag comes from sourceType. Example: sourceType 2 gives
                // "groupChatGiftRecharge", and any value outside 0 to 4 gives "other".
                switch (sourceType) {
                    case 0:
                        source = "c2cChatGiftRecharge";
                        break;
                    case 1:
                    case 2:
                    case 3:
                        source = "groupChatGiftRecharge";
                        break;
                    case 4:
                        source = "liveRoomGiftRecharge";
                        break;
                    default:
                        source = "other";
                        break;
                }


                RouteNavigator.openRechargeGolds(getActivity(), source);
            }
        });

        receiverNameText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Tapping the receiver first ends any running combo and turns off auto-reset. Only
                // a live room (sourceType 4) then opens the online-user list.
                comboButton.setAutoResetEnabled(false);
                ComboGiftHelper.getInstance().onFinish();

                if (sourceType == 4) {

                    RouteNavigator.openLiveOnlineUser(getActivity(), groupId, 1, 100);
                }
            }
        });

        receiverAvatar.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                comboButton.setAutoResetEnabled(false);
                ComboGiftHelper.getInstance().onFinish();

                if (sourceType == 4) {

                    RouteNavigator.openLiveOnlineUser(getActivity(), groupId,
                            1, 100);
                }
            }
        });

        // Toggles between selecting and clearing every seat. mGroupList is emptied either way, so
        // the next send rebuilds it from the seat adapter's selection.
        allSeatButton.setOnClickListener(v -> {
            if (!allSeatButton.isSelected()) {
                mGroupList.clear();
                allSeatButton.setSelected(true);
                allSeatButton.setText(R.string.btn_cancel);
                allSeatButton.setBackgroundResource(R.drawable.selector_btn_bg_primary);
                allSeatButton.setTextColor(getResources().getColor(R.color.selector_btn_text_common));
                // Select all currently loaded seats
                if (seatAdapter != null) {
                    seatAdapter.selectAll();
                }
            } else {
                mGroupList.clear();
                allSeatButton.setSelected(false);
                allSeatButton.setText(R.string.all_seat);
                allSeatButton.setBackgroundResource(R.drawable.selector_btn_bg_stroke_grey);
                allSeatButton.setTextColor(getResources().getColor(R.color.selector_btn_text_grey));
                // Clear all seat selections
                if (seatAdapter != null) {
                    seatAdapter.clearSelection();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });

        // The combo button reports three actions: a combo repeat (onGiftSend), a quantity tap
        // (onCountClick) and a send tap (onSendClick).
        comboButton.setOnComboClickListener(new ComboButton.ComboButtonListener() {
            @Override
            public void onGiftSend(CustomMsgGiftData giftData) {

                AppLogger.d("=======Combo - onComboClick");
                // The receiver list is filled lazily from clones of the selected seats, so later
                // seat changes do not alter the list used for this send.
                if (mGroupList.size() == 0) {
                    for (GroupMember member : seatAdapter.getSelectedMembers()) {
                        mGroupList.add((GroupMember) member.clone());
                    }
                }
                // Checks the selected item on the current tab against count times receivers. On
                // the gift tab this also sets costAmount and refreshes the detail text.
                if (!checkGiftBalance(true, giftCount, mGroupList.size())) {
                    AppLogger.d("=======Combo - onComboClick checkCostGold false");
                    return;
                }


                if (mGroupList != null && mGroupList.size() != 0 || seatAdapter.getSelectedMembers().size() != 0) {
                    int position = tabLayout.getCurrentTab();
                    if (position == 0) {
                        GiftItem item = giftAdapter.getSelectedGift();
                        // isShowFZP is given the total cost and the unit price. When it returns
                        // true, a reminder dialog is shown, reused across taps, and nothing is
                        // sent.
                        if (LoginUserService.getInstance().isShowFZP(getTotalCost(true, giftCount, mGroupList.size()), Long.parseLong(item.getPrice()))) {
                            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                                return;
                            }
                            if (loadingDialog2 == null) {
                                loadingDialog2 = new ReminderDialog(getActivity());
                            }
                            loadingDialog2.show();
                            return;

                        }
                        sendComboGift();
                    } else if (position == 1) {
                        sendPrivilegeGift();
                    }
                } else {

                    AppLogger.d("=======Combo - onComboClick 请选择送礼对象");
                    showToast(getStringById(R.string.tips_select_give_some_one));
                }


            }

            // Opens the quantity popup with a suggested quantity. Only a selected gift on tab 0
            // whose price is below 999 suggests its own number. An unparsable price counts as 0
            // and also suggests it.
            @Override
            public void onCountClick(View v) {

                int position = tabLayout.getCurrentTab();
                // Example: price "50" with a number of 10 suggests 10, and price "1000" suggests
                // 0.
                int quantity = 0;
                if (position == 0) {
                    if (giftAdapter != null && giftAdapter.getSelectedGift() != null) {
                        GiftItem item = giftAdapter.getSelectedGift();

                        int giftPrice = 0;
                        try {
                            giftPrice = Integer.parseInt(item.getPrice());
                        } catch (Exception e) {

                        }
                        if (giftPrice < 999) {
                            quantity = item.getNum();
                        }
                    }
                }


                GiftPanelQuantityPopup quantityPopup = new GiftPanelQuantityPopup(getContext(), darkMode, quantity);

                quantityPopup.setOnItemClickListener(data -> {
                    int quantity1 = (int) data.get("quantity");
                    // The chosen quantity is checked for one receiver. It is applied to giftCount
                    // and the button only when the balance covers it.
                    if (checkGiftBalance(true, quantity1, 1)) {
                        giftCount = quantity1;
                        updateCount(giftCount);
                    } else {

                        // When the check fails, a toast names what to pick if the current tab's
                        // adapter has nothing selected. A low balance has already opened the pay
                        // dialog inside hasEnoughGold.
                        int currentTab = tabLayout.getCurrentTab();
                        if (currentTab == 0 && giftAdapter != null) {
                            if (giftAdapter.getSelectedGift() == null) {
                                showToast("请先选择礼物");
                                return;
                            }
                        }
                        if (currentTab == 1 && privilegeAdapter != null) {
                            if (privilegeAdapter.getSelectedItem() == null) {
                                showToast("请先选择礼物");
                                return;
                            }
                        }

                        if (currentTab == 2 && sealAdapter != null) {
                            if (sealAdapter.getSelectedItem() == null) {
                                showToast("请先选择盖章");
                                return;
                            }
                        }

                        if (currentTab == 3 && knapsackAdapter != null) {
                            if (knapsackAdapter.getSelectedGift() == null) {
                                showToast("请先选择背包物品");
                            }
                        }
                    }
                });

                quantityPopup.showAtAnchor(v);
            }

            // Sends on a tap. Tab 0 sends the selected gift, and every other tab sends the
            // selected backpack item through showToolsDialog.
            @Override
            public void onSendClick() {
                int position = tabLayout.getCurrentTab();

                // Goes ahead when receivers are already set or seats are selected. Otherwise it
                // falls to the toast at the end.
                if ((mGroupList != null && mGroupList.size() != 0) || seatAdapter.getSelectedMembers().size() != 0) {

                    if (mGroupList.size() == 0) {
                        for (GroupMember member : seatAdapter.getSelectedMembers()) {
                            mGroupList.add((GroupMember) member.clone());
                        }
                    }

                    if (!checkGiftBalance(true, giftCount, mGroupList.size()))
                        return;

                    if (position == 0) {

                        GiftItem item = giftAdapter.getSelectedGift();
                        if (LoginUserService.getInstance().isShowFZP(getTotalCost(true, giftCount, mGroupList.size()), Long.parseLong(item.getPrice()))) {
                            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                                return;
                            }
                            if (loadingDialog2 == null) {
                                loadingDialog2 = new ReminderDialog(getActivity());
                            }
                            loadingDialog2.show();
                            return;

                        }
                        sendComboGift();
                    } else {
                        // Free backpack gifts first show a notice popup. Other items go straight
                        // to showToolsDialog.
                        KnapsackGiftItem knapsackItem2 = knapsackAdapter.getSelectedGift();

                        // The notice needs an attached activity. It is built as styled text with
                        // two clickable links that open platform pages and keep their colour
                        // without underline.
                        if (knapsackItem2 != null && knapsackItem2.isFreeGift() && getActivity() != null) {

                            MessagePopup messagePopup = new MessagePopup(getActivity());
                            messagePopup.getTitleView().setText("系统赠送礼物说明");
                            SpanUtils.with(messagePopup.getMessageView()).append("系统赠送礼物可提升双方亲密度，收礼方无积分奖励，请仔细阅读")
                                    .setForegroundColor(getResources().getColor(com.norvadex.needou.message.R.color.color_4c4c4c))
                                    .append("《平台严禁条例》")
                                    .setForegroundColor(getResources().getColor(com.norvadex.needou.message.R.color.color_FE8509)).setClickSpan(new ClickableSpan() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(@NonNull View widget) {
                                            RouteNavigator.openWebUrl(getActivity(),
                                                    ApiConfig.AgreementLinks.PLATFORM_PROHIBITION, "");
                                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(getResources().getColor(com.norvadex.needou.message.R.color.color_FE8509));
                                            ds.setUnderlineText(false);
                                        }
                                    }).append("、").setForegroundColor(getResources().getColor(com.norvadex.needou.message.R.color.color_4c4c4c))
                                    .append("《平台防骗公告》")
                                    .setForegroundColor(getResources().getColor(com.norvadex.needou.message.R.color.color_FE8509)).setClickSpan(new ClickableSpan() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(@NonNull View widget) {
                                            RouteNavigator.openWebUrl(getActivity(),
                                                    ApiConfig.AgreementLinks.ANTI_FRAUD_NOTICE, "");
                                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);


                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setColor(getResources().getColor(com.norvadex.needou.message.R.color.color_FE8509));
                                            ds.setUnderlineText(false);
                                        }
                                    })

                                    .create();

                            messagePopup.getConfirmButton().setText("我已阅读并继续赠送");
                            messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                                @Override
                                public void onSingleClick() {

                                    // Confirming clears the busy flag, sends the item and closes
                                    // the popup. Cancelling only clears the flag and closes it.
                                    setChatBusy(false);
                                    showToolsDialog();
                                    messagePopup.dismiss();


                                }
                            });

                            messagePopup.getCancelButton().setText("取消");
                            messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                                @Override
                                public void onSingleClick() {

                                    setChatBusy(false);
                                    messagePopup.dismiss();
                                }
                            });

                            // The host is marked busy while the notice is open, and both buttons
                            // reset this.
                            setChatBusy(true);
                            messagePopup.showPopupWindow();

                        } else {
                            showToolsDialog();
                        }
                    }


                } else {

                    // With no receiver, page 2 shows the seal-specific hint and other pages show
                    // the general one.
                    showToast(getStringById(position == 2 ? R.string.tips_select_seal_one : R.string.tips_select_give_some_one));
                }

            }
        });

        // On a tab change the gift info and headline text are hidden, the level strip is reset,
        // and the new tab's adapter selection is cleared.
        tabLayout.setOnTabSelectListener(new OnIndexChangeListener() {
            @Override
            public void onIndexChanged(int position) {
                giftInfoLayout.setVisibility(View.GONE);
                toutiaoText.setVisibility(View.GONE);
                if (!hideSendGift) {
                    richLayout.setVisibility(View.VISIBLE);
                } else {
                    richLayout.setVisibility(View.GONE);
                }
                // Clearing the gift selection means the next tap on a gift is a first tap again in
                // handleGiftClick.
                if (position == 0 && giftAdapter != null) {

                    giftAdapter.clearSelection();
                    GiftItem gift = getCurrentGift();

                    if (hideSendGift || gift == null || gift.getGiftType() == 2 || AppPrefs.getHeadlinesState(requireActivity()) == 3 || TextUtils.equals(gift.getId(), "5555") || TextUtils.equals(gift.getId(), "5556")) {

                        toutiaoText.setVisibility(View.GONE);
                    } else {
                        toutiaoText.setVisibility(View.GONE);
                    }
                } else if (position == 1 && privilegeAdapter != null) {
                    GiftItem gift = getCurrentGift();

                    if (hideSendGift || gift == null || gift.getGiftType() == 2 || AppPrefs.getHeadlinesState(requireActivity()) == 3 || TextUtils.equals(gift.getId(), "5555") || TextUtils.equals(gift.getId(), "5556")) {

                        toutiaoText.setVisibility(View.GONE);
                    } else {
                        toutiaoText.setVisibility(View.GONE);
                    }
                    privilegeAdapter.clearSelection();
                } else if (position == 2 && sealAdapter != null) {

                    // Page 2 hides the level strip and clears the seal selection.
                    richLayout.setVisibility(View.GONE);
                    sealAdapter.clearSelection();
                } else if (position == 1 && knapsackAdapter != null) {

                    // Opening tab 1 clears its red dot, saves that state and reloads the backpack
                    // under code 3.
                    knapsackAdapter.clearSelection();
                    tabLayout.setTabDot(1, false);
                    SpHelper.putBoolean2(getContext(), "KnapsackGiftItem_type_5_status", false);
                    if (presenter != null) {
                        presenter.loadBackpack(3);

                    }
                }
            }

            @Override
            public void onIndexSelected(int position) {
            }
        });

    }


    /**
     * Keeps the combo button's count and giftCount in step. Every quantity change goes through
     * this method.
     */
    public final void updateCount(int count) {
        comboButton.setCount(count);
        giftCount = count;
    }

    /**
     * Seat-tap handler. Clones of the selected seats are added and then cleared in both branches,
     * so mGroupList ends empty and sends rebuild it from the selection. The all-seat button shows
     * its cancel state only when every seat is selected.
     */
    private void onReceiverSelected(GroupMember item) {

        for (GroupMember member : seatAdapter.getSelectedMembers()) {
            mGroupList.add((GroupMember) member.clone());
        }

        // Example: with 3 seats and 3 selected the button shows cancel, and with 2 of 3 it shows
        // the all-seat label.
        if (seatAdapter.getSelectedMembers().size() == seatAdapter.getItemCount()) {
            mGroupList.clear();

            allSeatButton.setSelected(true);
            allSeatButton.setText(R.string.btn_cancel);
            allSeatButton.setBackgroundResource(R.drawable.selector_btn_bg_primary);
            allSeatButton.setTextColor(getResources().getColor(R.color.selector_btn_text_common));
        } else {
            mGroupList.clear();

            allSeatButton.setSelected(false);
            allSeatButton.setText(R.string.all_seat);
            allSeatButton.setBackgroundResource(R.drawable.selector_btn_bg_stroke_grey);
            allSeatButton.setTextColor(getResources().getColor(R.color.selector_btn_text_grey));
        }
    }

    /**
     * Builds the gift page. The adapter reports a second tap on a committed gift through
     * onGiftSelected and any tap through onGiftClick. It starts from the cached list for
     * sourceType until code 1 replaces it.
     */
    public final RecyclerView createGiftTab() {

        giftAdapter = new GiftRecyclerAdapter(darkMode);
        giftAdapter.setOnItemClickListener(new GiftRecyclerAdapter.OnGiftClickListener() {
            @Override
            public void onGiftSelected(GiftItem item) {
                // This first check sets costAmount to one unit's price. handleGiftClick then
                // checks again for count times receivers and overwrites costAmount when the
                // selection is committed.
                if (!hasEnoughGold(item.getPrice(), 1)) {
                    return;
                }
                // A true result means the gift is committed and affordable. Gifts that open web
                // pages or the luck-draw popup return false and stop here.
                if (handleGiftClick(item)) {
                    if ((mGroupList == null || mGroupList.size() == 0) && seatAdapter.getSelectedMembers().size() == 0) {
                        showToast(getStringById(R.string.tips_select_give_some_one));
                        return;
                    }
                    if (mGroupList.size() == 0) {
                        for (GroupMember member : seatAdapter.getSelectedMembers()) {
                            mGroupList.add((GroupMember) member.clone());
                        }
                    }
                    // The sent cost is taken off the local balance at once. The label shows 0
                    // instead of a negative number.
                    goldBalance -= costAmount;
                    goldText.setText(MessageFormat.format("{0}", goldBalance >= 0 ? goldBalance : 0L));

                    // A single receiver with combo enabled starts a combo on the first commit.
                    // After that each tap restarts the combo timer with fresh payload data.
                    if (enableGiftCombo && mGroupList.size() == 1) {
                        comboButton.setAutoResetEnabled(enableGiftCombo);
                        if (!giftAdapter.isCommitted()) {
                            giftAdapter.commitSelection();
                            CustomMsgGiftData giftData = buildGiftData(mGroupList.get(0));
                            ComboGiftHelper.getInstance().setComboGiftData(giftData);
                            ComboGiftHelper.getInstance().onCombo();
                        } else {
                            CustomMsgGiftData giftData = buildGiftData(mGroupList.get(0));
                            ComboGiftHelper.getInstance().setComboGiftData(giftData);
                            ComboGiftHelper.getInstance().cancelTimer();
                            ComboGiftHelper.getInstance().startTimer();
                        }
                    } else {
                        giftAdapter.commitSelection();
                        comboButton.setAutoResetEnabled(enableGiftCombo);
                    }

                    // Gift ids 5555 and 5556 take the branch below. Other gifts with type 2 go to
                    // the presenter, and all others are dispatched as chat messages one receiver
                    // at a time.
                    boolean isBlackBoxGift = TextUtils.equals(item.getId(), "5555");
                    String title = "";
                    if (!isBlackBoxGift && !TextUtils.equals(item.getId(), "5556")) {
                        if (item.getGiftType() == 2) {
                            // Receiver ids are joined with commas, for example "u1,u2". Each
                            // receiver's message is posted while the presenter call is sent once.
                            StringBuilder sb = new StringBuilder();
                            for (GroupMember member : mGroupList) {
                                if (sb.length() > 0) {
                                    sb.append(",");
                                }
                                sb.append(member.userId);

                                CustomMsgGiftData customMsgGiftData = buildGiftData(member);
                                sendGiftMessage(customMsgGiftData);
                            }
                            if (presenter != null) {
                                sendGiftItem(item, giftCount);
                                // The target is groupId only for sourceType above 0. For
                                // one-to-one chats the empty title is sent.
                                presenter.sendGift(4, item.getUrl(), sourceType > 0 ? groupId : title, sb.toString(), String.valueOf(giftCount), item.getId());
                            }
                            return;
                        }
                        for (GroupMember member : mGroupList) {
                            CustomMsgGiftData customMsgGiftData = buildGiftData(member);
                            dispatchGift(customMsgGiftData);
                        }
                    } else {
                        //blind box
                        if (sourceType > 0 && mGroupList.size() > 1) {
                            showToast(getStringById(R.string.black_box_not_support_all));
                            return;
                        }
                        // Each receiver gets a posted message, and the ids are sent in one call.
                        // The second argument is 1 for id 5555 and 2 for id 5556.
                        List<String> ids = new ArrayList<>();
                        for (GroupMember member : mGroupList) {
                            ids.add(member.userId);

                            CustomMsgGiftData customMsgGiftData = buildGiftData(member);
                            sendGiftMessage(customMsgGiftData);
                        }
                        if (presenter != null) {
                            presenter.giveBlackBox2(5, TextUtils.equals(item.getId(), "5555") ? 1 : 2, sourceType > 0 ? groupId : title, ids, giftCount);
                        }
                    }
                }
            }

            // Any gift tap may show details and then play a preview in that grid cell. The preview
            // runs only when the preview switch is not 0 and the gift has an animation URL.
            @Override
            public void onGiftClick(GiftItem item, int position) {
                boolean flag = handleGiftClick(item);

                if (item != null && flag) {

                    showGiftDetail(item.getTitle(), item.getGiftDesc(), giftCount,
                            item.getIntimacyVal(), item.getFireVal(), item.getIntimacyReta());
                }
                // A switch value of 0 turns off all previews, both on this page and in
                // playSvgaAnimation.
                if (AppPrefs.getGiftPreviewSwitch(requireContext()) == 0) {
                    return;
                }

                if (TextUtils.isEmpty(item.getSvgaUrl())) {

                    return;
                }

                // MP4 URLs play through the VAP helper. Other URLs are decoded as SVGA.
                if (StringUtils.isMp4(item.getSvgaUrl())) {

                    // Runs 200 ms later on the UI thread. If the cell has scrolled away, nothing
                    // plays. Otherwise the previous player, its lifecycle observer and its surface
                    // are removed before a new surface is added, so only one MP4 preview exists at
                    // a time.
                    pendingDecodeTask = new Runnable() {
                        @Override
                        public void run() {
                            View view = giftRecycler.getLayoutManager().findViewByPosition(position);
                            if (view == null) {
                                return;
                            }
                            RecyclerView.ViewHolder holder = giftRecycler.getChildViewHolder(view);
                            if (holder instanceof GiftRecyclerAdapter.ViewHolder) {
                                GiftRecyclerAdapter.ViewHolder viewHolder = (GiftRecyclerAdapter.ViewHolder) holder;
                                viewHolder.giftImage.setVisibility(View.GONE);
                                if (vapUtilRv != null) {

                                    getLifecycle().removeObserver(vapUtilRv);
                                    vapUtilRv.clear();
                                    vapUtilRv.onDestory();
                                    vapUtilRv = null;
                                }
                                // The old surface's parent container is emptied, which also
                                // removes any other child views it holds.
                                if (surfaceView != null && surfaceView.getParent() != null) {
                                    ((ViewGroup) surfaceView.getParent()).removeAllViews();
                                }
                                vapUtilRv = new VapUtilRv();
                                surfaceView = new SurfaceView(getContext());
                                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                surfaceView.setLayoutParams(layoutParams2);
                                viewHolder.surfaceContainer.removeAllViews();
                                viewHolder.surfaceContainer.addView(surfaceView);
                                vapUtilRv.init(surfaceView, getContext());

                                getLifecycle().addObserver(vapUtilRv);
                                vapUtilRv.setPlayListener(new VapUtilRv.PlayListener() {
                                    @Override
                                    public void beginPlay() {
                                        viewHolder.giftImage.setVisibility(View.GONE);
                                        viewHolder.surfaceContainer.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void error(@NonNull String s) {
                                        viewHolder.surfaceContainer.setVisibility(View.GONE);
                                        viewHolder.giftImage.setVisibility(View.VISIBLE);

                                    }
                                });

                                // The cache name comes from the URL's file name. The same URL is
                                // also given as the source to play.
                                VapVideoInfo vapVideoInfo = new VapVideoInfo(vapUtilRv.urlGetFileName(item.getSvgaUrl()), null, item.getSvgaUrl(),
                                        1, 1);
                                vapUtilRv.putAnim(vapVideoInfo);
                            }
                        }
                    };
                    // The task is stored in pendingDecodeTask before posting, so dragging the grid
                    // can cancel it.
                    ThreadUtils.INSTANCE.runOnUiThread(pendingDecodeTask, 200L);


                } else {
                    // Decoding is asynchronous, so the cell is looked up again by position when it
                    // finishes. A cell that is no longer laid out is skipped.
                    SvgaParserUtils.getInstance().decodeFromUrl(item.getSvgaUrl(), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                            // Plays the decoded animation once over the hidden static image. When
                            // it finishes, the image is restored and the animation is stopped and
                            // cleared.
                            View view = giftRecycler.getLayoutManager().findViewByPosition(position);
                            if (view == null) {
                                return;
                            }
                            RecyclerView.ViewHolder holder = giftRecycler.getChildViewHolder(view);
                            if (holder instanceof GiftRecyclerAdapter.ViewHolder) {
                                GiftRecyclerAdapter.ViewHolder viewHolder = (GiftRecyclerAdapter.ViewHolder) holder;

                                viewHolder.giftImage.setVisibility(View.GONE);

                                SvgaDrawable drawable = new SvgaDrawable(videoItem);
                                viewHolder.previewSvga.setLoops(1);
                                viewHolder.previewSvga.setVisibility(View.VISIBLE);
                                viewHolder.previewSvga.setImageDrawable(drawable);
                                viewHolder.previewSvga.startAnimation();
                                viewHolder.previewSvga.setCallback(new SvgaCallback() {
                                    @Override
                                    public void onFinished() {
                                        viewHolder.previewSvga.setVisibility(View.GONE);
                                        viewHolder.giftImage.setVisibility(View.VISIBLE);
                                        viewHolder.previewSvga.stopAnimation();
                                        viewHolder.previewSvga.clear();
                                    }

                                    @Override
                                    public void onPause() {

                                    }

                                    @Override
                                    public void onRepeat() {

                                    }

                                    @Override
                                    public void onStep(int i, double v) {

                                    }


                                });
                            }

                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
            }
        });

        // The initial list comes from the stored cache for this sourceType and is passed through
        // the same filter as fresh data.
        List<GiftItem> datas = filterGifts(AppPrefs.getGiftList(getContext(), sourceType));

        giftAdapter.setGifts(datas);

        return createGridRecycler(giftAdapter);
    }


    /**
     * Builds the backpack page. Item taps go to useKnapsackItem, and the grid is stored in
     * knapsackRecycler for previews.
     */
    public final RecyclerView createKnapsackTab() {

        knapsackAdapter = new KnapsackRecyclerAdapter(darkMode);
        knapsackAdapter.setOnItemClickListener(this::useKnapsackItem);
        return createKnapsackGrid(knapsackAdapter);
    }


    /**
     * Returns true only when the price parses and goldBalance covers price times count, and only
     * then sets costAmount. An unparsable price or a low balance opens the pay dialog with page
     * code 106 and leaves costAmount unchanged.
     */
    public final boolean hasEnoughGold(String price, int count) {
        long value = 0;
        try {
            value = Long.parseLong(price);
        } catch (Exception e) {
            showPayDialog(106);
            return false;
        }

        // Example: price "20" and count 3 cost 60. A balance of 50 fails, while a balance of 100
        // passes and sets costAmount to 60.
        long totalCost = value * count;
        boolean isBalanceLow = goldBalance < totalCost;

        if (isBalanceLow) {
            showPayDialog(106);
            return false;
        }

        costAmount = totalCost;
        return true;
    }

    /**
     * Queues a reward animation entry for the current user with the gift's image and title. The
     * size argument is stored as the sent count, and nothing happens without rewardUtil.
     */
    public final void sendGiftItem(GiftItem item, int size) {
        if (rewardUtil != null) {
            SendGiftBean bean = new SendGiftBean(LoginUserService.getInstance().getId(),
                    item.getId(),
                    LoginUserService.getInstance().getNickname(),
                    item.getTitle(),
                    item.getImg(), 5000L);
            bean.setTheSendGiftSize(size);
            rewardUtil.addGift(bean);
        }
    }


    /**
     * Opens the quick-pay dialog unless the activity is gone or finishing. The dialog is created
     * again if missing or released, and any instance already shown is dismissed first.
     */
    public final void showPayDialog(int pageFrom) {
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;

        // The dialog object is reused across calls until it reports being released.
        if (mPayDialog == null || mPayDialog.isReleased()) {
            mPayDialog = RouteNavigator.getFastPayDialogSimple(getContext());
        }
        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();

        // If this instance is not added, a dialog shown earlier under the same tag is dismissed.
        // If it is added, this instance is dismissed before it is shown again.
        if (!mPayDialog.isAdded()) {

            DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag("payDialog");
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        } else {
            mPayDialog.dismiss();
        }
        List<GroupMember> selectedData = seatAdapter.getSelectedMembers();


        String avatar = faceUrl;
        // The avatar is that receiver's only when exactly one receiver exists across mGroupList
        // and the seat selection. Example: one selected seat and an empty list use that seat's
        // avatar, and any other total uses faceUrl.
        if ((mGroupList.size() + selectedData.size()) == 0) {
            avatar = faceUrl;
        } else if ((mGroupList.size() + selectedData.size()) == 1) {
            if (mGroupList.size() != 0) {

                avatar = mGroupList.get(0).userAvatar;
            } else {
                avatar = selectedData.get(0).userAvatar;
            }
        } else {
            avatar = faceUrl;
        }

        Intent extras = new Intent().putExtra("pageFrom", pageFrom).putExtra("other_avatar", avatar);
        mPayDialog.setIntentData(extras);
        mPayDialog.show(fragmentManager, "payDialog");


    }


    /**
     * Ends the running combo, resets the button's auto-reset flag and drops any reward animations
     * still waiting.
     */
    public void resetGiftPanel() {
        if (comboButton != null) {
            comboButton.setAutoResetEnabled(enableGiftCombo);
        }

        ComboGiftHelper.getInstance().onFinish();

        if (rewardUtil != null) {
            rewardUtil.clearWaitingGifts();
        }

    }

    /**
     * Builds a one-off gift payload from the luck-draw popup's values with a play count of 1. It
     * is sent through dispatchGift, which also counts a combo step.
     */
    public void sendGiftToMember(GroupMember member, String url, String gold, String gift_id, String giftName, String svgaUrl, String nums) {
        CustomMsgGiftData customMsgGiftData = CustomMsgGiftData.Builder.builder()
                .url(url)
                .gold(gold)
                .giftId(gift_id)
                .giftName(giftName)
                .nums(nums)
                .giveUserId(member.userId)
                .giveName(member.userNickname)
                .giveUserImg(member.userAvatar)
                .GroupId(sourceType == 0 ? "" : groupId)
                .combo(ComboGiftHelper.getInstance().getComboCount() > 0)
                .comboCount(ComboGiftHelper.getInstance().getComboCount())
                .fromAccount(LoginUserService.getInstance().getId())
                .fromName(LoginUserService.getInstance().getNickname())
                .giftSvgaUrl(svgaUrl)
                .giftPlayNum(1)
                .build();

        dispatchGift(customMsgGiftData);
    }

    /**
     * Posts a gift message to the host through postMessage. These messages go with gifts that are
     * also sent through the presenter. The summary text reads "[name]xN", and the inner type is
     * 1101 for sourceType 0 and 1111 otherwise.
     */
    public void sendGiftMessage(CustomMsgGiftData giftData) {
        String originalText = "[" + giftData.giftName + "]x" + giftData.nums;
        MessageInfo giftMessage = MessageInfoUtil.buildCustomMessage(
                4354,
                CustomMessageUtil.buildCustomMessage(
                        sourceType == 0 ? 1101 : 1111,
                        new Gson().toJson(giftData)), originalText);
        giftMessage.setExtraData(giftData);
        if (messageDispatcher != null)
            messageDispatcher.postMessage(giftMessage);

    }

    /**
     * Sends a gift message through the host's sendMessage. It also queues its reward animation and
     * counts one combo step.
     */
    public void dispatchGift(CustomMsgGiftData giftData) {
        String originalText = "[" + giftData.giftName + "]x" + giftData.nums;

        int messageType;

        // Example: sourceType 2 gives 1111, 4 gives 2101, and 0 or any value outside 1 to 4 gives
        // 1101.
        if (sourceType > 0 && sourceType < 4) {
            messageType = 1111;
        } else if (sourceType == 4) {
            messageType = 2101;
        } else {
            messageType = 1101;
        }

        MessageInfo giftMessage = MessageInfoUtil.buildCustomMessage(
                4354,
                CustomMessageUtil.buildCustomMessage(messageType, new Gson().toJson(giftData)),
                originalText);

        giftMessage.setExtraData(giftData);

        // The reward entry uses the payload's sender, gift and image, so luck-draw gifts display
        // the same way as panel gifts.
        if (rewardUtil != null) {
            SendGiftBean bean = new SendGiftBean(giftData.from_account,
                    giftData.gift_id,
                    giftData.getSenderName(),
                    giftData.giftName,
                    giftData.url, 5000L);
            bean.setTheSendGiftSize(giftData.getTheSendGiftSize());
            rewardUtil.addGift(bean);
        }
        // Each dispatched message counts as one combo step. A send to three receivers therefore
        // adds three steps.
        ComboGiftHelper.getInstance().onCombo();
        if (messageDispatcher != null) {
            messageDispatcher.sendMessage(giftMessage);
        }


    }

    /**
     * Returns a new list without the gifts that do not apply to this chat. A null input gives an
     * empty list.
     */
    public final List<GiftItem> filterGifts(List<GiftItem> gifts) {
        List<GiftItem> filteredGifts = new ArrayList<>();

        if (gifts == null) {

            return filteredGifts;
        }

        boolean isUserType = sourceType == 0;

        for (int i = 0; i < gifts.size(); i++) {

            // One-to-one chats drop ids 9999 and 8888. Id 6667 is dropped in groups and rooms, and
            // also when groupId is an official id. Example: in a one-to-one chat with a
            // non-official id, only 9999 and 8888 are removed.
            if ((isUserType && (TextUtils.equals(gifts.get(i).getId(), "9999") || TextUtils.equals(gifts.get(i).getId(), "8888"))) ||
                    ((sourceType > 0 || IdChecker.isOfficialId(groupId)) && TextUtils.equals(gifts.get(i).getId(), "6667"))) {
                continue;
            }
            filteredGifts.add(gifts.get(i));
        }

        return filteredGifts;
    }

    /**
     * Acts on the selected backpack item by its type. The types for a single receiver read
     * mGroupList.get(0), so the send paths must have filled it first.
     */
    public void showToolsDialog() {
        KnapsackGiftItem item = knapsackAdapter.getSelectedGift();

        // Types 4 and 5 only open their page, and only when a URL is present.
        if (item.getBackpackType() == 4 || item.getBackpackType() == 5) {

            if (!TextUtils.isEmpty(item.getUrl())) {

                openGiftPage(item.getUrl());
            }
        } else if (item.getBackpackType() == 2) {

            // Seals (type 2) allow one receiver. They first fetch the seal's real-time info as
            // code 9, which then sets costAmount and opens the seal dialog.
            if (mGroupList.size() > 1) {
                showToast(getStringById(R.string.seal_not_support_all));
                return;
            }
            if (presenter != null) {

                presenter.loadSealRealTimeInfo(9, item.getPrizeId(), mGroupList.get(0).userId, giftCount, item.getBackpackId());
            }

        } else if (item.getBackpackType() == 3) {

            if (mGroupList.size() > 1) {
                showToast(getStringById(R.string.car_not_support_all));
                return;
            }

            if (presenter != null) {

                presenter.sendKnapsackGift2(7, item, sourceType > 0, sourceType > 0 ? groupId : "", mGroupList.get(0).userId, giftCount, item.getBackpackId(), item.getBackpackType(), "");

            }

        } else {
            // Other types send one request (code 8) with all receiver ids joined by commas.
            StringBuilder sb = new StringBuilder();
            for (GroupMember member : mGroupList) {
                if (sb.length() > 0) {
                    sb.append(",");
                }

                sb.append(member.userId);
            }

            if (presenter != null) {

                presenter.sendKnapsackGiftV22(8, item, sourceType > 0, sourceType > 0 ? groupId : "", sb.toString(), giftCount, item.getBackpackId());

            }
        }

    }

    /**
     * Picks the web route by sourceType, passing groupId as the chat, group or room id. Example:
     * sourceType 3 opens like a group, and 2 falls to the plain route with no id.
     */
    public final void openGiftPage(String url) {
        if (sourceType == 0) {
            RouteNavigator.openWebWithUser(getContext(), url, "", groupId);
        } else if (sourceType == 1) {
            RouteNavigator.openWebToGroup(getContext(), url, "", groupId);
        } else if (sourceType == 4) {
            RouteNavigator.openWebToRoom(getContext(), url, "", groupId);
        } else if (sourceType == 3) {
            RouteNavigator.openWebToGroup(getContext(), url, "", groupId);
        } else {
            RouteNavigator.openWebUrl(getContext(), url, "");
        }
    }

    /**
     * Handles presenter results by code: 0 wallet, 1 gifts, 2 seals, 3 backpack, 6 privilege
     * gifts, 7 and 8 backpack sends, 9 seal info, 10 seal charge done, 11 needs payment. Other
     * codes are ignored.
     */
    @Override
    public void onDataLoaded(int menifest, Object data) {

        if (menifest == 0) {

            // The wallet replaces both the stored and the local balance. Any amount taken off
            // locally is overwritten by the server value.
            WalletBean walletBean = (WalletBean) data;
            //Store the latest gold locally
            LoginUserService.getInstance().setGold(walletBean.getGolds());
            goldBalance = walletBean.getGolds();

            LoginUserService.getInstance().setGold(goldBalance);

            goldText.setText(String.valueOf(walletBean.getGolds()));

            showTuHaoInfo(walletBean.getTuhHaoInfo());
        } else if (menifest == 1) {
            List<GiftItem> datas = (List<GiftItem>) data;

            // The raw list is cached for this sourceType before filtering, so the next panel opens
            // with it.
            AppPrefs.saveGiftListByIndex(getContext(), datas, sourceType);


            giftAdapter.setGifts(filterGifts(datas));
        } else if (menifest == 2) {

            List<SealItem> datas = (List<SealItem>) data;

            if (sealAdapter != null) {
                sealAdapter.replaceItems(datas);
            }
        } else if (menifest == 3) {

            List<KnapsackGiftItem> datas = (List<KnapsackGiftItem>) data;

            knapsackAdapter.setGifts(datas);
            // The type-5 count stored last time and the saved dot flag decide the dot on tab 1, as
            // the comment below describes.
            int count = SpHelper.getInt(getContext(), "last_KnapsackGiftItem_type_5");
            boolean isFlag = SpHelper.getBooleanWithDefault(getContext(), "KnapsackGiftItem_type_5_status", false);
            int currentCount = 0;
            for (KnapsackGiftItem item : datas) {
                if (item.getBackpackType() == 5) {
                    currentCount += item.getCount();
                }

            }
            // A red dot on tab 1 appears only when the backpack goes from no type-5 items to at
            // least one. Example: last stored total 0, now 2 gives dot on and flag true. 2 then 2
            // keeps the saved flag. Any load with 0 clears both.
            if (count < 1 && currentCount >= 1) {
                tabLayout.setTabDot(1, true);
                SpHelper.putBoolean2(getContext(), "KnapsackGiftItem_type_5_status", true);
            } else if (currentCount == 0) {
                tabLayout.setTabDot(1, false);
                SpHelper.putBoolean2(getContext(), "KnapsackGiftItem_type_5_status", false);
            } else {
                tabLayout.setTabDot(1, isFlag);
            }

            // The current type-5 total is stored so the next load can see whether it went up from
            // zero.
            SpHelper.putInt2(getContext(), "last_KnapsackGiftItem_type_5", currentCount);
        } else if (menifest == 6) {

            List<PrivilegeGiftItem> datas = (List<PrivilegeGiftItem>) data;

            if (privilegeAdapter != null) {
                privilegeAdapter.replaceGifts(datas);
            }
        } else if (menifest == 7 || menifest == 8) {
            // After a backpack send, a selected item whose count reached 0 is removed and its info
            // box hidden. The grid is then redrawn to show the new counts.
            if (knapsackAdapter.getSelectedGift() != null && knapsackAdapter.getSelectedGift().getCount() == 0) {
                if (giftInfoLayout != null) {
                    giftInfoLayout.setVisibility(View.GONE);
                }
                knapsackAdapter.removeSelectedGift();
            }
            knapsackAdapter.notifyDataSetChanged();

        } else if (menifest == 9) {
            SealRealTimeInfoBean bean = (SealRealTimeInfoBean) data;

            try {
                // The seal's real-time price becomes the charge. An unparsable price gives 0, and
                // showSealDialog opens either way.
                costAmount = Long.parseLong(bean.getRealtimePrice());
            } catch (Exception e) {
                costAmount = 0;
            }

            showSealDialog(bean);

        } else if (menifest == 10) {

            // Code 10 takes the seal charge off the local balance and shows the result.
            goldBalance -= costAmount;

            goldText.setText(MessageFormat.format("{0}", goldBalance));
        } else if (menifest == 11) {

            // Code 11 opens the pay dialog with page code 103.
            showPayDialog(103);
        }
    }

    /**
     * Seat members from the presenter switch the row to seat mode. It only acts while visible, and
     * the receivers are cleared even when the list is null.
     */
    @Override
    public void setData(@Nullable Object data) {

        if (isVisible()) {
            mGroupList.clear();
            List<GroupMember> datas = (List<GroupMember>) data;


            // A null list keeps the current row mode and only refreshes the recharge label below.
            if (datas != null) {
                receiverAvatar.setVisibility(View.GONE);
                receiverNameText.setVisibility(View.GONE);
                receiverRecycler.setVisibility(View.VISIBLE);
                allSeatButton.setVisibility(View.VISIBLE);
                mSeatList.clear();
                mSeatList.addAll(datas);


                seatAdapter.updateMembers(mSeatList);
            }
            if (chargeText != null) {
                if (LoginUserService.getInstance().isPayUser()) {
                    chargeText.setText(R.string.recharge);
                } else {
                    chargeText.setText(R.string.first_recharge_reward);
                }
            }
        }

    }


    public void setupPresenter() {
        ActivityNavigator.attach(this);
    }

    public void createPresenter() {
        CallActivityHelper.attach(this);
    }

    public void releasePresenter() {
        CallActivityHelper.detach(this);
    }

    /**
     * Only a ChatC2CActivity host has its hasLoaded flag set. Other hosts are left alone.
     */
    public void setChatBusy(boolean chatBusy) {
        if (getActivity() != null && getActivity() instanceof ChatC2CActivity) {
            ((ChatC2CActivity) getActivity()).hasLoaded = chatBusy;
        }
    }

    /**
     * Shows the current level and the gold needed for the next one. The bar's maximum is start
     * plus remain, and its position is start. Example: start 300 and remain 700 fill 30 percent.
     */
    public final void showTuHaoInfo(WalletBean.TuhHaoInfo info) {

        levelText.setText(MessageFormat.format("Lv.{0}", info.getTuHaoLevel()));

        SpanUtils.with(richText).append(MessageFormat.format("(需{0}金币)", info.getTuHaoGolds()))
                .setForegroundColor(Color.parseColor("#FF9100"))
                .append(MessageFormat.format("升级至Lv.{0}", (info.getTuHaoLevel() + 1)))
                .setForegroundColor(Color.parseColor("#975DF3")).create();

        // Both values are cast to int for the bar, so amounts above the int range do not keep
        // their size.
        richProgress.setMax((int) (info.getTuHaoStart() + info.getTuHaoRemain()));
        richProgress.setProgress((int) info.getTuHaoStart());

    }

    /**
     * Sends the selected privilege gift. Unlike sendComboGift, the cost comes off the balance
     * before anything is sent.
     */
    public final void sendPrivilegeGift() {
        goldBalance -= costAmount;
        goldText.setText(MessageFormat.format("{0}", goldBalance < 0 ? 0L : goldBalance));

        // With combo enabled and one receiver, a combo step starts from the privilege payload.
        if (enableGiftCombo && mGroupList.size() == 1) {

            CustomMsgGiftData giftData = buildPrivilegeGiftData(mGroupList.get(0));
            ComboGiftHelper.getInstance().setComboGiftData(giftData);
            ComboGiftHelper.getInstance().onCombo();
        }


        GiftItem item = privilegeAdapter.getSelectedItem();

        boolean flag = TextUtils.equals(item.getId(), "5555");
        boolean flag2 = TextUtils.equals(item.getId(), "5556");

        String title = "";


        if (flag || flag2) {
            List<String> ids = new ArrayList<>();

            for (GroupMember member : mGroupList) {

                ids.add(member.userId);

                CustomMsgGiftData customMsgGiftData = buildGiftData(member);
                sendGiftMessage(customMsgGiftData);
            }


            if (presenter != null) {

                // Here the target id is groupId only in a live room (sourceType 4), unlike the
                // gift tab, which uses it for every sourceType above 0.
                presenter.giveBlackBox2(5,
                        flag ? 1 : 2, sourceType == 4 ? groupId : title, ids, giftCount);

            }
        } else {

            if (item.getGiftType() == 2) {

                StringBuilder sb = new StringBuilder();
                for (GroupMember member : mGroupList) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }

                    sb.append(member.userId);

                    CustomMsgGiftData customMsgGiftData = buildPrivilegeGiftData(member);
                    sendGiftMessage(customMsgGiftData);
                }


                if (presenter != null) {

                    sendGiftItem(item, giftCount);

                    // Type-2 privilege gifts post one message per receiver and then send one
                    // request (code 4) with the ids joined by commas.
                    presenter.sendGift(4, item.getUrl(), sourceType == 4 ? groupId : title, sb.toString(), String.valueOf(giftCount), item.getId());
                }
            } else {

                for (GroupMember member : mGroupList) {


                    CustomMsgGiftData customMsgGiftData = buildPrivilegeGiftData(member);

                    dispatchGift(customMsgGiftData);
                }
            }

        }

    }


    /**
     * Drops the adapters and the dispatcher with the view, so a recreated view builds new ones in
     * setupTabs and gets a dispatcher set again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();


        giftAdapter = null;
        privilegeAdapter = null;
        sealAdapter = null;
        knapsackAdapter = null;

        messageDispatcher = null;


    }

    /**
     * Reloads the wallet (code 0) each time the panel is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden && presenter != null) {
            presenter.loadUserGold(0);
        }

    }

    /**
     * Reloads the gold balance when a message event arrives.
     * @param id
     */
    @Subscriber(tag = "msg")
    public void receiveMsgEvent(int id) {

        if (presenter != null) {
            presenter.loadUserGold(0);
        }

    }

    @Subscriber(tag = "COST_GOLD")
    public void receiveCostGoldEvent(String id) {
        // Takes off the costAmount from the last check or seal price when the COST_GOLD event
        // arrives. The label shows 0 instead of a negative number.
        goldBalance -= costAmount;

        if (goldText != null) {
            goldText.setText(MessageFormat.format("{0}", goldBalance < 0 ? 0L : goldBalance));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.loadUserGold(0);
        }

        // A luck-draw popup that is still showing is told the screen has resumed.
        if (luckDrawPopup != null && luckDrawPopup.isShowing()) {
            luckDrawPopup.noticeH52();
        }
    }

    /**
     * Sets up the placeholder receiver, creates seatAdapter with its tap handler, puts the seat
     * list in a horizontal layout and gives the pager a fixed 200 dp height.
     */
    public final void setupReceiverView() {
        receiverLayout.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);

        receiverNameText.setText(R.string.gift_receiver);
        receiverAvatar.setScaleType(ImageView.ScaleType.CENTER);
        receiverAvatar.setImageResource(R.drawable.ic_gift_add_receiver);

        seatAdapter = new SeatUserAdapter();
        seatAdapter.setOnItemClickListener(this::onReceiverSelected);

        receiverRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        receiverRecycler.setHasFixedSize(true);
        receiverRecycler.setAdapter(seatAdapter);

        // The pager height is set in dp through the helper, so it scales with screen density.
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(200.0F);
        viewPager.setLayoutParams(params);
    }

    public final void clearSelectedMembers() {
        mGroupList.clear();
    }

    /**
     * Does nothing while the fragment is detached, hidden or being removed. The popup is created
     * once per show with the given id and targets this chat's group, name and avatar.
     */
    public final void showLuckDrawPopup(int mainfestId) {
        if (isDetached() || isHidden() || isRemoving()) {
            return;
        }
        // The popup is built only when none exists. The dismiss listener set below reloads the
        // backpack and then clears the field, so the next call builds a new popup.
        if (luckDrawPopup == null) {
            luckDrawPopup = new LuckDrawPopup(getActivity(), sourceType != 0, mainfestId, groupId, targetName, faceUrl);
            luckDrawPopup.setOutSideDismiss(false);
            luckDrawPopup.setOutSideTouchable(false);
            luckDrawPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (presenter != null) {
                        presenter.loadBackpack(3);
                    }
                }
            });
        }
        // A send request from the popup goes through sendGiftToMember with the chosen user as the
        // receiver, and then closes the popup.
        luckDrawPopup.setOnClickSendGiftListener((userId, userName, avatar, url, gold, giftId, giftName, svgaUrl, nums) -> {
            sendGiftToMember(new GroupMember(userId, avatar, userName), url, gold, giftId, giftName, svgaUrl, nums);
            luckDrawPopup.dismiss();
        });
        // This listener is set on every call. It reloads the backpack (code 3) and nulls the popup
        // so a later call starts fresh.
        luckDrawPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (presenter != null) {
                    presenter.loadBackpack(3);
                }
                luckDrawPopup = null;
            }
        });
        if (!luckDrawPopup.isShowing()) {
            luckDrawPopup.showPopupWindow();
        }

    }

    /**
     * Type 3 gifts open a web page, and ids 6666, 6667 and 7777 open the luck-draw popup with ids
     * 1, 3 and 2. All of these return false, so nothing is sent. Other gifts: the first tap only
     * selects and returns true with no gold check. Once the selection is committed, each tap
     * returns the gold check for the current count and receivers.
     */
    public final boolean handleGiftClick(GiftItem item) {

        //h5
        if (item.getGiftType() == 3) {

            // Type-3 gifts only open their page for this chat type and fall through to return
            // false.
            openGiftPage(item.getUrl());
        } else {
            // The luck-draw ids open the popup and also return false, so the caller sends nothing.
            if (TextUtils.equals(item.getId(), "6666")) {
                showLuckDrawPopup(1);

            } else if (TextUtils.equals(String.valueOf(item.getId()), "6667")) {
                showLuckDrawPopup(3);
            } else if (TextUtils.equals(item.getId(), "7777")) {
                showLuckDrawPopup(2);
            } else {

                if (!giftAdapter.isCommitted()) {

                    // On a first tap the old combo is ended, the count is reset to 1 and the
                    // details are shown. The selection is committed so the next tap counts as a
                    // send.
                    resetGiftPanel();
                    updateCount(1);
                    showGiftDetail(item.getTitle(), item.getGiftDesc(), giftCount,
                            item.getIntimacyVal(), item.getFireVal(), item.getIntimacyReta());

                    // The headline hint is hidden for gift type 2, the ids 5555 and 5556, a
                    // headline state of 3, or when hideSendGift is set. Otherwise showPriceHint
                    // fills it.
                    if (hideSendGift || item.getGiftType() == 2 || AppPrefs.getHeadlinesState(requireActivity()) == 3 || TextUtils.equals(item.getId(), "5555") || TextUtils.equals(item.getId(), "5556")) {

                        toutiaoText.setVisibility(View.GONE);
                    } else {
                        showPriceHint(item);
                    }
                    giftAdapter.commitSelection();
                    return true;
                } else {

                    // A committed tap checks the count times the receivers, with at least one
                    // receiver. Example: giftCount 2 with three selected seats and an empty
                    // mGroupList checks 6 units.
                    int receivers = mGroupList.size() != 0 ? mGroupList.size() : seatAdapter.getSelectedMembers().size();
                    return hasEnoughGold(item.getPrice(), giftCount * Math.max(receivers, 1));
                }
            }
        }

        return false;
    }

    /**
     * Shows the level strip alone when the gift has no description, intimacy or fire value.
     * Otherwise it fills the info box with the name and the gains scaled by count.
     */
    public final void showGiftDetail(String giftName, String desc, int count, float intimacyVal, int fireVal, String reta) {
        // The float intimacy is compared with 0 exactly, so any non-zero value counts as having a
        // gain.
        if (TextUtils.isEmpty(desc) && intimacyVal == 0 && fireVal == 0) {
            if (!hideSendGift) {

                richLayout.setVisibility(View.VISIBLE);
            } else {
                richLayout.setVisibility(View.GONE);
            }

            giftInfoLayout.setVisibility(View.GONE);
        } else {
            if (!hideSendGift) {

                richLayout.setVisibility(View.VISIBLE);
                giftInfoLayout.setVisibility(View.VISIBLE);
            } else {
                richLayout.setVisibility(View.GONE);
                giftInfoLayout.setVisibility(View.GONE);
            }
            giftNameText.setText(giftName);

            StringBuilder sb = new StringBuilder();

            if (!TextUtils.isEmpty(desc)) {
                sb.append(desc).append("\n");

            }

            // Intimacy is multiplied by count and shown with one decimal. Example: 1.5 times 3
            // gives "4.5" in the intimacy string.
            if (intimacyVal > 0) {
                DecimalFormat decimalFormat = new DecimalFormat("##0.0");
                String res = decimalFormat.format(intimacyVal * count);
                sb.append(MessageFormat.format(getStringById(R.string.intimacy_add), res));
            }

            // The fire value is added as a whole number. Example: 2 times 3 gives "+6".
            if (fireVal > 0) {
                sb.append("\n").append(getStringById(R.string.fire_value)).append("+").append(fireVal * count);
            }

            // A non-empty rate is added as "(×rate)" after the gains.
            if (!TextUtils.isEmpty(reta)) {
                sb.append("(×" + reta + ")");
            }

            giftDescText.setText(Html.fromHtml(sb.toString()));

        }
    }

    /**
     * Sends the selected gift to every receiver in mGroupList. It then takes costAmount off the
     * balance and restarts the combo timer for a single receiver.
     */
    public final void sendComboGift() {
        AppLogger.d("=======Combo - comboGift");
        GiftItem gift = giftAdapter.getSelectedGift();
        if (gift == null) {

            return;
        }
        boolean flag = TextUtils.equals(gift.getId(), "5555");
        boolean flag2 = TextUtils.equals(gift.getId(), "5556");
        String title = "";
        //blind box
        if (flag || flag2) {

            List<String> ids = new ArrayList<>();
            for (GroupMember member : mGroupList) {

                // The self check runs per receiver inside each loop. A gift that cannot go to
                // oneself returns at that receiver, which stops later receivers and skips the
                // deduction below.
                if (!gift.isSendSelf() && LoginUserService.getInstance().isSelf(member.userId)) {

                    showToast(getStringById(R.string.tips_can_not_give_self));
                    return;
                }

                ids.add(member.userId);


                CustomMsgGiftData customMsgGiftData = buildGiftData(member);
                sendGiftMessage(customMsgGiftData);
            }


            if (presenter != null) {

                presenter.giveBlackBox2(5,
                        flag ? 1 : 2, sourceType > 0 ? groupId : title, ids, giftCount);

            }
        } else {
            if (gift.getGiftType() == 2) {
                StringBuilder sb = new StringBuilder();
                for (GroupMember member : mGroupList) {

                    if (!gift.isSendSelf() && LoginUserService.getInstance().isSelf(member.userId)) {

                        showToast(getStringById(R.string.tips_can_not_give_self));
                        return;
                    }

                    if (sb.length() > 0) {
                        sb.append(",");
                    }

                    sb.append(member.userId);


                    CustomMsgGiftData customMsgGiftData = buildGiftData(member);
                    sendGiftMessage(customMsgGiftData);
                }


                if (presenter != null) {
                    sendGiftItem(gift, giftCount);

                    // The request target is groupId for any sourceType above 0, and the empty
                    // title for one-to-one chats.
                    presenter.sendGift(4, gift.getUrl(), sourceType > 0 ? groupId : title, sb.toString(), String.valueOf(giftCount), gift.getId());
                }
            } else {
                for (GroupMember member : mGroupList) {

                    if (!gift.isSendSelf() && LoginUserService.getInstance().isSelf(member.userId)) {

                        showToast(getStringById(R.string.tips_can_not_give_self));
                        return;
                    }

                    CustomMsgGiftData customMsgGiftData = buildGiftData(member);
                    // The running sent-gift total grows by each receiver's share of costAmount for
                    // a plain gift.
                    LoginUserService.getInstance().setSendGiftSum(LoginUserService.getInstance().getSendGiftSum() + costAmount / mGroupList.size());
                    dispatchGift(customMsgGiftData);
                }


            }

        }
        // The deduction uses costAmount from the check run just before this send. The label shows
        // 0 instead of a negative number.
        goldBalance -= costAmount;
        goldText.setText(MessageFormat.format("{0}", goldBalance < 0 ? 0L : goldBalance));
        // A single receiver with combo enabled refreshes the combo payload and restarts its timer
        // instead of starting a new combo.
        if (enableGiftCombo && mGroupList.size() == 1) {
            CustomMsgGiftData giftData = buildGiftData(mGroupList.get(0));
            ComboGiftHelper.getInstance().setComboGiftData(giftData);
            ComboGiftHelper.getInstance().cancelTimer();
            ComboGiftHelper.getInstance().startTimer();
        }


    }

    /**
     * Checks the current tab's selected item (or last tapped item when isSelected is false) for
     * count times size. It returns false with no tab layout, no matching adapter or no item.
     */
    public final boolean checkGiftBalance(boolean isSelected, int count, int size) {

        if (tabLayout == null) {

            return false;
        }

        int position = tabLayout.getCurrentTab();
        if (position == 0 && giftAdapter != null) {

            GiftItem item = isSelected ? giftAdapter.getSelectedGift() : giftAdapter.getClickedGift();
            if (item == null) {
                return false;
            }

            if (hasEnoughGold(item.getPrice(), size * count)) {

                showGiftDetail(item.getTitle(),
                        item.getGiftDesc(),
                        count,
                        item.getIntimacyVal(),
                        item.getFireVal(),
                        item.getIntimacyReta());
                return true;
            }
            return false;
        }

        // The privilege and backpack branches both use tab 1. The backpack branch below is reached
        // only when privilegeAdapter is null.
        if (position == 1 && privilegeAdapter != null) {
            GiftItem item = isSelected ? privilegeAdapter.getSelectedItem() : privilegeAdapter.getClickedItem();
            if (item == null) {
                return false;
            }

            if (hasEnoughGold(item.getPrice(), size * count)) {

                showGiftDetail(item.getTitle(),
                        item.getGiftDesc(),
                        count,
                        item.getIntimacyVal(),
                        item.getFireVal(),
                        item.getIntimacyReta());
                return true;
            }
            return false;
        }

        if (position == 2 && sealAdapter != null) {
            SealItem item = isSelected ? sealAdapter.getSelectedItem() : sealAdapter.getClickedItem();
            if (item == null) {
                return false;
            }

            // Seals are checked for count alone, whatever the size, and show no details.
            return hasEnoughGold(item.getPrice(), count);
        }


        // Backpack items spend no gold here. They pass when count does not exceed the item's
        // count, and only type 1 shows its details.
        if (position == 1 && knapsackAdapter != null) {
            KnapsackGiftItem item = isSelected ? knapsackAdapter.getSelectedGift() : knapsackAdapter.getClickedGift();
            if (item == null) {
                return false;
            }

            // Example: asking for 5 of an item with 3 left shows the not-enough toast and returns
            // false.
            if (count > item.getCount()) {
                showToast(getStringById(R.string.tips_not_enough_gifts));
                return false;
            }
            if (item.getBackpackType() == 1) {

                showGiftDetail(item.getPrizeName(),
                        item.getGiftDesc(),
                        count,
                        item.getIntimacyVal(),
                        item.getFireVal(),
                        item.getIntimacyReta());


            }
            return true;
        }

        return false;
    }


    /**
     * Cancels a pending MP4 preview and stops any playing one, showing the cell's static image
     * again. It runs whenever the gift grid starts being dragged.
     */
    public void stopVapPlayback() {

        if (pendingDecodeTask != null) {
            ThreadUtils.INSTANCE.removeCallbacks(pendingDecodeTask);
            pendingDecodeTask = null;
        }


        // The player's parent container and that container's parent are looked up. In that parent
        // the surface container is hidden and the preview image is shown again.
        if (vapUtilRv != null && vapUtilRv.getAliplayerView() != null) {
            if (vapUtilRv.getAliplayerView().getParent() != null) {
                FrameLayout fm = (FrameLayout) vapUtilRv.getAliplayerView().getParent();

                if (fm.getParent() != null) {
                    ConstraintLayout parent = (ConstraintLayout) fm.getParent();
                    View fl = parent.findViewById(com.norvadex.needou.message.R.id.surfaceview_contain);
                    fl.setVisibility(View.GONE);
                    View v = parent.findViewById(com.norvadex.needou.message.R.id.riv_gift_preview);
                    v.setVisibility(View.VISIBLE);
                }

            }
            vapUtilRv.onDestory();

        }
    }

    /**
     * Returns the selected item of the gift or privilege tab, or null on other tabs or when that
     * adapter is gone.
     */
    public final GiftItem getCurrentGift() {
        int position = tabLayout.getCurrentTab();
        if (position == 0 && giftAdapter != null) {
            return giftAdapter.getSelectedGift();
        }
        if (position == 1 && privilegeAdapter != null) {
            return privilegeAdapter.getSelectedItem();
        }
        return null;
    }


    /**
     * Opens the seal dialog for the first receiver in mGroupList, which must not be empty.
     * Confirming either spends the backpack seal (code 7) or buys the seal, with results 10 or 11.
     */
    public final void showSealDialog(SealRealTimeInfoBean bean) {
        GroupMember member = mGroupList.get(0);
        // A non-zero seal id with a type other than 1 uses the plain dialog. Every other case uses
        // the custom-text dialog.
        if (!bean.getSealId().equals("0") && bean.getType() != 1) {

            SealDialog sealDialog = new SealDialog(getContext(), bean);
            sealDialog.setOnSealClick(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (presenter != null) {

                        if (!TextUtils.isEmpty(bean.getBackpackId())) {

                            // A seal that comes from the backpack is sent as one item of type 2 to
                            // the first receiver, and the dialog closes at once.
                            presenter.sendKnapsackGift2(7, knapsackAdapter.getSelectedGift(),
                                    sourceType != 0, sourceType != 0 ? groupId : "",
                                    mGroupList.get(0).userId, 1, bean.getBackpackId(), 2, "");
                            sealDialog.dismiss();

                        } else {

                            // A bought seal passes the dialog to the presenter with codes 10 and
                            // 11 and the count. The chat kind is "oneToOne" for sourceType 0 and
                            // "group" otherwise.
                            presenter.submitSeal(10, 11, sealDialog, bean.getSealId(), member.userId, giftCount, sourceType == 0 ? "oneToOne" : "group", sourceType != 0 ? groupId : "", "");
                        }
                    }
                }
            });

            sealDialog.show();

        } else {

            CustomSealDialog customSealDialog = new CustomSealDialog(getContext(), bean);
            customSealDialog.setOnSealClick(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (presenter != null) {

                        // The custom dialog needs non-empty text. Empty text only shows a toast
                        // and keeps the dialog open.
                        if (!TextUtils.isEmpty(customSealDialog.getCustomTextOrEmpty())) {

                            if (!TextUtils.isEmpty(bean.getBackpackId())) {

                                presenter.sendKnapsackGift2(7, knapsackAdapter.getSelectedGift(),
                                        sourceType != 0, sourceType != 0 ? groupId : "",
                                        mGroupList.get(0).userId, 1, bean.getBackpackId(), 2, customSealDialog.getCustomTextOrEmpty());
                                customSealDialog.dismiss();
                            } else {

                                presenter.submitSeal(10, 11, customSealDialog, bean.getSealId(), member.userId, giftCount,
                                        sourceType == 0 ? "oneToOne" : "group",
                                        sourceType != 0 ? groupId : "", customSealDialog.getCustomTextOrEmpty());
                            }
                        } else {

                            showToast(getStringById(R.string.custom_tips_null));
                        }
                    }
                }
            });

            customSealDialog.show();
        }

    }


    /**
     * Fills the headline hint with how many of this gift reach a headline tier. The tier depends
     * on price: 10000 and up, 1000 and up, or below.
     */
    public final void showPriceHint(GiftItem item) {
        toutiaoText.setVisibility(View.GONE);
        // No hint is shown unless the price parses as a non-zero int, since a zero price would
        // divide by zero below.
        int price;
        try {
            price = Integer.parseInt(item.getPrice());
        } catch (Exception e) {
            return;
        }
        if (price == 0) {
            return;
        }

        int times;
        String type;

        // The count is the tier threshold divided by the price, rounded up with integer maths.
        // Example: threshold 5200 at price 1000 leaves 200, so 5 becomes 6. Threshold 3000 at
        // price 300 gives exactly 10.
        if (price >= 10000) {
            times = AppPrefs.getWordHeadlines(requireContext()) % price == 0
                    ? AppPrefs.getWordHeadlines(requireContext()) / price
                    : AppPrefs.getWordHeadlines(requireContext()) / price + 1;
            type = "世界头条";

        } else if (price >= 1000) {
            times = AppPrefs.getSenHeadlines(requireContext()) % price == 0
                    ? AppPrefs.getSenHeadlines(requireContext()) / price
                    : AppPrefs.getSenHeadlines(requireContext()) / price + 1;
            type = "高级头条";

        } else {
            times = AppPrefs.getNormalHeadlines(requireContext()) % price == 0
                    ? AppPrefs.getNormalHeadlines(requireContext()) / price
                    : AppPrefs.getNormalHeadlines(requireContext()) / price + 1;
            type = "普通头条";

        }

        // The hint is built as coloured pieces: the gift title, the count in red, then the tier
        // name.
        SpanUtils.with(toutiaoText).append(item.getTitle() + "：打赏/连送")
                .setForegroundColor(Color.parseColor("#333333"))
                .append(MessageFormat.format("{0}个", times))
                .setForegroundColor(Color.parseColor("#F35D5D"))
                .append(MessageFormat.format("可上{0}", type))
                .setForegroundColor(Color.parseColor("#333333")).create();
    }

    /**
     * Builds the payload from the selected privilege gift, which must not be null, and marks it as
     * a privilege gift. The combo flag and count are read from the helper when it is built.
     */
    public CustomMsgGiftData buildPrivilegeGiftData(GroupMember member) {


        GiftItem item = privilegeAdapter.getSelectedItem();
        CustomMsgGiftData customMsgGiftData = CustomMsgGiftData.Builder.builder()

                .url(item.getImg())
                .level(item.getLeve())
                .gold(item.getPrice())
                .giftId(item.getId())
                .giftName(item.getTitle())
                .nums(String.valueOf(giftCount))
                .giveUserId(member.userId)
                .giveName(member.userNickname)
                .giveUserImg(member.userAvatar)
                .GroupId(sourceType == 0 ? "" : groupId)
                .combo(ComboGiftHelper.getInstance().getComboCount() > 0)
                .comboCount(ComboGiftHelper.getInstance().getComboCount())
                .fromAccount(LoginUserService.getInstance().getId())
                .fromName(LoginUserService.getInstance().getNickname())
                .giftSvgaUrl(item.getSvgaUrl())
                .giftPlayNum(item.getNum())
                .from("privilege")
                .privilege(1)
                .build();

        return customMsgGiftData;
    }

    /**
     * Builds the payload for one receiver from the selected gift on tab 0, which must not be null,
     * with the current giftCount as its number. The combo fields take the helper's count at this
     * moment.
     */
    public CustomMsgGiftData buildGiftData(GroupMember member) {

        GiftItem item = giftAdapter.getSelectedGift();
        CustomMsgGiftData giftData = CustomMsgGiftData.Builder.builder()

                .url(item.getImg())
                .gold(item.getPrice())
                .giftId(item.getId())
                .level(item.getLeve())
                .giftName(item.getTitle())
                .nums(String.valueOf(giftCount))
                .giveUserId(member.userId)
                .giveName(member.userNickname)
                .giveUserImg(member.userAvatar)
                .GroupId(sourceType == 0 ? "" : groupId)
                .combo(ComboGiftHelper.getInstance().getComboCount() > 0)
                .comboCount(ComboGiftHelper.getInstance().getComboCount())
                .fromAccount(LoginUserService.getInstance().getId())
                .fromName(LoginUserService.getInstance().getNickname())
                .giftSvgaUrl(item.getSvgaUrl())
                .giftPlayNum(item.getNum())
                .giftType(item.getGiftType())
                .interfaceUrl(item.getUrl())
                .build();

        return giftData;
    }


    /**
     * Handles a backpack tap. It first tries a preview, then acts by type: 4 and 5 open a page, 6
     * goes to the scheme dispatcher, 7 shows a tip, 8 shows the description, and other types are
     * selected for sending.
     */
    private void useKnapsackItem(KnapsackGiftItem item) {

        // The preview uses the adapter's clicked position, which must match the tapped cell for
        // the animation to land there.
        playSvgaAnimation(item.getSvgaUrl(), knapsackAdapter.clickedPosition);
        if (item.getBackpackType() == 4 || item.getBackpackType() == 5) {
            if (!TextUtils.isEmpty(item.getUrl())) {

                openGiftPage(item.getUrl());
            }
        } else if (item.getBackpackType() == 6) {

            // Type 6 passes the item's URL to the scheme dispatcher, tagged with the "backpack"
            // source.
            SchemeDispatcher.dispatch(getContext(), item.getUrl(), "", "backpack");
        } else if (item.getBackpackType() == 7) {
            if (item.getDialogJsonDate() != null && !TextUtils.isEmpty(item.getDialogJsonDate().getTips())) {
                showToast(item.getDialogJsonDate().getTips());
            }
        } else if (item.getBackpackType() == 8) {
            // Type 8 shows the formatted description as a toast.
            Toaster.show(DebugPrinter.format(item.getGiftDesc()));
        } else {
            // Selectable items are checked for a count of 1 using the clicked item. A failed check
            // leaves the earlier selection in place.
            if (!checkGiftBalance(false, 1, 1)) {
                return;
            }
            comboButton.setAutoResetEnabled(false);
            ComboGiftHelper.getInstance().onFinish();
            updateCount(1);

            if (item.getBackpackType() != 1) {
                if (!hideSendGift) {
                    richLayout.setVisibility(View.VISIBLE);
                } else {
                    richLayout.setVisibility(View.GONE);
                }
                giftInfoLayout.setVisibility(View.GONE);
            }
            // After a passing check, the combo is ended, the count is reset to 1 and the tapped
            // item becomes the confirmed selection.
            knapsackAdapter.confirmSelection();

        }


    }

    /**
     * Plays a one-time SVGA preview in the backpack cell at the given position. It is skipped when
     * the preview switch is 0 or the URL is empty.
     */
    public final void playSvgaAnimation(String svgaUrl, int position) {

        if (AppPrefs.getGiftPreviewSwitch(requireContext()) == 0) {


            return;
        }

        if (TextUtils.isEmpty(svgaUrl)) {

            return;
        }

        SvgaParserUtils.getInstance().decodeFromUrl(svgaUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                // The cell is looked up after decoding ends. If it has left the screen, nothing
                // plays.
                View view = knapsackRecycler.getLayoutManager().findViewByPosition(position);

                if (view == null) {
                    return;
                }
                RecyclerView.ViewHolder holder = knapsackRecycler.getChildViewHolder(view);
                if (holder instanceof KnapsackRecyclerAdapter.ViewHolder) {
                    KnapsackRecyclerAdapter.ViewHolder viewHolder = (KnapsackRecyclerAdapter.ViewHolder) holder;
                    viewHolder.giftImage.setVisibility(View.GONE);

                    SvgaDrawable drawable = new SvgaDrawable(videoItem);
                    viewHolder.previewSvga.setLoops(1);
                    viewHolder.previewSvga.setVisibility(View.VISIBLE);
                    viewHolder.previewSvga.setImageDrawable(drawable);
                    viewHolder.previewSvga.startAnimation();
                    viewHolder.previewSvga.setCallback(new SvgaCallback() {
                        @Override
                        public void onFinished() {
                            viewHolder.previewSvga.setVisibility(View.GONE);
                            viewHolder.giftImage.setVisibility(View.VISIBLE);
                            viewHolder.previewSvga.stopAnimation();
                            viewHolder.previewSvga.clear();
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }


                    });
                }

            }

            @Override
            public void onError() {
            }
        });
    }


    /**
     * Builds the gift grid with 4 columns. It stores it as giftRecycler for the previews and stops
     * MP4 playback when a drag begins.
     */
    public final RecyclerView createGridRecycler(RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // With no item animator, selection changes redraw cells at once without fade animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false));

        // onGiftClick and its delayed preview task find cells through this field.
        this.giftRecycler = recyclerView;

        // Only the drag state acts. Scroll offsets and other states pass to the default handling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                    stopVapPlayback();
                }
            }
        });
        return recyclerView;
    }

    /**
     * Builds the 4-column backpack grid without animations and stores it for playSvgaAnimation.
     */
    public final RecyclerView createKnapsackGrid(RecyclerView.Adapter adapter) {
        RecyclerView rv = new RecyclerView(getContext());
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        rv.setItemAnimator(null);

        rv.setAdapter(adapter);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false));
        // Each call replaces the stored grid, so only the latest backpack page gets previews.
        this.knapsackRecycler = rv;
        return rv;
    }


    /**
     * Every toast message is also sent to the error log before it is shown.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }

    /**
     * Clears the receivers, then with exactly three strings sets one receiver ordered as id,
     * nickname, avatar. Finally it refreshes the recharge label and moves the pager to index.
     */
    public void setArguments(int index, String... params) {
        mGroupList.clear();
        // Example: ("42", "Ann", "a.png") makes the receiver with id 42, nickname Ann and avatar
        // a.png. Any other count leaves no receiver set.
        if (params.length == 3) {

            showSingleReceiver(new GroupMember(params[0], params[2], params[1]));
        }
        if (chargeText != null) {
            if (LoginUserService.getInstance().isPayUser()) {
                chargeText.setText(R.string.recharge);
            } else {
                chargeText.setText(R.string.first_recharge_reward);
            }
        }

        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }


    }

    /**
     * Host hook for gift chat messages. postMessage carries messages for gifts also sent through
     * the presenter, and sendMessage carries those from dispatchGift.
     */
    public interface MessageDispatcher {
        void postMessage(MessageInfo msg);

        void sendMessage(MessageInfo msg);
    }
}
