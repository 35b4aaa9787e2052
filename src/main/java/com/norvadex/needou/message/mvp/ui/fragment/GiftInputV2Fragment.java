/*
 * Gift panel fragment shown inside one-to-one and group chats. It builds a pager of gift,
 * backpack, seal and privilege grids, keeps the chosen receivers in selectedMembers and the send
 * quantity in giftCount, checks the cost against a locally held gold balance and then sends.
 * Presenter calls carry an integer request code, and their results come back through onResult,
 * which branches on that same code. Sending builds one CustomMsgGiftData per receiver and either
 * plays it locally with sendCustomGiftMessage or sends it as an IM custom message with
 * sendCustomGiftMessage2; some paths add a presenter call. goldBalance is cut by goldCost, the
 * last computed cost, after each send, and it is reloaded from the wallet on resume.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import app.core.util.text.DebugPrinter;
import com.jess.arms.mvp.IPresenter;
import app.combo.gift.timer.ComboGiftHelper;
import app.ui.dialog.reminder.ReminderDialog;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.text.TextUtils;
import android.view.SurfaceView;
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
import com.hjq.toast.Toaster;
import com.norvadex.needou.adapter.GiftRecyclerAdapter;
import com.norvadex.needou.adapter.KnapsackRecyclerAdapter;
import com.norvadex.needou.adapter.PrivilegeGiftRecyclerAdapter;
import com.norvadex.needou.adapter.SealRecyclerAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.utils.VapUtilRv;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.message.app.YiQiBaseInputFragment;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.message.mvp.ui.popup.KnapsackGiftUsePopup;
import com.norvadex.needou.message.mvp.ui.popup.LuckDrawPopup;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.SuperPopup;
import com.norvadex.needou.tuikit.widget.combo.ComboButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.youth.banner.Banner;
import com.zhangyf.gift.util.RewardLayoutUtil;
import java.util.ArrayList;
import java.util.List;
import app.lorsafen.contract.DataModule;
import app.conversation.util.IdChecker;
import android.text.Html;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.ui.activity.ChatC2CActivity;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import org.simple.eventbus.Subscriber;
import razerdp.basepopup.BasePopupWindow;
import app.media.api.util.DensityUtil;
import app.live.listener.LoginListener2;
import app.call.beautyoverlay.LiveRoomManager;
import app.runtime.config.prefs.AppPrefs;
import app.runtime.config.prefs.SpHelper;
import app.seal.dialog.CustomSealDialog;
import app.seal.dialog.SealDialog;
import app.ui.voice.SingleClickListener;
import app.runtime.config.SpKeys;
import android.annotation.SuppressLint;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.gift.GiftCount;
import com.norvadex.needou.message.mvp.model.entity.imconfig.SealRealTimeInfoBean;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.ToastUtils;
import com.norvadex.needou.adapter.GiftPagerAdapter;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.mvp.ui.popup.GroupMembersPopup;
import app.core.base.common.panel.manager.PanelManager;
import android.widget.FrameLayout;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.commonsdk.utils.ThreadUtils;
import com.zhangyf.gift.bean.SendGiftBean;
import app.svga.player.SvgaParserUtils;
import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.chat.group.custom.ChatMessageManager;
import app.chat.group.custom.GroupChatManager;
import app.message.di.DaggerMessageComponent2;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessageUtil;
import org.simple.eventbus.EventBus;
import com.google.gson.reflect.TypeToken;
import app.combo.gift.timer.ComboGiftHelper;
import app.network.ApiConfig;
import app.ui.voice.OnIndexChangeListener;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import com.norvadex.needou.message.mvp.ui.popup.GiftPanelQuantityPopup;
import java.util.Map;

import app.conversation.listener.MessageListener;
import core.base.common.utils.LogUtil;
import android.content.res.ColorStateList;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import lib.im.chat.support.core.util.ErrorLog;
import app.common.module.ui.call.CallActivityHelper;
import app.db.dao.GroupTemporaryDao;
import app.ui.trend.TrendDetailView;
import roomDesc.log.AppLogger;
import android.content.Context;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.youth.banner.loader.ImageLoader;

@Route(path = "/message/gift_input")
public class GiftInputV2Fragment extends YiQiBaseInputFragment<MainPresenter> implements IPresenter, DataModule,
        app.base.common.service.gift.CacheRegistry {

    /**
     * Callback set through setListener, which stores it in giftListener. onGiftSent runs after
     * every locally played gift message in sendCustomGiftMessage. onDismiss2 runs when a backpack
     * send result (6) or a special gift result (11) comes back.
     */
    public interface GiftCallback {
        void onGiftSent(CustomMsgGiftData giftData);

        void onDismiss2();
    }

    public ProgressBar progressBar;
    public String extraType;
    public Banner bannerAdvert;
    public ConstraintLayout comboLayout;
    public TextView tvGold;
    public String giftArea;
    /**
     * Fallback avatar. showPayDialog uses it when the receiver count is not exactly one, and
     * resetSelectedMembers gives it to the chat partner in a one-to-one chat. It is also passed to
     * the luck draw popup, the chat room members page and the backpack use popup.
     */
    @Autowired(name = "face_url")
    public String faceUrl;
    public TextView tvGoldUnit;
    public View emptyView;
    public TextView tvTips;
    @Autowired(name = "isDarkMode")
    public boolean isDarkMode;
    public SurfaceView surfaceView;
    public Button btnSend;
    public VapUtilRv vapUtil;
    public SuperPopup superPopup;
    public TextView tvRecharge;
    public List<AdvertBean> adverts;
    public GiftRecyclerAdapter giftAdapter;
    /**
     * An action of 1 makes setupViewPager open page index 2 instead of the first page.
     */
    @Autowired(name = "action")
    public int action;
    public TextView tvEmptyTips;
    public TextView tvBottomTips;
    public String conversationId;
    public TextView tvTitle;
    public KnapsackRecyclerAdapter knapsackAdapter;
    public TextView tvDescReward;
    public QMUIViewPager viewPager;
    public LuckDrawPopup luckDrawPopup;
    public GiftCallback giftCallback;
    public ImageView ivPhoto;
    public RewardLayoutUtil rewardLayoutUtil;
    @Autowired(name = "name")
    public String displayName;
    public ProgressBar loadingBar;
    public SealRecyclerAdapter sealAdapter;
    public RecyclerView rvGift;
    public int currentTab;
    public TextView tvNickName;
    public TextView tvPrivilegeDesc;
    public TextView headerTips;
    public View lineCombo;
    public RecyclerView rvBackpackGift;
    /**
     * Marked required. Its twin comboEnabled is the field the combo logic reads, and combo only
     * runs when exactly one receiver is selected.
     */
    @Autowired(name = "enableGiftCombo", required = true)
    public boolean enableGiftCombo;
    public String extraInfo;
    public KnapsackGiftUsePopup knapsackGiftUsePopup;
    @Autowired(name = "param_gift_id")
    public String paramGiftId;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public ComboButton comboButton;
    public ConstraintLayout contentLayout;
    public ConstraintLayout sendLayout;
    /**
     * 0 means a one-to-one chat and above 0 a group. It picks the gift list cache slot, the filter
     * in filterGifts, the inner custom message code in sendCustomGiftMessage, whether targetId
     * goes out as the group id, and the "c2c" or "group" channel for backpack loads.
     */
    @Autowired(name = "type")
    public int giftType;
    public TextView tvGiftDesc;
    public LinearLayout llRechargeTips;
    public boolean isShowPanel;
    public SDKSlidingTabLayout sdkSlidingTabLayout;
    public int giftMode;
    public ReminderDialog reminderDialog;
    public ViewGroup bottomLayout;
    public TextView tvSendGiftNum;
    public PrivilegeGiftRecyclerAdapter privilegeAdapter;
    @Autowired(name = "id")
    public String targetId;
    @Autowired(name = "isOnlyGift")
    public boolean isOnlyGift;
    public RecyclerView rvComboGift;
    /**
     * When true, the send panel, receiver row, combo divider and gift info strip stay hidden in
     * every layout method, and readArguments turns off the combo button's cancel timer.
     */
    @Autowired(name = "hideSendGift")
    public boolean hideSendGift = false;
    /**
     * Request codes fixed in the constructor. onResult compares against literal numbers instead,
     * where 4 is the airdrop result and 12 the privilege list, so these fields do not drive that
     * dispatch.
     */
    public final int requestGiftList;
    public final int requestBackpack;
    public final int requestPrivilege;
    public final int requestSeal;
    public final int requestBalance;
    public final int requestSendGift;
    public final int requestSendBackpack;
    public final int requestCombo;
    public final int requestAdvert;
    public final int requestLuckDraw;
    public final int requestUseBackpack;
    public final int requestSuperPopup;
    public final int requestVideoCall;
    /**
     * Passed as the code of the user info load in readArguments.
     */
    public int pendingCode;
    /**
     * Code of the advert list request made in initBanner; the last branch of onResult matches it
     * to fill the banner.
     */
    public int noneCode;
    /**
     * Same list object as selectedMembers, which the constructor aliases to it. The code only
     * clears and refills it, never replaces it, so both names always see the same receivers.
     */
    public List<GroupMember> selectedGroupMembers;
    /**
     * Starting count of 1, which the constructor copies into giftCount by value.
     */
    public int mCurrentGiftNum;
    public List<GroupMember> groupMembers;
    public long lastSendTime;
    /**
     * Set true by loadGroupMembers once a page comes back with no next sequence, that is, after
     * the last member page has been requested.
     */
    public boolean isSending;
    public long goldRemain;
    /**
     * Cost of the last checked send in gold. checkGiftBalance sets it to price × count ×
     * receivers, and the seal price result (8) sets it to the live seal price. Each send path
     * subtracts it from goldBalance, so a check has to run before the matching send.
     */
    public long goldCost;
    public Runnable animRun;

    public GiftInputV2Fragment() {
        requestGiftList = 4;
        requestBackpack = 5;
        requestPrivilege = 6;
        requestSeal = 7;
        requestBalance = 8;
        requestSendGift = 9;
        requestSendBackpack = 10;
        requestCombo = 11;
        requestAdvert = 12;
        requestLuckDraw = 13;
        requestUseBackpack = 14;
        requestSuperPopup = 15;
        requestVideoCall = 20;
        pendingCode = 102;
        noneCode = 999;
        selectedGroupMembers = new ArrayList<>();
        mCurrentGiftNum = 1;
        // the same list and count as the panel's listeners name them
        selectedMembers = selectedGroupMembers;
        // giftCount gets the value 1, not a link to mCurrentGiftNum; afterwards setGiftCount and
        // setQuantity write giftCount directly.
        giftCount = mCurrentGiftNum;
        groupMembers = new ArrayList<>();
        lastSendTime = 0L;
        isSending = false;
        goldRemain = 0L;
        goldCost = 0L;
        animRun = null;
    }

    // Handles a click on a backpack item according to its backpack type
    private void useBackpackItem(KnapsackGiftItem item) {
        // The preview plays for every backpack type, at the adapter's selected position in the
        // backpack grid, before the type decides what the tap does.
        playGiftSvga(item.getSvgaUrl(), knapsackAdapter.selectedPosition);
        // Types 4 and 5 open the item's URL (the final branch) and 6 dispatches its scheme. Type 7
        // shows the use popup in a one-to-one chat or its tip in a group, and 8 shows its
        // description. Any other type is checked with canSendGift on the clicked item for one
        // piece and one receiver, with pay code 106.
        if (item.getBackpackType() != 4 && item.getBackpackType() != 5) {
            if (item.getBackpackType() == 6) {
                SchemeDispatcher.dispatch(getContext(), item.getUrl(), "", "backpack");
            } else if (item.getBackpackType() == 7) {
                // In a one-to-one chat an item without dialog data does nothing; in a group the
                // tip toast is skipped when the data is missing.
                if (giftType == 0) {
                    if (item.getDialogJsonDate() == null) {
                        return;
                    }
                    showGiftUsePopup(item.getPrizeId(), item.getDialogJsonDate());
                } else if (item.getDialogJsonDate() != null) {
                    showToast(item.getDialogJsonDate().getTips());
                }
            } else if (item.getBackpackType() == 8) {
                Toaster.show(DebugPrinter.format(item.getGiftDesc()));
            } else if (canSendGift(false, 1, 1, 106)) {
                // A passing pick drops any running combo and resets the quantity to 1, so a combo
                // or count from the previous item does not carry over.
                comboButton.showSendButton();
                ComboGiftHelper.getInstance().onFinish();
                setGiftCount(1);
                // Type 1 leaves the panels as they are. Other sendable types hide the send panel
                // and bottom panel, and show the combo layout only when isShowPanel is set and
                // sends are not hidden.
                if (item.getBackpackType() != 1) {
                    if (!hideSendGift) {
                        if (isShowPanel) {
                            sendLayout.setVisibility(View.GONE);
                            comboLayout.setVisibility(View.VISIBLE);
                        } else {
                            sendLayout.setVisibility(View.GONE);
                            comboLayout.setVisibility(View.GONE);
                        }
                    } else {
                        comboLayout.setVisibility(View.GONE);
                        sendLayout.setVisibility(View.GONE);
                    }
                    bottomLayout.setVisibility(View.GONE);
                }
                // The selection is cleared after a passing check whatever the type.
                knapsackAdapter.clearSelection();
            }
        } else if (!TextUtils.isEmpty(item.getUrl())) {
            openUrl(item.getUrl());
        }
    }

    // Confirm click of the backpack gift use popup: follows the cursor's link type
    @SensorsDataInstrumented
    private void onGiftUseConfirmClick(KnapsackGiftItem.DialogJsonDate date, String giftId, View view) {
        // The popup closes first. A cursor of type 1 with the link "videoCall" starts a video call
        // with request code 20, whose result logs into the call room in onResult; other type 1
        // links are dispatched as schemes. Type 2 navigates a route, and type 3 posts a JSON body
        // of userId, nums 1 and giftId to the link. giftId is the prize id that useBackpackItem
        // passed through showGiftUsePopup.
        knapsackUsePopup.dismiss();
        KnapsackGiftItem.DialogJsonDate.CursorDTOBean cursorDTO = date.getCursorDTO();
        if (cursorDTO != null) {
            if (cursorDTO.getType() == 1) {
                if (TextUtils.equals(cursorDTO.getLink(), "videoCall")) {
                    if (presenter != null) {
                        presenter.callUser(20, targetId, "video", "c2c_call", "Backpack", "Backpack");
                    }
                } else {
                    SchemeDispatcher.dispatch(getContext(), cursorDTO.getLink(), cursorDTO.getData(), "ImChat");
                }
            } else if (cursorDTO.getType() == 2) {
                RouteNavigator.navigate(getContext(), cursorDTO.getLink(), "");
            } else if (cursorDTO.getType() == 3) {
                JsonObject object = new JsonObject();
                object.addProperty("userId", targetId);
                object.addProperty("nums", 1);
                object.addProperty("giftId", giftId);
                if (presenter != null) {
                    presenter.requestByUrl(cursorDTO.getLink(), object.toString());
                }
            }
        }
        // The click is tracked after every branch, including when no cursor was present.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBannerClick(int position) {
        // position indexes adverts, the list stored by the advert result in onResult and given to
        // the banner. Type "1" opens the web page route with the advert's title and URL, "2"
        // dispatches the URL as a scheme, and any other type does nothing.
        AdvertBean bean = adverts.get(position);
        String type = bean.getType();
        switch (type) {
            case "1":
                ChatManagerHolder.getInstance().build("/app/web").withString("title", bean.getTitle())
                        .withString("url", bean.getUrl()).navigation(getContext());
                break;
            case "2":
                SchemeDispatcher.dispatch(getContext(), bean.getUrl(), "", "banner");
                break;
        }
    }

    /**
     * The layout fields below are bound in bindViews, where some of them turn out to be the same
     * view under two names.
     */
    public ConstraintLayout bottomLayout2;
    public TextView titleText;
    public TextView tipText;
    public TextView descText;
    public TextView emptyHint;
    public TextView countText;

    public LinearLayout actionLayout;
    public TextView balanceText;
    public TextView giftDescView;
    public LinearLayout bottomBar;
    public TextView bottomTip;
    public ImageView avatarImage;
    public TextView receiverNameText;
    public RecyclerView giftRecycler;
    public Button sendButton;
    public View comboDivider;

    public SDKSlidingTabLayout tabLayout;
    public TextView descView;
    public TextView goldText;
    public TextView rechargeText;
    public TextView toutiaoText;
    public Banner adBanner;
    public int maxGiftCount;
    public int minGiftCount;
    /**
     * Send quantity. Every cost check multiplies by it, and every built gift message carries it as
     * nums. setGiftCount keeps it in step with the count the combo button shows.
     */
    public int giftCount;
    public GiftCallback giftListener;
    public KnapsackGiftUsePopup knapsackUsePopup;
    /**
     * Twin of isOnlyGift. setupViewPager and readArguments read this one to leave out the
     * backpack, seal and privilege pages and their loads.
     */
    @Autowired(name = "isOnlyGift")
    public boolean onlyGift;
    public String fromType;
    @Autowired(name = "enableGiftCombo", required = true)
    public boolean comboEnabled;
    /**
     * Receivers of the next send. It starts as the constructor's list and is only cleared and
     * refilled, by resetSelectedMembers, selectMember, handleEvent and the member popup.
     */
    public List<GroupMember> selectedMembers;
    /**
     * Expanded state set by setFullScreen. It picks the taller panel heights and decides whether
     * the gold pig layout shows.
     */
    public boolean hasMore;
    /**
     * Locally shown gold, seeded from the login service in readArguments and from the wallet
     * result. Send paths subtract goldCost, so it can go below zero while the text clamps at 0.
     */
    public long goldBalance;

    /**
     * Static accessors used from the anonymous listeners below. Each one does only what its body
     * shows, whatever its name suggests: getRemainingMs returns goldBalance, getElapsedMs returns
     * goldCost and triggerRefresh sends the selected gift.
     */
    public static IPresenter presenterOf(GiftInputV2Fragment fragment) {
        return fragment.presenter;
    }

    public static SealRecyclerAdapter getSealAdapter(GiftInputV2Fragment fragment) {
        return fragment.sealAdapter;
    }

    public static void callRefreshSelection(GiftInputV2Fragment fragment) {
        fragment.resetSelectedMembers();
    }

    public static IPresenter presenterFrom(GiftInputV2Fragment fragment) {
        return fragment.presenter;
    }

    public static TextView getGoldText(GiftInputV2Fragment fragment) {
        return fragment.goldText;
    }

    // The members the panel's listeners reach through these.
    public static GiftRecyclerAdapter getGiftAdapter(GiftInputV2Fragment fragment) {
        return fragment.giftAdapter;
    }

    public static KnapsackRecyclerAdapter getKnapsackAdapter(GiftInputV2Fragment fragment) {
        return fragment.knapsackAdapter;
    }

    public static PrivilegeGiftRecyclerAdapter getPrivilegeAdapter(GiftInputV2Fragment fragment) {
        return fragment.privilegeAdapter;
    }

    public static VapUtilRv getVapUtil(GiftInputV2Fragment fragment) {
        return fragment.vapUtil;
    }

    public static ComboButton getComboButton(GiftInputV2Fragment fragment) {
        return fragment.comboButton;
    }

    public static SDKSlidingTabLayout getSlidingTabs(GiftInputV2Fragment fragment) {
        return fragment.tabLayout;
    }

    public static RewardLayoutUtil getRewardLayout(GiftInputV2Fragment fragment) {
        return fragment.rewardLayoutUtil;
    }

    public static TextView getGoldNumView(GiftInputV2Fragment fragment) {
        return fragment.goldText;
    }

    public static ImageView getCoverImage(GiftInputV2Fragment fragment) {
        return fragment.avatarImage;
    }

    public static TextView getNoteText(GiftInputV2Fragment fragment) {
        return fragment.receiverNameText;
    }

    public static boolean isShowPanel(GiftInputV2Fragment fragment) {
        return fragment.isShowPanel;
    }

    public static int getCurrentTab2(GiftInputV2Fragment fragment) {
        return fragment.currentTab;
    }

    public static int getQuantity(GiftInputV2Fragment fragment) {
        return fragment.giftCount;
    }

    public static int getSendCount(GiftInputV2Fragment fragment) {
        return fragment.giftCount;
    }

    /**
     * Returns the gold balance, not a time; the gift-selected handler shows it clamped at 0.
     */
    public static long getRemainingMs(GiftInputV2Fragment fragment) {
        return fragment.goldBalance;
    }

    /**
     * Returns goldCost, which the gift-selected handler subtracts from the balance.
     */
    public static long getElapsedMs(GiftInputV2Fragment fragment) {
        return fragment.goldCost;
    }

    // The send panel (receivers and send button) and the bottom row under it
    public static View getInputPanel(GiftInputV2Fragment fragment) {
        // Same view as sendLayout, because bindViews binds both to the same id.
        return fragment.bottomLayout;
    }

    public static View getBottomPanel(GiftInputV2Fragment fragment) {
        return fragment.bottomLayout2;
    }

    public static TextView getCountdownText(GiftInputV2Fragment fragment) {
        return fragment.countdownText;
    }

    // Restarts the combo countdown, as the live gift panel does
    public static void startCountdownFor(GiftInputV2Fragment fragment) {
        // Called when the backpack page is shown, from both the page listener and the tab
        // listener.
        ComboGiftHelper.getInstance().cancelTimer();
        ComboGiftHelper.getInstance().startTimer();
    }

    /**
     * Adds one reward animation entry for the sender through notifyRewardLayout.
     */
    public static void sendGiftItemFor(GiftInputV2Fragment fragment, GiftItem gift, int count) {
        fragment.notifyRewardLayout(gift, count);
    }

    /**
     * Sends the selected backpack item through refreshBalance.
     */
    public static void sendKnapsackGiftFor(GiftInputV2Fragment fragment) {
        fragment.refreshBalance();
    }

    // The group members' paging sequence for the next page
    public static void setLastTimeMs(GiftInputV2Fragment fragment, long nextSeq) {
        // giftCost holds the group member paging sequence, which loadGroupMembers passes as the
        // offset of its next request.
        fragment.giftCost = nextSeq;
    }

    public static View getEmptyLayout(GiftInputV2Fragment fragment) {
        return fragment.emptyTips;
    }

    public static MainPresenter getPresenterK(GiftInputV2Fragment fragment) {
        return fragment.presenter;
    }

    public static MainPresenter getPresenterR(GiftInputV2Fragment fragment) {
        return fragment.presenter;
    }

    public static MainPresenter getPresenterP(GiftInputV2Fragment fragment) {
        return fragment.presenter;
    }

    public static MainPresenter getPresenterA(GiftInputV2Fragment fragment) {
        return fragment.presenter;
    }

    public static MainPresenter obtainPresenter(GiftInputV2Fragment fragment) {
        return fragment.presenter;
    }

    public static MainPresenter currentPresenter(GiftInputV2Fragment fragment) {
        return fragment.presenter;
    }

    public static MainPresenter fetchPresenter(GiftInputV2Fragment fragment) {
        return fragment.presenter;
    }

    public static void setVapUtil(GiftInputV2Fragment fragment, VapUtilRv vapUtil) {
        fragment.vapUtil = vapUtil;
    }

    public static void setQuantity(GiftInputV2Fragment fragment, int quantity) {
        fragment.giftCount = quantity;
    }

    public static void setSendingFlag(GiftInputV2Fragment fragment, boolean sending) {
        fragment.isSending = sending;
    }

    /**
     * Subtracts without a floor; callers clamp only the text.
     */
    public static void decreaseRemainingMs(GiftInputV2Fragment fragment, long amount) {
        fragment.goldBalance -= amount;
    }

    public static GiftItem currentGiftFor(GiftInputV2Fragment fragment) {
        return fragment.currentGift();
    }

    public static boolean canSendGiftFor(GiftInputV2Fragment fragment, boolean isAll, int comboNums, int selectedMemberCount, int tb) {
        return fragment.canSendGift(isAll, comboNums, selectedMemberCount, tb);
    }

    public static boolean isGiftAffordableFor(GiftInputV2Fragment fragment, GiftItem item) {
        return fragment.isGiftAffordable(item);
    }

    public static void refreshGiftListFor(GiftInputV2Fragment fragment) {
        fragment.refreshGiftList();
    }

    public static boolean checkGiftCostFor(GiftInputV2Fragment fragment, String price, int goldNum, int num, int dataCode) {
        return fragment.checkGiftBalance(price, goldNum, num, dataCode);
    }

    public static GiftItem pickGiftFor(GiftInputV2Fragment fragment, boolean isSelect) {
        return fragment.getSelectedGift(isSelect);
    }

    /**
     * Total cost from calculateGiftPrice, which is 0 off the gift tab.
     */
    public static long computeDelayFor(GiftInputV2Fragment fragment, boolean isSelected, int giftCount, int count) {
        return fragment.calculateGiftPrice(isSelected, giftCount, count);
    }

    public static void resetSelectionFor(GiftInputV2Fragment fragment) {
        fragment.resetSelectedMembers();
    }

    public static void updateQuantityFor(GiftInputV2Fragment fragment, int quantity) {
        fragment.setGiftCount(quantity);
    }

    /**
     * Sends the gift tab's selection through sendGift.
     */
    public static void triggerRefresh(GiftInputV2Fragment fragment) {
        fragment.sendGift();
    }

    /**
     * currentRecyclerView is set by createRecyclerView, and only the gift grid goes through that
     * method, so this returns the gift grid.
     */
    public static RecyclerView getListRecycler(GiftInputV2Fragment fragment) {
        return fragment.currentRecyclerView;
    }

    /**
     * knapsackRecyclerView is set by buildRecyclerView for the backpack adapter only.
     */
    public static RecyclerView getComboRecycler(GiftInputV2Fragment fragment) {
        return fragment.knapsackRecyclerView;
    }

    public static void playGiftAnimationFor(GiftInputV2Fragment fragment, String title, String description, int intimacy, float perValue, String combo) {
        fragment.playGiftAnimation(title, description, intimacy, perValue, combo);
    }

    public static void onOverlayClickFor(GiftInputV2Fragment fragment, View view) {
        fragment.onOverlayClick(view);
    }

    /**
     * Balance pushed as text on this EventBus tag. The parse runs before either write, so a string
     * that is not a whole number leaves both the balance and the text unchanged. When it parses,
     * the text shows the string as received.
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
     * Despite its name, this sends the privilege page's selected gift. The balance first drops by
     * goldCost, which the canSendGift check run by the send click set just before. For example,
     * 500 gold and a cost of 700 leave goldBalance at -200 with 0 shown. With combo on and exactly
     * one receiver, the combo data goes to ComboGiftHelper before the send.
     */
    public final void refreshGiftList() {
        long balance = goldBalance - goldCost;
        goldBalance = balance;
        goldText.setText(MessageFormat.format("{0}", Long.valueOf(balance < 0L ? 0L : balance)));
        if (comboEnabled && selectedMembers.size() == 1) {
            CustomMsgGiftData data = buildPrivilegeGiftData(selectedMembers.get(0));
            ComboGiftHelper.getInstance().setComboGiftData(data);
            ComboGiftHelper.getInstance().onShowComboView();
        }
        GiftItem selectedItem = privilegeAdapter.getSelectedItem();
        // Gifts 5555 and 5556 go through their own presenter call with type 1 or 2
        if (!TextUtils.equals(selectedItem.getId(), "5555") && !TextUtils.equals(selectedItem.getId(), "5556")) {
            // Gift type 2 plays each receiver's message locally, adds one reward entry for the
            // whole send and asks the presenter to send with code 13. That result may close a dark
            // mode group activity.
            if (selectedItem.getGiftType() == 2) {
                // Receiver ids are joined with commas; members "a" and "b" give "a,b".
                StringBuilder receiverIdBuilder = new StringBuilder();
                for (GroupMember member : selectedMembers) {
                    if (receiverIdBuilder.length() > 0) {
                        receiverIdBuilder.append(",");
                    }
                    receiverIdBuilder.append(member.userId);
                    sendCustomGiftMessage(buildPrivilegeGiftData(member));
                }
                if (presenter != null) {
                    ComboGiftHelper.getInstance().onShowComboView();
                    notifyRewardLayout(selectedItem, giftCount);
                    // targetId goes out as the group id only in a group; a one-to-one send passes
                    // an empty string.
                    presenter.sendGift(13, selectedItem.getUrl(), giftType > 0 ? targetId : "", receiverIdBuilder.toString(),
                            String.valueOf(giftCount), selectedItem.getId(), conversationId, fromType, extraInfo);
                }
                return;
            }
            // Other gift types send one gift message per member (the server charges it as the IM
            // server tells it); no presenter call is made from here.
            for (GroupMember member : selectedMembers) {
                // sendCustomGiftMessage2 sends each message through the chat or the IM SDK, unlike
                // the local-only sendCustomGiftMessage used in the other two branches.
                sendCustomGiftMessage2(buildPrivilegeGiftData(member));
            }
            return;
        }
        // For ids 5555 and 5556, each receiver's message is played locally and the ids are
        // collected in a list. The presenter then gets code 11, with 1 for 5555 and 2 for 5556.
        List<String> receiverIdList = new ArrayList<>();
        for (GroupMember member : selectedMembers) {
            receiverIdList.add(member.userId);
            sendCustomGiftMessage(buildPrivilegeGiftData(member));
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
     * Acts only while the fragment is attached, visible and not being removed. The popup is built
     * once and reused while the field holds it. popupType comes from isGiftAffordable: 1 for gift
     * 6666, 3 for 6667 and 2 for 7777.
     */
    public final void showLuckDrawPopup(int popupType) {
        if (!isDetached() && !isHidden() && !isRemoving()) {
            if (luckDrawPopup == null) {
                luckDrawPopup = new LuckDrawPopup(getActivity(), giftType != 0, popupType, targetId, displayName, faceUrl);

                luckDrawPopup.setOutSideDismiss(false);
                luckDrawPopup.setOutSideTouchable(false);

                // A few lines down, every call replaces this listener with one that also clears
                // the field, so that one is what runs.
                luckDrawPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (presenter != null) {
                            ((MainPresenter) presenter).backpack(3, giftType == 0 ? "c2c" : "group");
                        }
                    }
                });

            }
            // A gift sent from the popup is addressed to the member the popup names and goes
            // through sendGiftToMember, after which the popup closes.
            luckDrawPopup.setOnClickSendGiftListener(new LuckDrawPopup.OnSendGiftListener() {
                @Override
                public void onSendGift(String userId, String name, String face, String giftUrl, String giftName, String giftId, String num, String groupId, String extraInfo) {
                    GroupMember groupMember = new GroupMember(userId, face, name);
                    sendGiftToMember(groupMember, giftUrl, giftName, giftId, num, groupId, extraInfo);
                    luckDrawPopup.dismiss();
                }
            });
            // On dismiss the backpack reloads with code 3 and the field is cleared, so the next
            // call builds a new popup with the current arguments.
            luckDrawPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (presenter != null) {
                        ((MainPresenter) presenter).backpack(3, giftType == 0 ? "c2c" : "group");
                    }
                    luckDrawPopup = null;
                }
            });
            if (!luckDrawPopup.isShowing()) {
                luckDrawPopup.showPopupWindow();


            }
        }
    }

    /**
     * Binds the panel layout's views. Several fields name the same view: sendLayout and
     * bottomLayout, noteText and receiverNameText, giftCoverImg and avatarImage, groupEntryLayout
     * and contentLayout, goldText2 and tipText, and countText2 and descText. A write under one
     * name shows under the other.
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
        countdownText = rootView.findViewById(R.id.tv_countdown);
        emptyTips = rootView.findViewById(R.id.tvEmpty);
        // The receiver's name and avatar open the member picker
        noteText = receiverNameText;
        giftCoverImg = avatarImage;
        groupEntryLayout = contentLayout;
        goldText2 = tipText;
        countText2 = descText;
        sendLayout = rootView.findViewById(R.id.layoutPanel);
        comboLayout = rootView.findViewById(R.id.layoutCombo);
        adBanner = rootView.findViewById(R.id.banner);

        // Paying users see the plain recharge label and others the first recharge label;
        // handleEvent and setArguments repeat this check.
        if (LoginUserService.getInstance().isPayUser()) {
            rechargeText.setText(R.string.recharge);
        } else {
            rechargeText.setText(R.string.first_recharge_reward);
        }
        // initBanner requests adverts straight away without checking the presenter, so the
        // presenter must be set before the views are bound.
        initBanner();

    }

    public final GiftItem currentGift() {
        // Tab 0 returns the gift adapter's selection and tab index 1 the privilege adapter's
        // selection. Any other tab, or a missing adapter, gives null. The page and tab listeners
        // call it only on pages 0 and 1.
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

    /**
     * Fills the gift info strip rather than playing an animation. intimacy is the send count the
     * callers pass, and perValue is the gift's intimacy per piece.
     */
    public final void playGiftAnimation(String title, String description, int intimacy, float perValue, String combo) {
        // With no description and no intimacy the strip hides. The panel then falls back to the
        // gold pig layout when expanded, or to the bottom layout otherwise; with sends hidden,
        // both are hidden.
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
        // The gold pig layout is hidden first and shown again only when the panel is expanded and
        // sends are visible.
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
        // The intimacy value has one decimal: perValue 0.5 with a count of 3 gives "1.5",
        // formatted into the intimacy_add string.
        if (perValue > 0) {
            DecimalFormat formatter = new DecimalFormat("##0.0");
            String levelValue = formatter.format((perValue * intimacy));
            intimacyInfo.append(MessageFormat.format(getResString(R.string.intimacy_add), levelValue));
        }
        // A combo text such as "2" appends "(×2)".
        if (!TextUtils.isEmpty(combo)) {
            intimacyInfo.append("(×" + combo + ")");
        }
        // The text goes through Html.fromHtml, so markup in the gift description is rendered as
        // HTML.
        giftDescView.setText(Html.fromHtml(intimacyInfo.toString()));


    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }



    /**
     * Builds the super popup with its two listeners on first use. On each call it sets the popup's
     * red packet group from targetId and, when given, its airdrop data. The tab is selected only
     * when the popup is not already showing. Callers pass tab 1 with the gift price as id for gift
     * 9999, and tab 0 with id 100 for an airdrop result.
     */
    public void dispatchAirdrop(int tab, int id,AirdropCallBean airdropCallBean){
        if(superPopup == null){
            superPopup = new SuperPopup(getContext());
            superPopup.setOnPopupClickListener(new SuperPopup.OnPopupClickListener() {
                @Override
                public void onRedPacketCreate(String restrict, String sex, int timeLimit, String name, int money, int num, String customName) {
                    // A red packet request carries the login user, the group and the popup's
                    // choices, and goes out with code 7; result 7 closes the popup.
                    if(presenter != null){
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
                    // An airdrop call goes out with code 5 and a second code of 15. Result 5
                    // closes the popup, and result 15 opens the pay dialog.
                    if(presenter != null){
                        JsonObject object = new JsonObject();
                        object.addProperty("sex",sex);
                        object.addProperty("realVerify",realVerify);
                        object.addProperty("timeLimit",timeLimit);
                        object.addProperty("type",type);
                        object.addProperty("batchId",batchId);
                        object.addProperty("groupId",targetId);
                        ((MainPresenter)presenter).airdropCall(5,15,object);
                    }
                }
            });
        }

        // The result of IdChecker.isSpecialRangeId for targetId is passed as the first argument.
        superPopup.configureRedPacketGroup(IdChecker.isSpecialRangeId(targetId), id, targetId);
        if(airdropCallBean != null){
            superPopup.setAirdropCallData(airdropCallBean);
        }
        if(!superPopup.isShowing()){
            superPopup.selectTab(tab);
        }
    }

    /**
     * Writes hasLoaded on a ChatC2CActivity host and does nothing on other hosts. The free gift
     * notice sets it true while it is shown and false when either button closes it.
     */
    public void setChatBlocked(boolean flag) {
        if (getActivity() != null && getActivity() instanceof ChatC2CActivity) {
            ((ChatC2CActivity) getActivity()).hasLoaded = flag;
        }
    }

    public void clearMembers() {
        // A null list is left alone.
        if (groupMembers == null) {
            return;
        }
        groupMembers.clear();
    }
    public int dataCode;
    /**
     * Same view as tipText, as bound in bindViews; updateRichLevel writes the level here.
     */
    public TextView goldText2;
    /**
     * The surface the MP4 preview plays on; a new one replaces it on every preview.
     */
    public SurfaceView animationView;
    /**
     * Twin of isDarkMode. The adapters, the theme, the close-on-send checks and the animation
     * events read this one, while the quantity popup reads isDarkMode.
     */
    @Autowired(name = "isDarkMode")
    public boolean darkMode;

    /**
     * Presenter results, keyed by the request code the call was made with. Most branches cast
     * object without a check, so each code must carry its own result type. Only branch 10 skips
     * null, the backpack branch skips a missing adapter, and the advert branch checks for a list.
     */
    @Override
    public void onResult(int type, Object object) {
        if (type == 0) {
            // Wallet result from loadWallet(0). The login service, goldBalance and the text all
            // take the wallet's gold, and the rich level strip is redrawn.
            WalletBean walletBean = (WalletBean) object;
            LoginUserService.getInstance().setGold(walletBean.getGolds());
            goldBalance = walletBean.getGolds();
            LoginUserService.getInstance().setGold(goldBalance);
            goldText.setText(String.valueOf(walletBean.getGolds()));
            updateRichLevel(walletBean.getTuhHaoInfo());
        } else if (type == 1) { // 刷新礼物
            // Gift list from loadGiftList(1, ...). It is cached per giftType before filtering, so
            // the cache keeps the full list and getGiftRecyclerView filters it again on the next
            // build.
            List dataEntities = (List) object;
            AppPrefs.saveGiftListByIndex(context, dataEntities, giftType);
            giftAdapter.setGifts(filterGifts(dataEntities));
            // Applies a preset gift id that was left unapplied because the list was empty when the
            // grid was built.
            scrollToSelectedGift();
        } else if (type == 10) {
            // Badge count from loadGiftCount(10, ...); an empty count leaves the badge as it was.
            if (object == null) {
                return;
            }
            GiftCount giftCount = (GiftCount) object;
            if (!TextUtils.isEmpty(giftCount.getCnt())) {
                giftAdapter.setBadgeCount(giftCount.getCnt());
            }
        } else if (type == 2) {
            // Seal list from loadSealList(2).
            List dataEntities = (List) object;
            sealAdapter.replaceItems(dataEntities);
        } else if (type == 3) {
            // Backpack list from backpack(3, ...). The adapter is null after onDestroyView, so a
            // late result is dropped.
            if (knapsackAdapter == null) {
                return;
            }
            List dataEntities = (List) object;
            knapsackAdapter.setGifts(dataEntities);
            // show the dot on the knapsack tab once it holds more items than last time
            int size = SpHelper.getIntWithDefault(getContext(), SpKeys.KNAPSACK_COUNT, 0);
            // Example: 2 items are stored, the flag is false and 3 items arrive, so the dot shows
            // and the flag is saved as true. While the flag is true this branch keeps the dot on
            // and never resets the flag.
            boolean showed = SpHelper.getBooleanWithDefault(getContext(), SpKeys.KNAPSACK_DOT_SHOWN, false);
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
            // The count is saved on every load, so the next comparison is against this load.
            SpHelper.putInt2(getContext(), SpKeys.KNAPSACK_COUNT, dataEntities.size());
            knapsackAdapter.setGifts(dataEntities);
        } else if (type == 12) {
            // Privilege gifts from loadPrivilegeGifts(12).
            List dataEntities = (List) object;
            privilegeAdapter.replaceGifts(dataEntities);
        } else if (type == 4) {
            // Airdrop data from loadAirdropGiftList(4, ...).
            onAirdropReceived((AirdropCallBean) object);
        } else if (type == 5) {
            if (superPopup != null) {
                if (superPopup.isShowing()) {
                    superPopup.dismiss();
                }
            }
        } else if (type == 6) {
            // Backpack send result. A selected item whose count reached 0 is removed and the info
            // strip hidden. In a group with dark mode the host activity closes, and then the
            // callback's onDismiss2 runs.
            if (knapsackAdapter.getSelectedGift() != null) {
                if (knapsackAdapter.getSelectedGift().getCount() == 0) {
                    if (actionLayout != null) {
                        actionLayout.setVisibility(View.GONE);
                    }
                    knapsackAdapter.removeSelectedGift();
                }
            }
            knapsackAdapter.notifyDataSetChanged();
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
            // Live seal price requested with code 8. An unparsable price counts as 0, and goldCost
            // takes it so result 9 can charge it.
            SealRealTimeInfoBean realTimeInfoBean = (SealRealTimeInfoBean) object;
            long price = 0L;
            try {
                price = Long.parseLong(realTimeInfoBean.getRealtimePrice());
            } catch (Exception ignored) {

            }
            goldCost = price;
            showSealDialog(realTimeInfoBean);
        } else if (type == 9) {
            goldBalance -= goldCost; // 钱包余额 减去 印章价格
            // Unlike the other send paths, the text here is not clamped at 0.
            goldText.setText(MessageFormat.format("{0}", goldBalance));
        } else if (type == 11) {
            // Special gift result for code 11: the same close and callback as the backpack result,
            // without the list update.
            if (giftType > 0) {
                if (darkMode && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
            if (giftListener != null) {
                giftListener.onDismiss2();
            }
        } else if (type == 13) {
            // Gift send result for code 13; only the dark mode group activity closes.
            if (giftType > 0) {
                if (darkMode && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        } else if (type == 14) {
            // 14 is the second code handed to sendSeal and 15 the one handed to airdropCall. They
            // open the pay dialog with 103 and 104 respectively.
            showPayDialog(103, "");
        } else if (type == 15) {
            showPayDialog(104, "");
        } else if (type == 20) {
            // Call room for the video call started with code 20 from the backpack use popup. The
            // room login uses the login user's id and nickname. On success the call page opens in
            // the waiting state, with "c2cChat" as its source when the room info names none.
            CallRoomInfo bean = (CallRoomInfo) object;
            LoginParams params = new LoginParams(bean.getRoomId(), bean.getRoomToken(), bean.getCallType(), bean.getCallMode(),
                    LoginUserService.getInstance().getId(), LoginUserService.getInstance().getNickname());
            LiveRoomManager.getInstance().loginRoom(params, bean.isAnswer(), new LoginListener2() {
                @Override
                public void loginFailed(int i, String s) {
                    showToast(s);
                }

                @Override
                @SuppressLint("WrongConstant")
                public void loginSuccess(String userId) {
                    LiveRoomManager.getInstance().setRoomInfo(userId, bean.getCallType(), bean.getCallMode(), "waiting", "", bean);
                    RouteNavigator.openC2cCallRoomSimple(getContext(), "waiting", TextUtils.isEmpty(bean.getFrom()) ? "c2cChat" : bean.getFrom(), bean);
                }
            });
        } else if (type == noneCode) {
            // Adverts for noneCode. A non-empty list is stored for onBannerClick and shown; an
            // empty list or any other object hides the banner.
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

    /**
     * Opens the seal dialog for the first selected receiver. Seal id "0" or type 1 opens the
     * custom text dialog; other seals open the plain dialog.
     */
    public final void showSealDialog(SealRealTimeInfoBean realTimeInfoBean) {
        GroupMember member = selectedMembers.get(0);

        if (realTimeInfoBean.getSealId().equals("0") || realTimeInfoBean.getType() == 1) {
            CustomSealDialog sealDialog = new CustomSealDialog(getContext(), realTimeInfoBean);
            sealDialog.setOnSealClick(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (presenter != null) {
                        // A custom seal needs text; empty text shows a toast and sends nothing.
                        if (!TextUtils.isEmpty(sealDialog.getCustomTextOrEmpty())) {
                            // A seal from the backpack carries a backpack id and is sent as
                            // backpack type 2, count 1, with code 6, and the dialog closes here. A
                            // seal from the seal page goes through sendSeal with code 9 and second
                            // code 14, and the dialog is handed over with it.
                            if (!TextUtils.isEmpty(realTimeInfoBean.getBackpackId())) {
                                presenter.sendKnapsackGift(6, knapsackAdapter.getSelectedGift(), giftType != 0, giftType != 0 ? targetId : "", selectedMembers.get(0).userId, 1, realTimeInfoBean.getBackpackId(), 2, sealDialog.getCustomTextOrEmpty());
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
                            presenter.sendKnapsackGift(6, knapsackAdapter.getSelectedGift(), giftType != 0, giftType != 0 ? targetId : "", selectedMembers.get(0).userId, 1, realTimeInfoBean.getBackpackId(), 2, "");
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

    /**
     * Used for gift 9999, with its price passed as type. It loads the airdrop list with code 4 and
     * a false flag (gift 8888 passes true), then opens the super popup on tab 1.
     */
    public final void refreshGiftData(int type) {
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
        // Sends the selected backpack item according to its backpack type. It runs from the send
        // button or from the free gift notice on the backpack page.
        KnapsackGiftItem item = knapsackAdapter.getSelectedGift();
        if (presenter != null) {
            if (item.getBackpackType() == 1) { // 背包礼物
                // Type 1 sends to all receivers at once, with their ids comma-joined, the current
                // quantity and code 6. Result 6 then removes an item that has run out.
                StringBuilder userIdBuffer = new StringBuilder();
                for (GroupMember member : selectedMembers) {
                    if (userIdBuffer.length() > 0) {
                        userIdBuffer.append(",");
                    }
                    userIdBuffer.append(member.userId);
                }
                if (presenter != null) {
                    ((MainPresenter) presenter).sendKnapsackGiftV2(6, item, giftType > 0, giftType != 0 ? targetId : "", userIdBuffer.toString(), giftCount, item.getBackpackId(), conversationId, extraInfo, fromType);
                }
            } else if (item.getBackpackType() == 2) { // 印章
                // A seal goes to one receiver only. Its live price loads with code 8, and result 8
                // opens the seal dialog.
                if (selectedMembers.size() > 1) {
                    showToast(getResString(R.string.seal_not_support_all));
                } else {
                    presenter.loadSealRealTimeInfo(8, item.getPrizeId(), selectedMembers.get(0).userId, giftCount, item.getBackpackId());
                }
            } else if (item.getBackpackType() == 3) { // 座驾
                // Type 3 likewise goes to one receiver only, and is sent directly with code 6.
                if (selectedMembers.size() > 1) {
                    showToast(getResString(R.string.car_not_support_all));
                } else {
                    presenter.sendKnapsackGift(6, item, giftType != 0, giftType != 0 ? targetId : "", selectedMembers.get(0).userId, giftCount, item.getBackpackId(), item.getBackpackType(), "");
                }
            } else if (item.getBackpackType() == 4 || item.getBackpackType() == 5) {
                // Types 4 and 5 open their URL instead of sending; other types do nothing.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    openUrl(item.getUrl());
                }
            }
        }
    }

    /**
     * Resets combo state before a new gift's first selection. The combo button's auto reset
     * follows comboEnabled, any running combo finishes, and queued reward animations are dropped.
     */
    public void releaseGiftViews() {

        if (comboButton != null) {
            comboButton.setAutoResetEnabled(comboEnabled);
        }
        ComboGiftHelper.getInstance().onFinish();
        if (rewardLayoutUtil != null) {
            rewardLayoutUtil.clearWaitingGifts();
        }
    }
    public TextView infoText;
    public RecyclerView recyclerView;
    public ConstraintLayout rootLayout;
    public TextView labelText;
    public int currentIndex;
    public PanelManager panelManager;
    /**
     * The gift grid, set by createRecyclerView; previews and the preset scroll look up item views
     * in it.
     */
    public RecyclerView currentRecyclerView;

    /**
     * Pending MP4 preview task. It is removed before another preview is posted and when the grid
     * starts dragging.
     */
    public Runnable collapseRunnable;


    @Override
    public void showProgress(boolean show) {
        super.showProgress(show);
    }
    /**
     * Index of the privilege page, 3 when all pages exist. With onlyGift it stays 0, which is the
     * gift page's index. The send paths test tab 0 first, so the gift page keeps its own handling.
     */
    public int privilegePageIndex;

    /**
     * Builds the pager with the gift page first and, unless onlyGift is set, the knapsack page
     * second and the privilege page after it. Tab titles are added in the same order as the pages,
     * so the two lists must stay aligned.
     */
    public final void setupViewPager() {

        // The page list and the title list are filled in step, because the tab layout pairs titles
        // with the pager's pages by position.
        List<String> tabTextList = new ArrayList<>();
        List<View> viewPagerList = new ArrayList<>();

        viewPagerList.add(getGiftRecyclerView());
        tabTextList.add(getResString(R.string.gift));

        if (!onlyGift) {
            viewPagerList.add(createKnapsackRecyclerView());
            tabTextList.add(getResString(R.string.knapsack));
            viewPagerList.add(createSealRecyclerView());
            tabTextList.add(getResString(R.string.seal));
            // Taken before the privilege page is added, so it equals that page's position, 3.
            privilegePageIndex = viewPagerList.size();
            viewPagerList.add(createPrivilegeRecyclerView());
            tabTextList.add(getResString(R.string.privilege));
        }

        GiftPagerAdapter pagerAdapter = new GiftPagerAdapter(viewPagerList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabTextList.toArray(new String[0]));

        // 页面切换时同步面板控件的显示状态
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Every page change hides the empty text.
                if(GiftInputV2Fragment.getEmptyLayout(GiftInputV2Fragment.this) != null){
                    GiftInputV2Fragment.getEmptyLayout(GiftInputV2Fragment.this).setVisibility(View.GONE);;
                }

                // Page 2 holds the seals, which are sent from their own dialog, so the send panel
                // is hidden there.
                if(position == 2){
                    GiftInputV2Fragment.getInputPanel(GiftInputV2Fragment.this).setVisibility(View.GONE);
                }else{
                    if(!hideSendGift){
                        GiftInputV2Fragment.getInputPanel(GiftInputV2Fragment.this).setVisibility(View.VISIBLE);
                    }else{
                        GiftInputV2Fragment.getInputPanel(GiftInputV2Fragment.this).setVisibility(View.GONE);
                    }
                }

                // Entering the backpack page clears its selection, restarts the combo countdown
                // and reloads the backpack with code 3.
                if(position == 1){
                    if(GiftInputV2Fragment.getKnapsackAdapter(GiftInputV2Fragment.this) != null){
                        GiftInputV2Fragment.getKnapsackAdapter(GiftInputV2Fragment.this).clearSelection();

                        GiftInputV2Fragment.startCountdownFor(GiftInputV2Fragment.this);
                        if(GiftInputV2Fragment.getPresenterK(GiftInputV2Fragment.this) != null){
                            ((MainPresenter) GiftInputV2Fragment.getPresenterR(GiftInputV2Fragment.this))
                                    .backpack(3, giftType == 0 ? "c2c" : "group");
                        }

                    }
                }
                // Every branch below sets the countdown text to GONE, so a page change always
                // hides it.
                if(position == 0 || position == 1){
                    GiftItem giftItem = GiftInputV2Fragment.currentGiftFor(GiftInputV2Fragment.this);


                    if(!hideSendGift && giftItem != null && giftItem.getGiftType()!= 2){
                        if(AppPrefs.getHeadlinesState(requireActivity()) == 3
                                ||  TextUtils.equals(giftItem.getId(), "5555") || TextUtils.equals(giftItem.getId(), "5556")){
                            GiftInputV2Fragment.getCountdownText(GiftInputV2Fragment.this).setVisibility(View.GONE);
                        }else{
                            GiftInputV2Fragment.getCountdownText(GiftInputV2Fragment.this).setVisibility(View.GONE);
                        }

                    }else {
                        GiftInputV2Fragment.getCountdownText(GiftInputV2Fragment.this).setVisibility(View.GONE);
                    }
                }else{
                    GiftInputV2Fragment.getCountdownText(GiftInputV2Fragment.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // action 为 1 时定位到第三页，否则显示第一页
        viewPager.setCurrentItem(action == 1 ? 2 : 0);
    }

    /**
     * 创建礼物列表（每行 4 个），开始拖动时通知面板
     */
    public final RecyclerView createRecyclerView(RecyclerView.Adapter adapter) {
        // Used only for the gift grid, which it records in currentRecyclerView.
        RecyclerView view = new RecyclerView(context);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((SimpleItemAnimator) view.getItemAnimator()).setSupportsChangeAnimations(false);
        // The cast above needs the default animator still attached, so the animator is removed
        // only afterwards; with these two steps swapped there would be nothing to cast.
        view.setItemAnimator(null);
        view.setAdapter(adapter);
        view.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        currentRecyclerView = view;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag stops any MP4 preview through collapseInputPanel.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    GiftInputV2Fragment.this.collapseInputPanel();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        return view;
    }


    /**
     * Sets the panel height and the receiver placeholder. One-to-one chats get 347 dp with no
     * receiver row. In a group with sends shown, the row and divider appear and the height is 409
     * dp, or 452 dp when expanded; with sends hidden it is 347 or 390 dp. So the receiver row adds
     * 62 dp and expanding adds 43 dp.
     */
    public final void updateLayoutHeight() {
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

        if(giftType == 0){
            bottomBar.setVisibility(View.GONE);
            comboDivider.setVisibility(View.GONE);
            layoutParams.height = DensityUtil.dp2px(getContext(), 347);;

        }else {
            if(!hideSendGift){
                bottomBar.setVisibility(View.VISIBLE);
                comboDivider.setVisibility(View.VISIBLE);
                if(hasMore){
                    layoutParams.height = DensityUtil.dp2px(getContext(), 452);
                }else {
                    layoutParams.height = DensityUtil.dp2px(getContext(), 409);
                }

            }else {
                bottomBar.setVisibility(View.GONE);
                comboDivider.setVisibility(View.GONE);
                if(hasMore){
                    layoutParams.height = DensityUtil.dp2px(getContext(), 390);
                }else {
                    layoutParams.height = DensityUtil.dp2px(getContext(), 347);
                }

            }
        }
        // emptyView is the inflated root view, so this sizes the whole panel.
        this.emptyView.setLayoutParams(layoutParams);


        // The placeholder is reset to the add-receiver text and a centred icon, which stay until a
        // member is picked.
        emptyHint.setText(R.string.gift_receiver);
        avatarImage.setScaleType(ImageView.ScaleType.CENTER);
        avatarImage.setImageResource(R.drawable.ic_gift_add_receiver);
    }

    public String giftName;

    /**
     * Message data for the privilege page's selected gift and one receiver; with no selection it
     * shows a toast and returns null. It is marked with the source "privilege" and privilege 1.
     * The group id is targetId only in a group, and combo is true once the combo count is above 0.
     */
    public CustomMsgGiftData buildPrivilegeGiftData(GroupMember groupMember){
        GiftItem gift = privilegeAdapter.getSelectedItem();
        if (gift == null) {
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u9700\u8981\u8d60\u9001\u7684\u793c\u7269");
            return null;
        }
        return CustomMsgGiftData.Builder.builder()
                .url(gift.getImg())
                .gold(gift.getPrice())
                .giftId(gift.getId())
                .giftName(gift.getTitle())
                .nums(String.valueOf(giftCount))
                .giveUserId(groupMember.userId)
                .giveName(groupMember.userNickname)
                .giveUserImg(groupMember.userAvatar)
                .GroupId(giftType == 0? "" : targetId)
                .combo(ComboGiftHelper.getInstance().getComboCount()>0)
                .comboCount(ComboGiftHelper.getInstance().getComboCount())
                .fromAccount(LoginUserService.getInstance().getId())
                .fromName(LoginUserService.getInstance().getNickname())
                .from("privilege")
                .giftSvgaUrl(gift.getSvgaUrl())
                .giftPlayNum(gift.getNum())
                .privilege(1)
                .build();
    }
    /**
     * Same message data for the gift page's selection, adding level, gift type and interface URL
     * and leaving out the privilege marks. It reads the selection without a null check, so callers
     * need a gift selected.
     */
    public CustomMsgGiftData buildGiftData(GroupMember groupMember) {

        GiftItem gift = giftAdapter.getSelectedGift();
        return CustomMsgGiftData.Builder.builder()
                .url(gift.getImg())
                .giftId(gift.getId())
                .level(gift.getLeve())
                .gold(gift.getPrice())
                .giftName(gift.getTitle())
                .nums(String.valueOf(giftCount))
                .giveUserId(groupMember.userId)
                .giveName(groupMember.userNickname)
                .giveUserImg(groupMember.userAvatar)
                .GroupId(giftType == 0? "" : targetId)
                .combo(ComboGiftHelper.getInstance().getComboCount()>0)
                .comboCount(ComboGiftHelper.getInstance().getComboCount())
                .fromAccount(LoginUserService.getInstance().getId())
                .fromName(LoginUserService.getInstance().getNickname())
                .giftSvgaUrl(gift.getSvgaUrl())
                .giftPlayNum(gift.getNum())
                .giftType(gift.getGiftType())
                .interfaceUrl(gift.getUrl())
                .build();
    }

    /**
     * Member picker for type 3 chats, anchored under the clicked view. It lists the loaded group
     * members; picking one replaces the whole selection with that member and shows their nickname
     * and an 8 dp rounded avatar.
     */
    public final void onOverlayClick(View view) {
        if (!getActivity().isFinishing() && !getActivity().isDestroyed()){
            GroupMembersPopup popup = new GroupMembersPopup(getActivity(), groupMembers);
            popup.setMemberListener(new GroupMembersPopup.OnMemberActionListener() {
                @Override
                public void onMemberClick(GroupMember member) {
                    popup.dismiss();
                    selectedMembers.clear();
                    selectedMembers.add(member);
                    GiftInputV2Fragment.getNoteText(GiftInputV2Fragment.this).setText(member.userNickname);
                    GiftInputV2Fragment.getCoverImage(GiftInputV2Fragment.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtil.loadRoundImage(member.userAvatar, GiftInputV2Fragment.getCoverImage(GiftInputV2Fragment.this), DensityUtil.dp2px(getContext(), 8));
                }

                @Override
                public void onLoadMore(GroupMembersPopup.GroupMembersAdapter adapter) {

                }
            });
            popup.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 根据当前 Tab 返回所选或点击的礼物
     */

    public final GiftItem getSelectedGift(boolean isSelect) {
        // Only the gift page has a selection here: isSelect picks the selected gift, otherwise the
        // last clicked one. Any other tab, or a missing tab layout or adapter, gives null.
        if (tabLayout == null) return null;
        if (tabLayout.getCurrentTab() == 0 && giftAdapter != null) {
            GiftItem gift = isSelect ? giftAdapter.getSelectedGift() : giftAdapter.getClickedGift();
            if (gift != null) return gift;
        }
        return null;
    }

    /**
     * 设置展开状态，并同步面板高度与控件显示状态
     */
    public void setFullScreen(boolean fullScreen){
        // Stores the flag first so later layout code sees it, then applies the same heights as
        // updateLayoutHeight and shows the gold pig layout only when expanded. While rootLayout is
        // null, only the flag is stored.
        this.hasMore = fullScreen;
        if(rootLayout != null){
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            if(giftType == 0){
                bottomBar.setVisibility(View.GONE);
                comboDivider.setVisibility(View.GONE);
                layoutParams.height = DensityUtil.dp2px(getContext(), 347);
                emptyView.setLayoutParams(layoutParams);
            }else {
                if(!hideSendGift){
                    bottomBar.setVisibility(View.VISIBLE);
                    comboDivider.setVisibility(View.VISIBLE);
                    if(hasMore){
                        layoutParams.height = DensityUtil.dp2px(getContext(), 452);
                    }else {
                        layoutParams.height = DensityUtil.dp2px(getContext(), 409);
                    }

                }else {
                    bottomBar.setVisibility(View.GONE);
                    comboDivider.setVisibility(View.GONE);
                    if(hasMore){
                        layoutParams.height = DensityUtil.dp2px(getContext(), 390);
                    }else {
                        layoutParams.height = DensityUtil.dp2px(getContext(), 347);
                    }

                }

            }
            if(hasMore){
                contentLayout.setVisibility(View.VISIBLE);
            }else {
                contentLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 根据金币余额校验本次送礼是否可用
     */
    public final boolean checkGiftBalance(String price, int goldNum, int num, int dataCode) {
        // Cost is price × goldNum × num; for example "30" × 10 pieces × 3 receivers = 900. An
        // unparsable price opens the pay dialog with the given code and no entrance text, and
        // fails the check.
        long parseLong;
        try {
            parseLong = Long.parseLong(price) * goldNum * num;
        } catch (Exception e) {
            showPayDialog(dataCode, "");
            return false;
        }

        // goldCost is stored before the comparison, so it holds this cost even when the check
        // fails.
        goldCost = parseLong;

        // An equal balance passes, so 900 gold covers a cost of 900. A shortfall opens the pay
        // dialog with an entrance text.
        if (goldBalance < parseLong){
            showPayDialog(dataCode, "\u9001\u793c\u5f39\u7a97");
            return false;
        }else {
            return true;
        }
    }

    public ProgressBar loadingProgress;
    public int remainedCode;
    public int requestVapCode;
    public int requestSvgaCode;
    public int requestPriceCode;
    public int requestComboCode;
    public int requestBalanceCode;
    public int requestPrivateCode;
    public int requestRetryCode;
    public int requestGroupCode;
    public int requestTargetCode;
    public int currentPage;

    public final RecyclerView getGiftRecyclerView() {
        // Builds the gift adapter and its two click handlers, fills it from the cached list and
        // wraps it in the gift grid.
        giftAdapter = new GiftRecyclerAdapter(darkMode);
        giftAdapter.setOnItemClickListener(new GiftRecyclerAdapter.OnGiftClickListener() {
            @Override
            public void onGiftSelected(GiftItem gift) {
                // A tap first checks one piece for one receiver, which sets goldCost to the unit
                // price. isGiftAffordable then handles special ids and first or repeat selection;
                // on a repeat tap it checks again with the current quantity.
                if (!checkGiftCostFor(GiftInputV2Fragment.this, gift.getPrice(), 1, 1, 106)) return;
                if (isGiftAffordableFor(GiftInputV2Fragment.this, gift)) {
                    // 检查是否有接受人
                    if (selectedMembers == null || selectedMembers.size() == 0) {
                        showToast(getResString(R.string.tips_select_give_some_one));
                        return;
                    }
                    // In a group, a selection that covers the whole member list sends nothing
                    // here; the selection is reset instead.
                    if (giftType > 0 && selectedMembers.size() >= groupMembers.size()) {
                        resetSelectionFor(GiftInputV2Fragment.this);
                        return;
                    }
                    // The balance drops by the goldCost the checks above left, and the text shows
                    // it clamped at 0.
                    decreaseRemainingMs(GiftInputV2Fragment.this, getElapsedMs(GiftInputV2Fragment.this));
                    getGoldNumView(GiftInputV2Fragment.this).setText(MessageFormat.format("{0}",
                            getRemainingMs(GiftInputV2Fragment.this) >= 0 ? getRemainingMs(GiftInputV2Fragment.this) : 0L));
                    // With combo on and one receiver, the first tap commits the selection and
                    // shows the combo view, and each later tap on the committed gift adds one to
                    // the combo.
                    if (comboEnabled && selectedMembers.size() == 1) {
                        getComboButton(GiftInputV2Fragment.this).setAutoResetEnabled(comboEnabled);
                        if (!getGiftAdapter(GiftInputV2Fragment.this).isCommitted()) {
                            getGiftAdapter(GiftInputV2Fragment.this).commitSelection();
                            CustomMsgGiftData data = buildGiftData(selectedMembers.get(0));
                            ComboGiftHelper.getInstance().setComboGiftData(data);
                            ComboGiftHelper.getInstance().onShowComboView();
                        } else {
                            CustomMsgGiftData data = buildGiftData(selectedMembers.get(0));
                            ComboGiftHelper.getInstance().setComboGiftData(data);
                            ComboGiftHelper.getInstance().incrementCombo();
                            ComboGiftHelper.getInstance().onCombo();
                        }
                    } else {
                        getGiftAdapter(GiftInputV2Fragment.this).commitSelection();
                        getComboButton(GiftInputV2Fragment.this).setAutoResetEnabled(comboEnabled);
                    }
                    // Black box gifts are handed to the presenter, not shown locally
                    if (TextUtils.equals(gift.getId(), "5555") || TextUtils.equals(gift.getId(), "5556")) {
                        if (giftType > 0 && selectedMembers.size() >= groupMembers.size()) {
                            showToast(getResString(R.string.black_box_not_support_all));
                            return;
                        }
                        // Ids 5555 and 5556 refuse a whole-group selection, play each receiver's
                        // message locally and pass 1 or 2 to the presenter with code 11.
                        List<String> categoryNameList = new ArrayList<>();
                        for (GroupMember member : selectedMembers) {
                            categoryNameList.add(member.userId);
                            CustomMsgGiftData data = buildGiftData(member);
                            sendCustomGiftMessage(data);
                        }
                        if (obtainPresenter(GiftInputV2Fragment.this) != null) {
                            ((MainPresenter) currentPresenter(GiftInputV2Fragment.this)).giveBlackBox(11,
                                    TextUtils.equals(gift.getId(), "5555") ? 1 : 2, giftType > 0 ? targetId : "",
                                    categoryNameList, getSendCount(GiftInputV2Fragment.this));
                        }
                        return;
                    }


                    // Gift type 2 plays each message locally, adds one reward entry and sends
                    // through the presenter with code 13.
                    if (gift.getGiftType() == 2) {
                        StringBuilder sb = new StringBuilder();
                        for (GroupMember member : selectedMembers) {
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(member.userId);
                            CustomMsgGiftData data = buildGiftData(member);
                            sendCustomGiftMessage(data);
                        }
                        if (fetchPresenter(GiftInputV2Fragment.this) != null) {
                            ComboGiftHelper.getInstance().onShowComboView();
                            sendGiftItemFor(GiftInputV2Fragment.this, gift, getSendCount(GiftInputV2Fragment.this));
                            ((MainPresenter) presenterOf(GiftInputV2Fragment.this)).sendGift(13, gift.getUrl(),
                                    giftType > 0 ? targetId : "", sb.toString(),
                                    getSendCount(GiftInputV2Fragment.this) + "", gift.getId(), conversationId,
                                    fromType, extraInfo);
                        }
                        return;
                    }

                    // Other gifts add one reward entry per receiver and play each message locally
                    // through sendCustomGiftMessage, with no presenter call.
                    for (GroupMember member : selectedMembers) {
                        CustomMsgGiftData data = buildGiftData(member);
                        if (getRewardLayout(GiftInputV2Fragment.this) != null) {
                            SendGiftBean dataBean = new SendGiftBean(data.from_account, data.gift_id,
                                    data.from_name, data.giftName, data.url, 5000L);
                            dataBean.setTheSendGiftSize(data.getTheSendGiftSize());
                            getRewardLayout(GiftInputV2Fragment.this).addGift(dataBean);
                        }
                        sendCustomGiftMessage(data);
                    }
                }
            }


            @Override
            public void onGiftClick(GiftItem gift, int position) {
                // A tap fills the info strip only when isGiftAffordable lets the gift through,
                // while the preview below runs for any gift with a preview URL.
                boolean buyYet = false;
                buyYet = isGiftAffordableFor(GiftInputV2Fragment.this, gift);
                if (gift != null && buyYet) {
                    playGiftAnimationFor(GiftInputV2Fragment.this, gift.getTitle(), gift.getGiftDesc(),
                            getSendCount(GiftInputV2Fragment.this), gift.getIntimacyVal(), gift.getIntimacyReta());
                }

                // A preview switch value of 0 turns all previews off.
                if (AppPrefs.getGiftPreviewSwitch(requireContext()) == 0) {
                    return;
                }
                if (TextUtils.isEmpty(gift.getSvgaUrl())) {
                    return;
                }
                // A preview already queued is dropped, so only the latest tap plays.
                if (collapseRunnable != null) {
                    ThreadUtils.INSTANCE.removeCallbacks(collapseRunnable);
                    collapseRunnable = null;
                }
                // MP4 previews play through VAP on a surface, others through SVGA
                if (StringUtils.isMp4(gift.getSvgaUrl())) {
                    // The task runs after 200 ms and is kept in collapseRunnable, so a drag or
                    // another tap can cancel it.
                    ThreadUtils.INSTANCE.runOnUiThread((collapseRunnable = new Runnable() {
                        @Override
                        public void run() {
                            View view = getListRecycler(GiftInputV2Fragment.this).getLayoutManager()
                                    .findViewByPosition(position);
                            // The item may have scrolled out of view by then, in which case
                            // nothing plays.
                            if (view == null) return;
                            RecyclerView.ViewHolder viewHolder = getListRecycler(GiftInputV2Fragment.this)
                                    .getChildViewHolder(view);
                            if (viewHolder instanceof GiftRecyclerAdapter.ViewHolder) {
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewImage.setVisibility(View.GONE);
                                if (getVapUtil(GiftInputV2Fragment.this) != null) {
                                    // The previous player is unhooked from the lifecycle, cleared
                                    // and destroyed before a new one is made, so only one player
                                    // holds a surface at a time.
                                    getLifecycle().removeObserver(getVapUtil(GiftInputV2Fragment.this));
                                    getVapUtil(GiftInputV2Fragment.this).clear();
                                    getVapUtil(GiftInputV2Fragment.this).onDestory();
                                    setVapUtil(GiftInputV2Fragment.this, null);
                                }
                                // The old surface is taken out of whichever item holds it.
                                if (animationView != null && animationView.getParent() != null) {
                                    ((ViewGroup) animationView.getParent()).removeAllViews();
                                }
                                setVapUtil(GiftInputV2Fragment.this, new VapUtilRv());
                                animationView = new SurfaceView(getContext());
                                FrameLayout.LayoutParams surfaceParams = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                animationView.setLayoutParams(surfaceParams);

                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).surfaceContainer.removeAllViews();
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).surfaceContainer.addView(animationView);

                                // The new player plays on a new surface in this item, and adding
                                // it as a lifecycle observer ties it to the fragment's lifecycle.
                                getVapUtil(GiftInputV2Fragment.this).init(animationView, getContext());
                                getLifecycle().addObserver(getVapUtil(GiftInputV2Fragment.this));
                                getVapUtil(GiftInputV2Fragment.this).setPlayListener(new VapUtilRv.PlayListener() {
                                    @Override
                                    public void beginPlay() {
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewImage.setVisibility(View.GONE);
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).surfaceContainer.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void error(@NonNull String path) {
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).surfaceContainer.setVisibility(View.GONE);
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewImage.setVisibility(View.VISIBLE);
                                    }
                                });
                                // The file name is derived from the URL by the player helper, and
                                // the URL itself is the source.
                                getVapUtil(GiftInputV2Fragment.this).putAnim(new VapVideoInfo(
                                        getVapUtil(GiftInputV2Fragment.this).urlGetFileName(gift.getSvgaUrl()),
                                        null, gift.getSvgaUrl(), 1, 1));
                            }
                        }
                    }), 200L);
                } else {
                    // Other previews are decoded as SVGA, play one loop on the item and restore
                    // the static image when finished. A failed decode leaves the item unchanged.
                    SvgaParserUtils.getInstance().decodeFromUrl(gift.getSvgaUrl(), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity f) {
                            View view = getListRecycler(GiftInputV2Fragment.this).getLayoutManager()
                                    .findViewByPosition(position);
                            if (view == null) return;
                            RecyclerView.ViewHolder viewHolder = getListRecycler(GiftInputV2Fragment.this)
                                    .getChildViewHolder(view);
                            if (viewHolder instanceof GiftRecyclerAdapter.ViewHolder) {
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewImage.setVisibility(View.GONE);
                                SvgaDrawable drawable = new SvgaDrawable(f);
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.setLoops(1);
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.setVisibility(View.VISIBLE);
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.setImageDrawable(drawable);
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.startAnimation();
                                ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.setCallback(new SvgaCallback() {
                                    @Override
                                    public void onFinished() {
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.setVisibility(View.GONE);
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewImage.setVisibility(View.VISIBLE);
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.stopAnimation();
                                        ((GiftRecyclerAdapter.ViewHolder) viewHolder).previewSvga.clear();
                                    }

                                    @Override
                                    public void onRepeat() {
                                    }

                                    @Override
                                    public void onPause() {
                                    }

                                    @Override
                                    public void onStep(int frame, double percentage) {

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

        // The grid starts from the cached list filtered for this chat, and a preset gift id is
        // scrolled into view.
        List<GiftItem> datas = filterGifts(AppPrefs.getGiftList(context, giftType));
        giftAdapter.setGifts(datas);
        scrollToSelectedGift();

        return createRecyclerView(giftAdapter);
    }
    public TextView countText2;
    public RecyclerView knapsackRecyclerView;
    /**
     * Twin of paramGiftId; scrollToSelectedGift reads this one and clears it once applied.
     */
    @Autowired(name = "param_gift_id")
    public String giftId;

    public final void sendGift() {
        // Sends the gift page's selection to all receivers; with no selection it does nothing. The
        // balance drops by goldCost before any receiver is looked at.
        GiftItem giftItem = giftAdapter.getSelectedGift();
        if (null == giftItem) {
            return;
        }

        goldBalance -= goldCost;
        goldText.setText(MessageFormat.format("{0}", goldBalance < 0 ? 0L : goldBalance));

        if (TextUtils.equals(giftItem.getId(), "5555") || TextUtils.equals(giftItem.getId(), "5556")) {

            List<String> userIds = new ArrayList<>();
            for (GroupMember member : selectedMembers) {
                // A gift that may not be sent to oneself stops at the first receiver who is the
                // login user. Receivers earlier in the list have already had their message played
                // by then.
                if (!giftItem.isSendSelf() && LoginUserService.getInstance().isSelf(member.userId)) {
                    showToast(getResString(R.string.tips_can_not_give_self));
                    return;
                }
                userIds.add(member.userId);

                CustomMsgGiftData giftData = buildGiftData(member);
                sendCustomGiftMessage(giftData);

            }

            // Ids 5555 and 5556 go to the presenter with code 11, with 1 or 2 as their type.
            if (null != presenter) {
                presenter.giveBlackBox(11,
                        TextUtils.equals(giftItem.getId(), "5555") ? 1 : 2
                        , giftType > 0 ? targetId : "", userIds, giftCount);
            }
        } else {
            // Gift type 2 plays each message locally, then adds one reward entry and sends through
            // the presenter with code 13 and the comma-joined ids.
            if (giftItem.getGiftType() == 2) {
                StringBuilder sb = new StringBuilder();
                for (GroupMember member : selectedMembers) {
                    if (!giftItem.isSendSelf() && LoginUserService.getInstance().isSelf(member.userId)) {
                        showToast(getResString(R.string.tips_can_not_give_self));
                        return;
                    }
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(member.userId);

                    CustomMsgGiftData giftData = buildGiftData(member);
                    sendCustomGiftMessage(giftData);
                }

                if (null != presenter) {
                    ComboGiftHelper.getInstance().onShowComboView();

                    notifyRewardLayout(giftItem, giftCount);
                    presenter.sendGift(13, giftItem.getUrl(), giftType > 0 ? targetId : "", sb.toString(),
                            String.valueOf(giftCount), giftItem.getId(), conversationId, fromType, extraInfo);
                }
            } else {

                for (GroupMember member : selectedMembers) {
                    if (!giftItem.isSendSelf() && LoginUserService.getInstance().isSelf(member.userId)) {
                        showToast(getResString(R.string.tips_can_not_give_self));
                        return;
                    }
                    CustomMsgGiftData giftData = buildGiftData(member);
                    // Other gifts carry conversationId and extraInfo in the message and add
                    // goldCost to the login user's running send sum once per receiver. Each one
                    // also adds a reward entry, shows the combo view and is sent through the chat
                    // or the IM SDK.
                    giftData.videoShowId = conversationId;
                    giftData.videoCover = extraInfo;

                    LoginUserService.getInstance().setSendGiftSum(LoginUserService.getInstance().getSendGiftSum() + goldCost);

                    if (rewardLayoutUtil != null) {
                        SendGiftBean copyOfData = new SendGiftBean(giftData.from_account, giftData.gift_id,
                                giftData.from_name, giftData.giftName, giftData.url, 5000L);
                        copyOfData.setTheSendGiftSize(giftData.getTheSendGiftSize());
                        rewardLayoutUtil.addGift(copyOfData);
                    }

                    ComboGiftHelper.getInstance().onShowComboView();

                    sendCustomGiftMessage2(giftData);
                }
            }

        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in emptyView, which updateLayoutHeight and setFullScreen
        // resize.
        emptyView = inflater.inflate(R.layout.fragment_gift_panel_v2, container, false);
        bindViews(emptyView);
        return emptyView;
    }

    public final long calculateGiftPrice(boolean isSelected, int gitCount, int count) {

        // Total cost of the gift page's selected or clicked gift, price × gitCount × count; for
        // example 50 × 10 × 2 = 1000. It returns 0 off the gift page, with no adapter or gift, or
        // with an unparsable price.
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

    public final void notifyRewardLayout(GiftItem giftItem, int count) {

        // Adds one reward entry for the whole send, from the login user with count as its size;
        // nothing happens without a reward layout.
        if (rewardLayoutUtil != null) {
            SendGiftBean sendGiftBean = new SendGiftBean(LoginUserService.getInstance().getId(),
                    giftItem.getId(), LoginUserService.getInstance().getNickname(),
                    giftItem.getTitle(), giftItem.getImg(), 5000L);
            sendGiftBean.setTheSendGiftSize(count);
            rewardLayoutUtil.addGift(sendGiftBean);

        }
    }

    public final void showSendToAllDialog() {
        // Confirms a send to every selected receiver. The cost shown is price × quantity ×
        // selected receivers, with an unparsable price counting as 0, while the message names the
        // group's member count.
        String price = giftAdapter.getSelectedGift().getPrice();

        long priceLong;
        try {
            priceLong = Long.parseLong(price);
        } catch (Exception e) {
            e.printStackTrace();
            priceLong = 0L;
        }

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
        morePersonPopup.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                morePersonPopup.dismiss();
                // Confirming sends each receiver's message through sendCustomGiftMessage2. It also
                // hands combo data to ComboGiftHelper when combo is on and one receiver is
                // selected.
                for (GroupMember member : selectedMembers) {
                    CustomMsgGiftData giftData = buildGiftData(member);
                    sendCustomGiftMessage2(giftData);
                }
                if (comboEnabled && selectedMembers.size() == 1) {
                    CustomMsgGiftData giftData = buildGiftData(selectedMembers.get(0));
                    ComboGiftHelper.getInstance().setComboGiftData(giftData);
                    ComboGiftHelper.getInstance().onShowComboView();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        morePersonPopup.showPopupWindow();
    }

    /** The soft input of the chat went away: the super gift popup goes with it. */
    public void hideGiftInput() {
        if (superPopup != null && superPopup.isShowing()) {
            superPopup.dismiss();
        }
    }

    public void setRewardLayoutUtil(RewardLayoutUtil rewardLayoutUtil) {
        this.rewardLayoutUtil = rewardLayoutUtil;
    }

    public final void showPayDialog(int type, String content) {
        // The dialog is reused until it is released, so content applies only when a new one is
        // built; a reused dialog keeps its earlier entrance text.
        YiQiBaseDialogFragment<?> fragment = dialogFragment;
        if (fragment == null || fragment.isReleased()) {
            dialogFragment = RouteNavigator.getFastPayDialogWithEntrance(getContext(), content);
        }
        // A dialog that is already added is dismissed before being shown again.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        // Male users in a C2C chat get a "recharge" post on this tag while the dialog is up, and
        // the dismiss listener posts an empty string on the same tag.
        if (AppManager.getInstance().getTopActivity() instanceof ChatC2CActivity
                && LoginUserService.getInstance().isMale()) {
            EventBus.getDefault().post("recharge", "event_rechargeing");
        }
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            // An old dialog under the same tag is removed first. The commit allows state loss, so
            // it also goes through after the host has saved its state.
            Fragment oldDialog = supportFragmentManager.findFragmentByTag("payDialog");
            if (oldDialog != null) {
                supportFragmentManager.beginTransaction().remove(oldDialog).commitAllowingStateLoss();
            }
            // One chosen member shows that member's avatar, otherwise the face_url argument
            String otherAvatar = selectedMembers != null && selectedMembers.size() != 0
                    ? selectedMembers.size() == 1 ? selectedMembers.get(0).userAvatar : faceUrl
                    : faceUrl;
            // The dialog gets page source 100 and the avatar chosen above.
            Intent intent = new Intent().putExtra("pageFrom", 100).putExtra("other_avatar", otherAvatar);
            dialogFragment.setIntentData(intent);
            dialogFragment.show(supportFragmentManager, "payDialog");
            dialogFragment.setDismissListener(() -> {
                if (AppManager.getInstance().getTopActivity() instanceof ChatC2CActivity) {
                    EventBus.getDefault().post("", "event_rechargeing");
                }
            });
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with the app component and this fragment as the message
        // module, then injects the fragment.
        DaggerMessageComponent2.builder().appComponent(appComponent).messageModule(this).build().injectGiftInput(this);
    }

    // Leaves out gifts 9999 and 8888 when the type is 0, and gift 6667 when the type is above 0
    // or the target passes IdChecker.check
    public final List<GiftItem> filterGifts(List<GiftItem> list) {
        // Keeps a gift when (giftType is not 0, or its id is neither 9999 nor 8888) and (giftType
        // is at most 0 with a target that is not official, or its id is not 6667). Traced: in a
        // one-to-one chat with an ordinary target, 9999 and 8888 drop and 6667 stays; with an
        // official target, 6667 drops too. In a group, 9999 and 8888 stay and 6667 drops. A null
        // list gives an empty one.
        List<GiftItem> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (int i = 0; i < list.size(); i++) {
            if ((giftType != 0
                    || !TextUtils.equals(list.get(i).getId(), "9999") && !TextUtils.equals(list.get(i).getId(), "8888"))
                    && (giftType <= 0 && !IdChecker.isOfficialId(targetId)
                    || !TextUtils.equals(list.get(i).getId(), "6667"))) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    public void sendCustomGiftMessage(CustomMsgGiftData giftData) {

        // Plays a gift message locally only; nothing goes over IM here. The text reads "[name]xN",
        // for example "[Rose]x10", and the inner custom code differs between one-to-one and group
        // chats.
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

        // With a chat layout, the SVGA plays there. Otherwise the open chat manager gets the
        // message only when the chat it shows is targetId.
        if (null != getChatLayout()) {

            getChatLayout().playSVGA(msgInfo);
        } else if (giftType == 0) {

            if (ChatMessageManager.getInstance().safetyCall() && ChatMessageManager.getInstance().getCurrentChatInfo().getId().equals(targetId)) {

                ChatMessageManager.getInstance().handleCustomMsg(msgInfo);
            }
        } else if (giftType > 0) {

            if (GroupChatManager.getInstance().safetyCall() && GroupChatManager.getInstance().getCurrentChatInfo().getId().equals(targetId)) {

                GroupChatManager.getInstance().handleCustomMsg(msgInfo);
            }
        }

        // In dark mode the gift data is also posted as JSON on "show_gift_anim".
        if (darkMode && getActivity() != null && !getActivity().isFinishing()) {

            LogUtil.d("GiftInputV2Fragment", "===========EventBus发送礼物方");
            EventBus.getDefault().post(new Gson().toJson(giftData), "show_gift_anim");

        }

        // The callback hears about every locally played message.
        if (giftListener != null) {

            giftListener.onGiftSent(giftData);
        }
    }

    /**
     * Builds a four-column vertical grid. The knapsack list is also stored in knapsackRecyclerView.
     */
    public final RecyclerView buildRecyclerView(RecyclerView.Adapter adapter) {

        // Same grid settings as createRecyclerView, without the drag listener.
        RecyclerView recyclerView = new RecyclerView(context);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();

        animator.setSupportsChangeAnimations(false);

        recyclerView.setItemAnimator(null);

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));

        // Compared by identity, so only the backpack adapter's grid is kept for playGiftSvga.
        if (adapter == knapsackAdapter) {
            knapsackRecyclerView = recyclerView;
        }

        return recyclerView;

    }

    public final void setGiftCount(int count) {

        // The combo button's count and giftCount are written together, so the shown count matches
        // what the next cost check multiplies by.
        comboButton.setCount(count);

        giftCount = count;
    }

    /**
     * The seals (the list comes as type 2). A seal is not sent from the send panel: tapping one
     * asks its live price for the receiver (type 8), which opens its dialog.
     */
    public final RecyclerView createSealRecyclerView() {
        sealAdapter = new SealRecyclerAdapter();
        sealAdapter.items = new ArrayList<>();
        sealAdapter.setOnItemClickListener(item -> {
            // A tap needs a receiver but uses only the first one. It loads the seal's live price
            // with code 8 and an empty backpack id, so the seal dialog then sends through
            // sendSeal.
            if (selectedMembers == null || selectedMembers.isEmpty()) {
                showToast(getResString(R.string.tips_select_give_some_one));
            } else if (presenter != null) {
                presenter.loadSealRealTimeInfo(8, item.getId(), selectedMembers.get(0).userId, giftCount, "");
            }
        });
        return buildRecyclerView(sealAdapter);
    }

    /** The privilege gifts (the list comes as type 12); a tap picks one. */
    public final RecyclerView createPrivilegeRecyclerView() {
        privilegeAdapter = new PrivilegeGiftRecyclerAdapter();
        privilegeAdapter.gifts = new ArrayList<>();
        privilegeAdapter.highlighted = darkMode;
        privilegeAdapter.setOnItemClickListener(item -> {
            // The tapped position becomes the selected one, and the whole list redraws to move the
            // highlight.
            privilegeAdapter.selectedPosition = privilegeAdapter.clickedPosition;
            privilegeAdapter.notifyDataSetChanged();
        });
        return buildRecyclerView(privilegeAdapter);
    }

    public final RecyclerView createKnapsackRecyclerView() {

        knapsackAdapter = new KnapsackRecyclerAdapter(darkMode);

        // A tap hands the item to useBackpackItem.
        knapsackAdapter.setOnItemClickListener(item -> useBackpackItem(item));

        return buildRecyclerView(knapsackAdapter);
    }

    /**
     * Fills the rich level strip: the level goes into goldText2, and a title shows the golds still
     * needed in orange and the next level in blue. The bar's maximum is start + remain and its
     * progress is start, so 300 and 700 show 30%. Both values are cast to int.
     */
    public final void updateRichLevel(WalletBean.TuhHaoInfo tuhaoInfo) {

        goldText2.setText(MessageFormat.format("Lv.{0}", tuhaoInfo.getTuHaoLevel()));

        SpanUtils.with(titleText).append(MessageFormat.format("(需{0}金币)", tuhaoInfo.getTuHaoGolds())).

                setForegroundColor(Color.parseColor("#FF9100")).

                append(MessageFormat.format("升级至Lv.{0}", tuhaoInfo.getTuHaoLevel() + 1)).

                setForegroundColor(Color.parseColor("#3C70FF")).
                create();

        progressBar.setMax((int) (tuhaoInfo.getTuHaoStart() + tuhaoInfo.getTuHaoRemain()));
        progressBar.setProgress((int) tuhaoInfo.getTuHaoStart());
    }

    /**
     * Switches to the backpack tab without animation, stores its red dot as off and posts false on
     * "backpack_red_dot".
     */
    public final void showBackpackTab() {

        tabLayout.selectTab(1, false);

        SpHelper.putBoolean2(getContext(), SpKeys.BACKPACK_RED_DOT, false);

        EventBus.getDefault().post(false, "backpack_red_dot");
    }

    /**
     * giftId is cleared only after a scroll is posted, so an early call on an empty list leaves it
     * for the gift list result in onResult to apply.
     */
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
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 如果RecyclerView不为空
                if (getListRecycler(GiftInputV2Fragment.this) != null) {
                    // 滚动到指定位置，并将giftId置为空
                    getListRecycler(GiftInputV2Fragment.this).scrollToPosition(position);
                    giftId = null;
                }
            }
        }, 200L);
    }

    @Override
    public void handleEvent(@Nullable Object data) {
        // Receivers arrive as a JSON array of GroupMember. A first entry with user id "-1" goes
        // through selectMember. Otherwise the list replaces the selection and the placeholder text
        // and avatar hide; an empty array clears the selection. Data that is not a string is
        // ignored.
        if (data instanceof String) {
            List<GroupMember> newMembers = new Gson().fromJson(
                    (String) data,
                    new TypeToken<List<GroupMember>>() {}.getType()
            );
            if (newMembers.size() == 0 || !TextUtils.equals(newMembers.get(0).userId, "-1")) {
                selectedMembers.clear();
                selectedMembers.addAll(newMembers);

                if (emptyHint != null) emptyHint.setVisibility(View.GONE);
                if (avatarImage != null) avatarImage.setVisibility(View.GONE);

            } else {
                selectMember(newMembers.get(0));
            }

            if (LoginUserService.getInstance().isPayUser()) {
                rechargeText.setText(R.string.recharge);
            } else {
                rechargeText.setText(R.string.first_recharge_reward);
            }
        }
    }

    /** The receivers picked on the chat room members page (a JSON array of GroupMember). */
    @Override
    public void setGiftTargets(String targets) {
        handleEvent(targets);
    }

    @Override
    public void readArguments(@Nullable Bundle arguments) {
        // Seeds the balance, then wires listeners, sizes, styles and builds the pager before
        // choosing receivers, because the later steps use the views and adapters the earlier ones
        // set up.
        goldBalance = LoginUserService.getInstance().getGold();

        setupClickListeners();
        updateLayoutHeight();
        applyThemeStyle();
        setupViewPager();
        resetSelectedMembers();

        // Groups start with an empty member list and sequence 0, then page through all members.
        if (giftType != 0) {
            clearMembers();
            giftCost = 0;
            loadGroupMembers(targetId);
        }

        // Loads user info, the gift count badge (10) and the gift list (1), and unless onlyGift
        // also the seals (2) and privilege gifts (12); the results arrive in onResult.
        if (presenter != null) {
            presenter.loadUserAllInfo(pendingCode, LoginUserService.getInstance().getId(), "");
            presenter.loadGiftCount(10, LoginUserService.getInstance().getId(), targetId);
            presenter.loadGiftList(1, giftType);
            if (!onlyGift) {
                presenter.loadSealList(2);
                presenter.loadPrivilegeGifts(12);
            }
        }

        // 如果隐藏送礼物按钮，隐藏相关视图
        if (hideSendGift) {
            comboDivider.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            comboButton.setCancelTimer(false);
        } else {
            comboDivider.setVisibility(View.VISIBLE);
        }

        // Applies the stored expanded state now that the views exist.
        setFullScreen(hasMore);

        // 设置金猪信息
        setGoldPigInfo(giftName, pageIndex, giftMode);
    }
    public Banner bannerAd;
    public ConstraintLayout groupEntryLayout;
    public View dividerView;
    public TextView goldAmount;
    public TextView giftDesc;
    public ImageView giftCoverImg;
    /**
     * Twin of displayName; the backpack use popup and the one-to-one receiver read this one.
     */
    @Autowired(name = "name")
    public String name;
    public TextView emptyTips;
    public TextView countdownText;
    public View coverView;
    public String giftSource;
    public ConstraintLayout bottomPanel;
    /**
     * Twin of giftType. resetSelectedMembers, openUrl, sendCustomGiftMessage2, the theme and
     * several click handlers read this one.
     */
    @Autowired(name = "type")
    public int type;
    public TextView tipsText;
    public TextView noteText;
    /**
     * Twin of targetId. The one-to-one receiver, openUrl, the members page and
     * sendCustomGiftMessage2 use this one.
     */
    @Autowired(name = "id")
    public String id;

    public final void setupClickListeners() {
        // The description view starts hidden; when shown, a tap opens the service agreement in a
        // web dialog.
        descView.setVisibility(View.GONE);
        descView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                Intent webParams = new Intent();
                webParams.putExtra("url", ApiConfig.AgreementLinks.serviceUrl);
                webParams.putExtra("btnBack", false);
                webParams.putExtra("btnClose", true);
                webParams.putExtra("closeOnClickOverlay", true);
                RouteNavigator.getWebDialog(requireActivity(), webParams).show(getChildFragmentManager(), "webPop");
            }
        });

        // Tapping the gift name opens recharge with a source chosen by chat type: 0 one-to-one, 1
        // to 3 group, 4 live room, and anything else "other".
        balanceText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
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
        // The receiver name and avatar share one handler. Type 3 opens the member popup below the
        // view; other types stop the combo and open the chat room members page with request code
        // 105.
        noteText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (type == 3) {
                    onOverlayClickFor(GiftInputV2Fragment.this, getNoteText(GiftInputV2Fragment.this));
                } else {
                    getComboButton(GiftInputV2Fragment.this).setAutoResetEnabled(false);
                    ComboGiftHelper.getInstance().onFinish();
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
                    ComboGiftHelper.getInstance().onFinish();
                    RouteNavigator.openChatRoomMembers(getActivity(), id, faceUrl, 2, 105);
                }
            }
        });

        comboButton.setOnComboClickListener(new ComboButton.ComboButtonListener() {
            @Override
            public void onCountClick(View anchor) {
                // The quantity popup gets the selected gift's count only on the gift page and for
                // a price below 999; otherwise, or with no selection, it gets 0. An unparsable
                // price counts as 0 and so passes the 999 test.
                int tab = getSlidingTabs(GiftInputV2Fragment.this).getCurrentTab();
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
                // A quantity is checked for one receiver, with pay code 103 on the seal page and
                // 106 elsewhere; only a passing check sets it.
                int quantity = (int) quantityMap.get("quantity");
                int tab = getSlidingTabs(GiftInputV2Fragment.this).getCurrentTab();
                if (canSendGiftFor(GiftInputV2Fragment.this, true, quantity, 1, tab == 2 ? 103 : 106)) {
                    setQuantity(GiftInputV2Fragment.this, quantity);
                    updateQuantityFor(GiftInputV2Fragment.this, getQuantity(GiftInputV2Fragment.this));
                } else {
                    // A failed check with nothing selected shows what is missing for that tab: a
                    // gift on the gift page and on tab 3, a seal on tab 2, an item on tab 1.
                    if (tab == 0 && getGiftAdapter(GiftInputV2Fragment.this) != null
                            && getGiftAdapter(GiftInputV2Fragment.this).getSelectedGift() == null) {
                        showToast("请先选择礼物");
                        return;
                    }
                    if (tab == 3 && getPrivilegeAdapter(GiftInputV2Fragment.this) != null
                            && getPrivilegeAdapter(GiftInputV2Fragment.this).getSelectedItem() == null) {
                        showToast("请先选择礼物");
                        return;
                    }
                    if (tab == 2 && getSealAdapter(GiftInputV2Fragment.this) != null
                            && getSealAdapter(GiftInputV2Fragment.this).getSelectedItem() == null) {
                        showToast("请先选择盖章");
                        return;
                    }
                    if (tab == 1 && getKnapsackAdapter(GiftInputV2Fragment.this) != null
                            && getKnapsackAdapter(GiftInputV2Fragment.this).getSelectedGift() == null) {
                        showToast("请先选择背包物品");
                    }
                }
            }

            @Override
            public void onSendClick() {
                int tab = getSlidingTabs(GiftInputV2Fragment.this).getCurrentTab();
                // Sending needs at least one receiver, and the check multiplies by the receiver
                // count.
                if (selectedMembers != null && selectedMembers.size() != 0) {
                    if (!canSendGiftFor(GiftInputV2Fragment.this, true, getQuantity(GiftInputV2Fragment.this), selectedMembers.size(), tab == 2 ? 103 : 106)) {
                        return;
                    }
                    if (tab == 0) {
                        GiftItem selGift = pickGiftFor(GiftInputV2Fragment.this, true);
                        // On the gift page canSendGift has passed, so a gift is selected. When
                        // isShowFZP accepts the total and the unit price, a reminder dialog shows
                        // instead of sending, and a dialog already showing blocks the send.
                        if (LoginUserService.getInstance().isShowFZP(
                                computeDelayFor(GiftInputV2Fragment.this, true,
                                        getQuantity(GiftInputV2Fragment.this), selectedMembers.size()),
                                Long.parseLong(selGift.getPrice()))) {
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
                    } else if (tab == privilegePageIndex) {
                        refreshGiftListFor(GiftInputV2Fragment.this);
                    } else {
                        // Any other tab sends the backpack selection; a free system gift first
                        // needs its notice confirmed.
                        KnapsackGiftItem item = getKnapsackAdapter(GiftInputV2Fragment.this).getSelectedGift();
                        if (item != null && item.isFreeGift() && getActivity() != null) {
                            // Free system gifts need the notice to be confirmed before they are sent
                            MessagePopup messagePopup = new MessagePopup(getActivity());
                            messagePopup.getTitleView().setText("系统赠送礼物说明");
                            SpanUtils utils = SpanUtils.with(messagePopup.getMessageView())
                                    .append("系统赠送礼物可提升双方亲密度，收礼方无积分奖励，请仔细阅读");
                            Resources resources = getResources();
                            int grayColorRes = R.color.color_4c4c4c;
                            SpanUtils utils1 = utils.setForegroundColor(resources.getColor(grayColorRes))
                                    .append("《平台严禁条例》");
                            Resources resources1 = getResources();
                            int orangeColorRes = R.color.color_FE8509;
                            utils1.setForegroundColor(resources1.getColor(orangeColorRes)).setClickSpan(new ClickableSpan() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(@NonNull View view) {
                                    RouteNavigator.openWebPage(getActivity(),
                                            ApiConfig.AgreementLinks.prohibitionRulesUrl, "");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint paint) {
                                    paint.setColor(getResources().getColor(R.color.color_FE8509));
                                    paint.setUnderlineText(false);
                                }
                            }).append("、").setForegroundColor(getResources().getColor(grayColorRes))
                                    .append("《平台防骗公告》")
                                    .setForegroundColor(getResources().getColor(orangeColorRes))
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
                            }).create();
                            messagePopup.getConfirmButton().setText("我已阅读并继续赠送");
                            messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                                @Override
                                public void onSingleClick() {
                                    setChatBlocked(false);
                                    sendKnapsackGiftFor(GiftInputV2Fragment.this);
                                    messagePopup.dismiss();
                                }
                            });
                            messagePopup.getCancelButton().setText("取消");
                            messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                                @Override
                                public void onSingleClick() {
                                    setChatBlocked(false);
                                    messagePopup.dismiss();
                                }
                            });
                            // The host chat is marked while the notice is up, and either button
                            // unmarks it.
                            setChatBlocked(true);
                            messagePopup.showPopupWindow();
                        } else {
                            sendKnapsackGiftFor(GiftInputV2Fragment.this);
                        }
                    }
                } else {
                    showToast(getResString(tab == 2 ? R.string.tips_select_seal_one
                            : R.string.tips_select_give_some_one));
                }
            }

            @Override
            public void onGiftSend(CustomMsgGiftData giftData) {
                // Combo path: the check uses one receiver, then the gift page and the privilege
                // page send as onSendClick does.
                int quantity = getQuantity(GiftInputV2Fragment.this);
                if (!canSendGiftFor(GiftInputV2Fragment.this, true, quantity, 1, 106)) {
                    return;
                }
                if (selectedMembers != null && selectedMembers.size() != 0) {
                    int tabIdx = getSlidingTabs(GiftInputV2Fragment.this).getCurrentTab();
                    // Tab 0 follows the same reminder and refresh path as onSendClick, and the
                    // privilege page sends its gift. Other tabs do nothing after the check.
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
                    } else if (tabIdx == privilegePageIndex) {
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
                // Each tab tap hides the empty text and the countdown, shows the input panel
                // unless sends are hidden, and shows the bottom panel only when isShowPanel is
                // set.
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

                // On the gift tab every branch leaves the countdown hidden, and then the adapter
                // is told its page is showing.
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
                    // The backpack tab tells its adapter the same, restarts the countdown and
                    // reloads the backpack with code 3, choosing the channel from type.
                    getKnapsackAdapter(GiftInputV2Fragment.this).onPageSelected();
                    startCountdownFor(GiftInputV2Fragment.this);
                    if (getPresenterP(GiftInputV2Fragment.this) != null) {
                        ((MainPresenter) getPresenterA(GiftInputV2Fragment.this))
                                .backpack(3, type == 0 ? "c2c" : "group");
                    }
                }
            }

            @Override
            public void onIndexSelected(int pos) {
            }
        });

        // The gold pig area opens the group page as a web dialog of height 80 for group id, with a
        // back button, closing on outside taps.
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
                RouteNavigator.getWebDialog(getContext(), webParams).show(getParentFragmentManager(), "dialogFragment");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void showGiftUsePopup(String color, KnapsackGiftItem.DialogJsonDate item) {
        // color carries the prize id from useBackpackItem, which the confirm click sends on as
        // giftId. The intimacy shown in the popup later arrives on the "getIntimacy" tag through
        // showIntimateGift.
        knapsackUsePopup = new KnapsackGiftUsePopup(getContext(), view -> onGiftUseConfirmClick(item, color, view));
        knapsackUsePopup.showGiftInfo(item.getTitle(), name, faceUrl, "0");
        EventBus.getDefault().post(true, "sendIntimacy");
        knapsackUsePopup.showPopupWindow();
    }

    /**
     * Tab 0 reads giftAdapter, tab 1 knapsackAdapter, the privilege page privilegeAdapter (its
     * balance only), any other tab returns false. isAll picks the selected gift, otherwise the
     * clicked one. Returns false when the tab layout, adapter or gift is missing.
     */
    public final boolean canSendGift(boolean isAll, int comboNums, int selectedMemberCount, int tb) {
        // tb is the pay dialog code handed on to checkGiftBalance. On the gift page a passing
        // check also refreshes the info strip, using comboNums as the count.
        if (tabLayout == null) {
            return false;
        }

        int idx = tabLayout.getCurrentTab();
        if (idx == 0 && giftAdapter != null) {
            GiftItem gift = isAll ? giftAdapter.getSelectedGift() : giftAdapter.getClickedGift();
            if (gift == null) {
                return false;
            }

            if (!checkGiftBalance(gift.getPrice(), comboNums, selectedMemberCount, tb)) {
                return false;
            }

            playGiftAnimation(gift.getTitle(), gift.getGiftDesc(), comboNums, gift.getIntimacyVal(), gift.getIntimacyReta());
            return true;

        } else if (idx == 1 && knapsackAdapter != null) {
            KnapsackGiftItem piece = isAll ? knapsackAdapter.getSelectedGift() : knapsackAdapter.getClickedGift();
            if (piece == null) {
                return false;
            }

            // The backpack checks pieces owned, not gold: owning 3 and asking for 5 shows a toast
            // and fails. Only type 1 items refresh the info strip.
            int quota = piece.getCount();
            if (comboNums > quota) {
                showToast(getResString(R.string.tips_not_enough_gifts));
                return false;
            }

            if (piece.getBackpackType() == 1) {
                playGiftAnimation(piece.getPrizeName(), piece.getGiftDesc(), comboNums, piece.getIntimacyVal(), piece.getIntimacyReta());
            }
            return true;
        } else if (idx == privilegePageIndex && privilegeAdapter != null) {
            // The privilege page checks gold only and leaves the info strip alone.
            GiftItem gift = privilegeAdapter.getSelectedItem();
            return gift != null && checkGiftBalance(gift.getPrice(), comboNums, selectedMemberCount, tb);
        }

        return false;
    }


    public final void resetSelectedMembers() {
        // In a group the selection stays empty until a member is picked.
        selectedMembers.clear();
        // in a one-to-one chat the chat partner is the recipient
        if (type == 0) {
            selectedMembers.add(new GroupMember(id, faceUrl, name));
        }
    }

    public final void applyThemeStyle() {
        // Hides the receiver list and the all-seat button, and shows the placeholder avatar and
        // text.
        giftRecycler.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        avatarImage.setVisibility(View.VISIBLE);
        emptyHint.setVisibility(View.VISIBLE);

        // Dark theme: opaque dark tints, white text and a dimmed white for unselected tabs; the
        // info strip and combo divider hide.
        if (darkMode) { // dark theme
            actionLayout.setVisibility(View.GONE);
            comboDivider.setVisibility(View.GONE);
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled} // enabled
            };
            int[] colors = new int[]{
                    0xFF19191E
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            bottomLayout2.setBackgroundTintList(colorStateList);
            titleText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            bottomBar.setBackgroundTintList(colorStateList);

            balanceText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            giftDescView.setTextColor(getResources().getColor(R.color.color_FFFFFF));

            bottomLayout.setBackgroundTintList(colorStateList);
            bottomTip.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            emptyHint.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            tabLayout.setTextSelectColor(getResources().getColor(R.color.color_FFFFFF));
            tabLayout.setTextUnselectColor(Color.parseColor("#66FFFFFF"));
            goldText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            comboButton.setDarkStyle(true);
        } else {
            // The light theme shows the info strip and divider in groups unless sends are hidden,
            // with white tints and dark text.
            if (type > 0) {
                if (!hideSendGift) {
                    actionLayout.setVisibility(View.VISIBLE);
                    comboDivider.setVisibility(View.VISIBLE);
                } else {
                    actionLayout.setVisibility(View.GONE);
                    comboDivider.setVisibility(View.GONE);
                }
            }

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled} // enabled
            };
            int[] colors = new int[]{
                    0xFFFFFFFF
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            bottomLayout2.setBackgroundTintList(colorStateList);

            titleText.setTextColor(getResources().getColor(R.color.color_333333));

            bottomBar.setBackgroundTintList(colorStateList);
            balanceText.setTextColor(getResources().getColor(R.color.color_333333));
            giftDescView.setTextColor(getResources().getColor(R.color.color_333333));

            bottomLayout.setBackgroundTintList(colorStateList);
            bottomTip.setTextColor(getResources().getColor(R.color.color_333333));
            emptyHint.setTextColor(getResources().getColor(R.color.color_333333));
            tabLayout.setTextSelectColor(getResources().getColor(R.color.color_333333));
            tabLayout.setTextUnselectColor(getResources().getColor(R.color.color_999999));

            goldText.setTextColor(getResources().getColor(R.color.color_333333));
            comboButton.setDarkStyle(false);
        }

        // The balance text starts from the login service's stored gold.
        goldText.setText(String.valueOf(LoginUserService.getInstance().getGold()));
    }

    /**
     * Picks one receiver, or every loaded group member when the user id is "-1". If the combo
     * button, placeholder text, avatar or selection is missing, nothing changes.
     */
    public final void selectMember(GroupMember info) {
        ComboButton btn = comboButton;
        // a user id of "-1" stands for all group members
        if (TextUtils.equals(info.userId, "-1")) {
            GiftItem item = this.giftAdapter.getSelectedGift();
            // Gifts 5555 and 5556 cannot go to the whole group, so the selection stays as it was.
            if (item != null && (TextUtils.equals(item.getId(), "5555") || TextUtils.equals(item.getId(), "5556"))) {
                showToast(getResString(R.string.black_box_not_support_all));
                return;
            } else {
                if (btn != null && emptyHint != null && avatarImage != null && selectedMembers != null) {
                    // Selecting everyone stops the combo, turns its auto reset off, resets the
                    // quantity to 1 and copies groupMembers into the selection. Members loaded
                    // after this are not included.
                    btn.setAutoResetEnabled(false);
                    ComboGiftHelper.getInstance().onFinish();
                    setGiftCount(1);
                    emptyHint.setText(R.string.all_member);
                    emptyHint.setCompoundDrawables(null, null, null, null);
                    avatarImage.setVisibility(View.VISIBLE);
                    avatarImage.setImageResource(R.drawable.ic_message_all_member);
                    selectedMembers.clear();
                    selectedMembers.addAll(groupMembers);
                }
            }

            return;
        }

        if (btn != null && emptyHint != null && avatarImage != null && selectedMembers != null) {
            // A single receiver turns combo auto reset back on and replaces the selection with a
            // copy of the member, shown with an 8 dp rounded avatar.
            btn.setAutoResetEnabled(true);
            ComboGiftHelper.getInstance().onFinish();
            emptyHint.setText(info.userNickname);
            emptyHint.setCompoundDrawables(null, null, null, null);
            avatarImage.setVisibility(View.VISIBLE);
            avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadRoundImage(info.userAvatar, avatarImage, DensityUtil.dp2px(getContext(), 8.0F));
            selectedMembers.clear();
            selectedMembers.add(new GroupMember(info.userId, info.userAvatar, info.userNickname));
        }
    }

    public final void onAirdropReceived(AirdropCallBean airDropBean) {
        // Ignored unless the fragment is attached, visible and not being removed; otherwise it
        // opens the super popup on tab 0 with id 100 and the airdrop data.
        if (isDetached() || isHidden() || isRemoving()) {
            return;
        }
        dispatchAirdrop(0, 100, airDropBean);
    }

    public void sendGiftToMember(GroupMember member, String url, String gold, String giftId, String giftName, String giftSvgaUrl, String nums) {
        // Sends a gift chosen in the luck draw popup to one member through the chat or the IM SDK,
        // with a play count of 1. The group id is id outside one-to-one chats.
        CustomMsgGiftData giftData = CustomMsgGiftData.Builder.builder()
                .url(url)
                .gold(gold)
                .giftId(giftId)
                .giftName(giftName)
                .nums(nums)

                .giveUserId(member.userId)
                .giveName(member.userNickname)
                .giveUserImg(member.userAvatar)

                // the group id is only set outside one-to-one chats
                .GroupId(type == 0 ? "" : id)
                .combo(ComboGiftHelper.getInstance().getComboCount() > 0)
                .comboCount(ComboGiftHelper.getInstance().getComboCount())

                .fromAccount(LoginUserService.getInstance().getId())
                .fromName(LoginUserService.getInstance().getNickname())

                .giftSvgaUrl(giftSvgaUrl)
                .giftPlayNum(1)
                .build();

        sendCustomGiftMessage2(giftData);
    }


    public void setListener(GiftCallback giftListener) {
        this.giftListener = giftListener;
    }

    public final void playGiftSvga(String url, int position) {
        // Backpack preview with the same preview switch and empty URL checks as the gift grid. It
        // plays one SVGA loop on the item at position in the backpack grid and restores the static
        // image when finished.
        if (AppPrefs.getGiftPreviewSwitch(requireContext()) == 0) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        SvgaParserUtils.getInstance().decodeFromUrl(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoEntity) {
                // An item scrolled out of view gets no preview.
                View itemView = getComboRecycler(GiftInputV2Fragment.this).getLayoutManager().findViewByPosition(position);
                if (itemView == null) {
                    return;
                }

                final RecyclerView.ViewHolder holderItem = getComboRecycler(GiftInputV2Fragment.this).getChildViewHolder(itemView);
                if (holderItem instanceof KnapsackRecyclerAdapter.ViewHolder) {
                    ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewImage.setVisibility(View.GONE);
                    SvgaDrawable svgaDrawable = new SvgaDrawable(videoEntity);
                    ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.setLoops(1);
                    ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.setVisibility(View.VISIBLE);
                    ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.setImageDrawable(svgaDrawable);
                    ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.startAnimation();
                    ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.setCallback(new SvgaCallback() {
                        @Override
                        public void onFinished() {
                            ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewImage.setVisibility(View.VISIBLE);
                            ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.setVisibility(View.GONE);
                            ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.stopAnimation();
                            ((KnapsackRecyclerAdapter.ViewHolder) holderItem).previewSvga.clear();
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int frame, double percentage) {

                        }
                    });
                }

            }

            @Override
            public void onError() {

            }
        });
    }

    public final void openUrl(String url) {
        // The web page opens with the chat target: as a user for type 0, as a group for 1 and 3,
        // and as a room for 2. Any other type opens the URL alone.
        if (type == 0) {
            RouteNavigator.openWebWithUser(getContext(), url, "", id);
        } else if (type == 1) {
            RouteNavigator.openWebToGroup(getContext(), url, "", id);
        } else if (type == 2) {
            RouteNavigator.openWebToRoom(getContext(), url, "", id);
        } else if (type == 3) {
            RouteNavigator.openWebToGroup(getContext(), url, "", id);
        } else {
            RouteNavigator.openWebUrl(getContext(), url, "");
        }
    }

    /**
     * Sends a gift message for real. With a chat layout it is sent there. Otherwise it goes
     * through the open chat manager when that chat is id, or straight through the IM SDK as custom
     * bytes.
     */
    public void sendCustomGiftMessage2(CustomMsgGiftData model) {
        String msgGiftText = "[" + model.giftName + "]" + "x" + model.nums;
        String customMessage = CustomMessageUtil.buildCustomMessage(type == 0 ? 1101 : 1111, new Gson().toJson(model));
        MessageInfo msg = MessageInfoUtil.buildCustomMessage(4354, customMessage, msgGiftText);
        msg.setExtraData(model);
        if (getChatLayout() != null) {
            getChatLayout().sendMessage(msg, false);
        } else {
            if (type == 0) {
                if (ChatMessageManager.getInstance().safetyCall() && ChatMessageManager.getInstance().getCurrentChatInfo().getId().equals(id)) {
                    ChatMessageManager.getInstance().sendMessage(msg, false, new MessageListener() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            // Error codes 120001, 120010, 10101 and 10102 are reposted on "msg",
                            // which receiveMsgEvent turns into a wallet reload.
                            if (errCode == 120001 || errCode == 120010 || errCode == 10101 || errCode == 10102) {
                                EventBus.getDefault().post(errCode, "msg");
                            }
                        }

                        @Override
                        public void onSuccess(Object data) {
                            // A successful one-to-one send posts the gift JSON on
                            // "show_gift_anim".
                            EventBus.getDefault().post(new Gson().toJson(model), "show_gift_anim");
                        }
                    });
                } else {

                    V2TIMManager.getInstance().sendC2CCustomMessage(customMessage.getBytes(), id, new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            EventBus.getDefault().post(new Gson().toJson(model), "show_gift_anim");
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (code == 120001 || code == 120010 || code == 10101 || code == 10102) {
                                EventBus.getDefault().post(code, "msg");
                            }
                            // Code 120011 from a direct one-to-one send is posted on
                            // "send_gift_failed".
                            if (code == 120011) {
                                EventBus.getDefault().post(code, "send_gift_failed");
                            }
                        }
                    });


                }

                // In dark mode the gift fragment is asked to hide right after the send is queued,
                // without waiting for its result.
                if (darkMode && getActivity() != null && !getActivity().isFinishing()) {
                    EventBus.getDefault().post(true, "hide_gift_fragment");
                }

            } else {
                if (GroupChatManager.getInstance().safetyCall() && GroupChatManager.getInstance().getCurrentChatInfo().getId().equals(id)) {
                    GroupChatManager.getInstance().sendMessage(msg, false, new MessageListener() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            if (errCode == 120001 || errCode == 120010 || errCode == 10101 || errCode == 10102) {
                                EventBus.getDefault().post(errCode, "msg");
                            }
                        }

                        @Override
                        public void onSuccess(Object data) {
                        }
                    });
                } else {
                    V2TIMManager.getInstance().sendGroupCustomMessage(customMessage.getBytes(), id,
                            1, new V2TIMValueCallback<V2TIMMessage>() {
                                @Override
                                public void onError(int code, String desc) {
                                    if (code == 120001 || code == 120010 || code == 10101 || code == 10102) {
                                        EventBus.getDefault().post(code, "msg");
                                    }
                                }

                                @Override
                                public void onSuccess(V2TIMMessage v2TIMMessage) {

                                }

                            }

                    );
                }

                // In dark mode a group send plays the gift image animation and closes the host
                // activity right after the send is queued.
                if (darkMode && getActivity() != null && !getActivity().isFinishing()) {
                    GiftAnimationView.showGift(getActivity(), model.url);
                    LogUtil.d("GiftInputV2Fragment", "===========EventBus发送礼物方");
                    getActivity().finish();
                }

            }
        }
    }
    public int pageIndex;
    /**
     * Paging sequence for group members rather than a cost; 0 starts from the first page.
     */
    public long giftCost;
    public RecyclerView knapsackRecyclerView2;

    public final void initBanner() {
        // Sets up the advert banner with style 0 and rounded 6 dp images for AdvertBean items.
        // Taps go to onBannerClick, and then the list loads with noneCode.
        adBanner.setBannerStyle(0);
        adBanner.setIndicatorGravity(TrendDetailView.INDICATOR_GRAVITY);
        adBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path instanceof AdvertBean) {
                    GlideUtil.loadRoundImage(((AdvertBean)path).getImg(), imageView, DensityUtil.dp2px(imageView.getContext(), 6.0F));
                }
            }
        });
        adBanner.setOnBannerListener(index -> onBannerClick(index));
        presenter.loadAdvertList(noneCode, 14);
    }

    public void loadGroupMembers(String groupId) {
        // Requests pages of 200 members starting from the sequence in giftCost. A non-zero next
        // sequence is stored and the next page requested before this page's members are appended.
        // The last page sets isSending. Members are appended in callback order.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 200, giftCost, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                AppLogger.log("getGroupMemberList success! groupID:" + groupId + "|size:" + v2TIMGroupMemberInfoResult.getMemberInfoList().size());
                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {//有数据，有下一页
                    GiftInputV2Fragment.setLastTimeMs(GiftInputV2Fragment.this, v2TIMGroupMemberInfoResult.getNextSeq());
                    loadGroupMembers(groupId);
                } else {
                    GiftInputV2Fragment.setSendingFlag(GiftInputV2Fragment.this, true);
                }
                for (V2TIMGroupMemberFullInfo item : v2TIMGroupMemberInfoResult.getMemberInfoList()) {
                    GroupMember member = new GroupMember(item.getUserID(), item.getFaceUrl(), item.getNickName(), item.getRole());
                    groupMembers.add(member);
                }
            }

            @Override
            public void onError(int code, String desc) {
                AppLogger.log("getGroupMemberList failed! groupID:" + groupId + "|code:" + code + "|desc: " + desc);
                // Errors 10010 and 7012 remove the group's conversation and its stored temporary
                // records.
                if (code == 10010 || code == 7012) {
                    GroupChatManager.getInstance().removeConversationAndReset(groupId);
                    GroupTemporaryDao.getInstance().removeByGroup(groupId);
                }
            }
        });
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast from this fragment is also logged.
        ErrorLog.log(message);
        super.showToast(message);
    }

    public final void showGiftCostTip(GiftItem item) {
        // The tip stays hidden unless the price parses as a non-zero int.
        tipText.setVisibility(View.GONE);
        // No tip is shown unless the price parses as a non-zero int, since a zero price would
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
        String title = "";
        int headline = 0;
        // Three tiers by unit price: 10000 and up, 1000 and up, and below. Each divides that
        // tier's headline threshold by the price, rounding up.
        if (price >= 10000) {
            // Rounds up: a headline threshold of 25000 at price 10000 gives 25000 / 10000 = 2,
            // plus 1 for the remainder, so 3 gifts. The same rounding applies in the two tiers
            // below.
            headline = (AppPrefs.getWordHeadlines(requireContext()) % price == 0) ? (AppPrefs.getWordHeadlines(requireContext()) / price) : (AppPrefs.getWordHeadlines(requireContext()) / price + 1);
            title = "世界头条";
        } else if (price >= 1000) {
            headline = (AppPrefs.getSenHeadlines(requireContext()) % price == 0) ? (AppPrefs.getSenHeadlines(requireContext()) / price) : (AppPrefs.getSenHeadlines(requireContext()) / price + 1);
            title = "高级头条";
        } else {
            headline = (AppPrefs.getNormalHeadlines(requireContext()) % price == 0) ? (AppPrefs.getNormalHeadlines(requireContext()) / price) : (AppPrefs.getNormalHeadlines(requireContext()) / price + 1);
            title = "普通头条";
        }

        // The tip writes tipText, the same view as goldText2, so it replaces the rich level text.
        SpanUtils.with(tipText)
                .append(item.getTitle() + "：打赏/连送")
                .setForegroundColor(Color.parseColor("#333333"))
                .append(MessageFormat.format("{0}个", headline))
                .setForegroundColor(Color.parseColor("#F35D5D"))
                .append(MessageFormat.format("可上{0}", title))
                .setForegroundColor(Color.parseColor("#333333"))
                .create();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Stores name, max and progress even before the views exist, so readArguments can apply them
     * later. They show as "progress/max", for example 3/10, and the bar gets the same values.
     */
    public void setGoldPigInfo(String name, int max, int progress) {
        pageIndex = max;
        giftMode = progress;
        giftName = name;

        // Before bindViews runs, countText2 is null and only the stored values change.
        if (countText2 == null) {
            return;
        }
        countText.setText(getString(R.string.group_gold_pig_title, name));
        countText2.setText(progress + "/" + max);
        loadingBar.setMax(max);
        loadingBar.setProgress(progress);
    }

    public void collapseInputPanel() {
        // Cancels a queued MP4 preview. If a player's view is attached, it goes up two parents to
        // the grid item and swaps the surface container back for the static preview image, then
        // destroys the player.
        if (collapseRunnable != null) {
            ThreadUtils.INSTANCE.removeCallbacks(collapseRunnable);
            collapseRunnable = null;
        }

        if (vapUtil != null && vapUtil.getAliplayerView() != null){
            if (vapUtil.getAliplayerView().getParent() != null){
                FrameLayout fr = (FrameLayout) vapUtil.getAliplayerView().getParent();
                if (fr.getParent() != null && (ConstraintLayout) fr.getParent() != null && fr.getParent() != null){
                    ConstraintLayout constraintLayout = (ConstraintLayout) fr.getParent();
                    constraintLayout.findViewById(R.id.surfaceview_contain).setVisibility(View.GONE);
                    constraintLayout.findViewById(R.id.riv_gift_preview).setVisibility(View.VISIBLE);
                }
            }
            vapUtil.onDestory();
        }
    }

    /**
     * 处理选中的礼物；已准备好赠送时返回 true
     */
    public final boolean isGiftAffordable(GiftItem item) {
        // Handles gifts with special behaviour and decides whether the tap may go on to send. Type
        // 3 opens its URL; ids 6666, 6667 and 7777 open the luck draw popup as types 1, 3 and 2;
        // 8888 loads the airdrop list; 9999 opens the super popup with its price. All of these
        // return false.
        if (item.getGiftType() == 3) {
            openUrl(item.getUrl());
        } else {
            if (TextUtils.equals(item.getId(), "6666")) {
                showLuckDrawPopup(1);
            } else if (TextUtils.equals(String.valueOf(item.getId()), "6667")) {
                showLuckDrawPopup(3);
            } else if (TextUtils.equals(item.getId(), "7777")) {
                showLuckDrawPopup(2);
            } else if (TextUtils.equals(item.getId(), "8888")) {
                if (presenter != null) {
                    presenter.loadAirdropGiftList(4, 0, true);
                }
            } else if (TextUtils.equals(item.getId(), "9999")) {
                int price = 0;
                try {
                    price = Integer.parseInt(item.getPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshGiftData(price);
            } else {
                // The first tap on a gift resets the combo and reward queue, sets the quantity to
                // 1, fills the info strip and commits the selection. It returns true without a
                // gold check.
                if (!giftAdapter.isCommitted()) {
                    releaseGiftViews();

                    setGiftCount(1);
                    playGiftAnimation(item.getTitle(), item.getGiftDesc(), giftCount, item.getIntimacyVal(), item.getIntimacyReta());
                    giftAdapter.commitSelection();

                    // The cost tip is skipped for hidden sends, type 2 gifts, ids 5555 and 5556,
                    // and headline state 3.
                    if (hideSendGift || item.getGiftType() == 2 || AppPrefs.getHeadlinesState(requireActivity()) == 3 || TextUtils.equals(item.getId(), "5555") || TextUtils.equals(item.getId(), "5556")) {
                        tipText.setVisibility(View.GONE);
                    } else {
                        showGiftCostTip(item);
                    }
                    return true;
                } else {
                    // A repeat tap on the committed gift checks gold for the current quantity and
                    // one receiver.
                    return checkGiftBalance(item.getPrice(), giftCount, 1, 106);
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // getParentFragmentManager throws when the dialog is not attached to a manager, so the
        // dismiss is wrapped and any failure is only printed.
        try {
            if (dialogFragment != null && dialogFragment.getParentFragmentManager() != null) {
                dialogFragment.dismiss();
                dialogFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The banner's auto play stops before the field is dropped.
        if (adBanner != null) {
            adBanner.stopAutoPlay();
        }
        adBanner = null;
        super.onDestroyView();

        // Adapters are dropped after the view goes; the backpack result checks for null, so a late
        // result is ignored.
        if (giftAdapter != null) {
            giftAdapter = null;
        }

        if (privilegeAdapter != null) {
            privilegeAdapter = null;
        }

        if (sealAdapter != null){
            sealAdapter = null;
        }

        if (knapsackAdapter != null) {
            knapsackAdapter = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads the wallet with code 0.
        if (!hidden && presenter != null) {
            presenter.loadWallet(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the wallet and the backpack, and a luck draw popup that is showing
        // gets noticeH52.
        if (presenter != null) {
            presenter.loadWallet(0);
            presenter.backpack(3, giftType == 0 ? "c2c" : "group");
        }

        if (luckDrawPopup != null && luckDrawPopup.isShowing()) {
            luckDrawPopup.noticeH52();
        }
    }

    //=================================金币同步控制============================
    @Subscriber(tag = "COST_GOLD")
    public void receiveCostGoldEvent(String msg) {//消费金币
        // Gold spent elsewhere: the balance drops by goldCost and the text clamps at 0.
        goldBalance -= goldCost;

        if (goldText != null) {
            goldText.setText("" + (goldBalance < 0 ? 0 : goldBalance));
        }
    }

    @Subscriber(tag = "msg")
    public void receiveMsgEvent(int msgSize) {
        if (presenter != null) {
            presenter.loadWallet(0);
        }
    }

    @Override
    public void setArguments(int tabIndex, String... param) {
        // With exactly three params, they are read as user id, nickname and avatar and select that
        // member. Once the pager exists it moves to tabIndex, and the recharge label is refreshed.
        super.setArguments(tabIndex, param);
        if (param.length == 3) {
            selectMember(new GroupMember(param[0], param[2], param[1]));
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(tabIndex);
        }
        if (rechargeText != null) {
            if (LoginUserService.getInstance().isPayUser()) {
                rechargeText.setText(R.string.recharge);
            } else {
                rechargeText.setText(R.string.first_recharge_reward);
            }
        }
    }

    @Override
    public void setSelGiftId(String dafId) {
        // The id is stored in the arguments bundle and in giftId, then applied to the gift grid at
        // once if the list is loaded.
        Bundle bundle = getArguments();
        bundle.putString("param_gift_id", dafId);
        giftId = dafId;
        scrollToSelectedGift();
    }

    @Subscriber(tag = "giftCount")
    public void showIndexPopup(String giftCount) {
        // Badge count pushed on "giftCount"; empty text leaves the badge unchanged.
        if (!TextUtils.isEmpty(giftCount)) {
            giftAdapter.setBadgeCount(giftCount);
        }
    }

    @Subscriber(tag = "getIntimacy")
    public void showIntimateGift(double intimacy) {
        if (knapsackUsePopup != null && knapsackUsePopup.isShowing()) {
            knapsackUsePopup.setIntimacy(intimacy);
        }
    }

    /**
     * Presenter hookup goes through CallActivityHelper: bind here, and attach and detach in the
     * two methods below.
     */
    @Override
    public void attachToPresenter() {
        CallActivityHelper.bind(this);
    }

    @Override
    public void onAttachPresenter() {
        CallActivityHelper.attach(this);
    }

    @Override
    public void onDetachPresenter() {
        CallActivityHelper.detach(this);
    }
}
