/*
 * Drives the logged-in user's own profile tab. It binds the layout, fills it from the cached login
 * user and from presenter replies, and sends most taps to other pages through RouteNavigator.
 * initData has to follow initView, because initListeners uses the views bound there. refreshData
 * and onResume start presenter loads whose answers come back through onResult, where an int code
 * picks how the view changes. Fields such as userCache, meiliLevel, hasCache and signGiftPending
 * carry state between handlers. Cache clearing runs on a worker thread that reports back through
 * cacheHandlerInstance.
 */
package com.norvadex.needou.user.mvp.ui.fragment;

import jp.wasabeef.glide.transformations.BlurTransformation;
import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.svga.player.SvgaParserUtils;
import app.runtime.config.prefs.AppPrefs;
import app.runtime.config.prefs.SpHelper;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.update.download.UpdateHelper;
import app.user.di.component.DaggerMineComponent;
import com.norvadex.needou.user.mvp.contract.MineView;
import lib.app.common.user.mvp.ui.dialog.PreventionDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import lib.arms.core.mvp.ViewHelper;
import app.media.api.ScreenUtils;
import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import component.common.permission.PermissionHelper;
import app.core.util.text.DebugPrinter;
import lib.common.utils.storage.SpCache;
import com.alibaba.android.arouter.launcher.ARouter;
import app.svga.drawable.SvgaDrawable;
import app.svga.drawable.SvgaDynamicEntity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserInfo;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.CaCheUtil;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.MarqueeTextView;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.commonsdk.utils.SystemCalendarUtils;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.commonsdk.widget.recylerview.HorizontalDivItemDecoration;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.SignList;
import com.norvadex.needou.expose.model.SignResult;
import com.norvadex.needou.expose.model.StarLevelBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.expose.net.entity.MineNote;
import com.norvadex.needou.expose.utils.QiyuHelper;
import com.norvadex.needou.expose.utils.UnReadMsgCallback;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.expose.wdget.popup.SignSuccessPopup;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.FragmentMineBinding;
import com.norvadex.needou.user.di.module.entity.PunishmentBean;
import com.norvadex.needou.user.di.module.entity.UnreadAskBean;
import com.norvadex.needou.user.mvp.adapter.SignInAdapter;
import com.norvadex.needou.user.mvp.model.entity.ReportStatusBean;
import com.norvadex.needou.user.mvp.model.entity.UserGuardList;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;
import com.norvadex.needou.user.mvp.model.entity.ViolatioBean;
import com.norvadex.needou.user.mvp.presenter.MinePresenter;
import com.norvadex.needou.user.mvp.ui.adapter.SignAdapter;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Registered with ARouter under "/user/main", so other modules can reach this fragment by path. It
 * is both the MineView the presenter reports to and a View.OnClickListener, although taps are
 * handled by listeners set on each view.
 */
@Route(path = "/user/main")
public class MineFragment extends YiQiBaseFragment<MinePresenter> implements MineView, View.OnClickListener {

    /**
     * Event codes compared in onResult. Each one equals the first argument this class passes to a
     * presenter call, for example loadPunishmentList(1), loadSignInfo(2), loadAdverts(3, 9),
     * sendSecondCall(6, ...), loadServiceConfig(7, ...), loadReportStatus(8) and
     * loadPenaltyNotice(9, ...).
     */
    public final int msgTypeOne = 1;
    public final int msgTypeTwo = 2;
    public final int msgTypeThree = 3;
    public final int msgTypeSix = 6;
    public final int msgTypeSeven = 7;
    public final int msgTypeEight = 8;
    public final int msgTypeNine = 9;

    /**
     * Matches loadUserGuardList(16, 1, 1) in the guard entry's listener and selects the branch in
     * onResult that decides which guard page opens.
     */
    public final int msgTypeSixteen = 16;
    /**
     * Second-call answer switch. It is set from server data in showUserCache and in case
     * msgTypeSix, and is forwarded to the presenter only when the user presses it.
     */
    public SwitchCompat switchAnswer;
    public ConstraintLayout layoutGoddessAnswer;
    /**
     * Also serves as the Message.what for a finished cache clear, both when ClearCacheTask sends
     * it and when cacheHandlerInstance handles it; onDestroyView removes pending messages with
     * this value.
     */
    public final int msgTypeZero = 0;
    /**
     * Its right-hand text comes from checkInGoldText through setCheckInGoldText.
     */
    public OptionView optionCheckInGold;
    public LinearLayout layoutGoddessPrivilege;
    public ImageView rewardLabel;
    public ImageView moneyLabel;
    public TextView tvSignTitleDay;
    public View includeSign;

    public OptionView optionReportList;

    public TextView tvEditInfo;

    /**
     * Horizontal list that receives a SignAdapter the first time showSignList runs. A null check
     * on it gates the sign-adapter updates in showSignList and in case 1111.
     */
    public RecyclerView recyclerViewSign;
    //用户简略信息布局
    public ConstraintLayout userLayout;
    public ImageView avatar;
    public SVGAImageView avatarFrame;
    public TextView userName;
    public TextView tvGuards, tvSeeMeNum, tvFirstRecharge;
    //我的收益布局
    public LinearLayout btnTrend, btnIncome, btnRecharge;

    public OptionView optionCashCoupon, optionGoldAnswer, optionNoble, optionGetGold, optionInviteFriends;
    public LinearLayout llInvite;
    public MarqueeTextView mtvInvite, mtvGoddessPrivilege;
    public OptionView optionVipCenter, optionVoiceParty, optionVipPrivilege, optionGroupRanking, optionAdornment, optionMyVisitor, optionAuth,
            optionSetting;
    public View optionService;

    public ConstraintLayout llWhoSeeMe;
    public ImageView visitorAvatar;
    public TextView tvNewVisitorCount;
    public TextView tvUserId;
    public ImageView vipLabel;
    public ImageView nobleMedal;
    public ConstraintLayout llGuards, llFans, followLayout, llFriends;
    public TextView tvFriends, tvFollow, tvFans, tvMyHome;
    public LinearLayout llPunishPublicity;
    public MarqueeTextView mtvPunishPublicity;
    /**
     * Created lazily by showSignList and afterwards only refreshed, so the same adapter keeps
     * serving recyclerViewSign.
     */
    public SignAdapter signAdapter;
    public Button btSign;
    /**
     * Last profile snapshot passed to showUserCache. The visitor-record entries do nothing while
     * it is null, because they need its completion progress and chat-VIP values.
     */
    public UserCache userCache;
    /**
     * Latest sign data received in case 1111.
     */
    public UserSignBean signBean;
    /**
     * Adapter of rvSign; tapping any of its items opens the sign dialog.
     */
    public SignInAdapter signInAdapter;

    public Banner banner;
    public RecyclerView rvSign;
    /**
     * String form of the charm level from the last UserCache, handed to the settings and set-price
     * pages. It stays null until showUserCache has run.
     */
    public String meiliLevel;

    /**
     * Reused across taps and rebuilt after it reports itself released; onDestroy dismisses it.
     */
    public YiQiBaseDialogFragment<?> signDialog;
    /**
     * Wrapper that reaches this fragment only through a WeakReference, so the unread-message
     * registry can't keep a destroyed fragment alive. It is registered in initListeners, then
     * unregistered and nulled in onDestroyView.
     */
    public UnReadMsgCallback unReadCallback = new WeakUnReadCallback(this);
    public ConstraintLayout clGirlPrivilege;
    public TextView tvServiceMsg;
    public FragmentMineBinding binding;
    // 已签到时打开签到页，回到本页时重新拉取签到列表
    public boolean signGiftPending = false;
    /**
     * Container of the sign card; showSignList makes it visible once sign data arrives.
     */
    public ConstraintLayout constraintLayoutSign;

    public MineFragment() {
    }

    /**
     * Inflates the view binding before bindViews, because bindViews reads many views through
     * binding as well as through findViewById. The root is inflated without a parent and returned
     * for the host to attach.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentMineBinding.inflate(inflater);

        bindViews(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Finds the fields' views, sets up both horizontal sign lists and the banner, and chooses
     * visibility by mode, gender and login data. It also wires the listeners that live on binding
     * views, while initListeners wires the rest.
     */
    public final void bindViews(View view) {

        userLayout = view.findViewById(R.id.userLayout);
        userName = view.findViewById(R.id.tvUserName);
        vipLabel = view.findViewById(R.id.ivVipLabel);
        tvUserId = view.findViewById(R.id.tvUserId);
        rewardLabel = view.findViewById(R.id.tvRewardLabel);
        tvEditInfo = view.findViewById(R.id.tvEditInfo);
        avatar = view.findViewById(R.id.ivAvatar);

        tvGuards = view.findViewById(R.id.tvGuards);
        optionReportList = view.findViewById(R.id.optionReportList);
        tvServiceMsg = view.findViewById(R.id.tv_service_msg);
        avatarFrame = view.findViewById(R.id.ivAvatarFrame);
        clSeeMe = view.findViewById(R.id.clSeeMe);
        llGuards = view.findViewById(R.id.llGuards);
        btnTrend = view.findViewById(R.id.btnTrend);
        btnIncome = view.findViewById(R.id.btnIncome);
        tvMyHome = view.findViewById(R.id.tv_my_home);
        btnRecharge = view.findViewById(R.id.btnRecharge);
        optionCashCoupon = view.findViewById(R.id.optionCashCoupon);
        optionCheckInGold = view.findViewById(R.id.optionCheckInGold);
        optionGoldAnswer = view.findViewById(R.id.optionGoldAnswer);
        optionNoble = view.findViewById(R.id.optionNoble);
        optionGetGold = view.findViewById(R.id.optionGetGold);
        optionInviteFriends = view.findViewById(R.id.optionview_invite_friends);
        llInvite = view.findViewById(R.id.llInvite);
        mtvInvite = view.findViewById(R.id.mtvInvite);
        layoutGoddessPrivilege = view.findViewById(R.id.layout_goddess_privilege);
        mtvGoddessPrivilege = view.findViewById(R.id.mtvGoddessPrivilege);
        layoutGoddessAnswer = view.findViewById(R.id.layoutGoddessAnswer);
        secondAnswerRuleIcon = view.findViewById(R.id.ivSecondAnswerRule);
        switchAnswer = view.findViewById(R.id.switchAnswer);
        clGirlPrivilege = view.findViewById(R.id.cl_girl_privilege);
        optionVoiceParty = view.findViewById(R.id.optionVoiceParty);
        optionVipCenter = view.findViewById(R.id.optionVipCenter);
        optionVipPrivilege = view.findViewById(R.id.optionVipPrivilege);
        optionGroupRanking = view.findViewById(R.id.optionGroupRanking);
        optionAdornment = view.findViewById(R.id.optionAdornment);
        optionMyVisitor = view.findViewById(R.id.optionMyVisitor);
        optionAuth = view.findViewById(R.id.optionAuth);
        optionService = view.findViewById(R.id.optionService);
        llPunishPublicity = view.findViewById(R.id.ll_punish_publicity);
        mtvPunishPublicity = view.findViewById(R.id.mtv_punish_publicity);
        tvNewVisitorCount = view.findViewById(R.id.tv_new_visitor_count);
        visitorAvatar = view.findViewById(R.id.iv_visitor_avatar);
        optionSetting = view.findViewById(R.id.optionSetting);

        llFriends = view.findViewById(R.id.llFriends);
        tvFriends = view.findViewById(R.id.tvFriends);
        followLayout = view.findViewById(R.id.llFollow);
        tvFollow = view.findViewById(R.id.tvFollow);
        llFans = view.findViewById(R.id.llFans);
        llWhoSeeMe = view.findViewById(R.id.ll_WhoseeMe);
        tvFans = view.findViewById(R.id.tvFans);
        nobleMedal = view.findViewById(R.id.ivNobleMedal);
        tvFirstRecharge = view.findViewById(R.id.tv_first_recharge);
        tvSeeMeNum = view.findViewById(R.id.tv_see_me_num);
        tvUnReadNum = view.findViewById(R.id.tv_unReadNum);

        constraintLayoutSign = view.findViewById(R.id.constraintLayoutSign);
        tvSignTitleDay = view.findViewById(R.id.tvSignTitleDay);
        tvReSign = view.findViewById(R.id.tv_reSign);
        btSign = view.findViewById(R.id.btSign);
        recyclerViewSign = view.findViewById(R.id.recyclerViewSign);
        banner = view.findViewById(R.id.banner);
        moneyLabel = view.findViewById(R.id.ivMoneyLabel);
        rvSign = view.findViewById(R.id.rv_sign);
        includeSign = view.findViewById(R.id.include_sign);
        // Each RecyclerView gets its own LayoutManager because one manager can't be attached to
        // two lists. Both scroll sideways and neither is reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSign.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        rvSign.setLayoutManager(linearLayoutManager2);
        // Adds a 5 dp divider between sign items, converted to pixels for the current screen
        // density.
        rvSign.addItemDecoration(new HorizontalDivItemDecoration(true, DensityUtil.dp2px(getContext(), 5)));
        signInAdapter = new SignInAdapter();
        rvSign.setAdapter(signInAdapter);
        // initBanner dereferences presenter without a null check, so injection must happen before
        // initView runs.
        initBanner();
        // Sets style, delay and image loader on the banner ahead of case msgTypeThree, which calls
        // banner.start() with the adverts.
        initBannerSetup();

        // Renders the name and the counters in synthetic bold through the text paint rather than a
        // bold typeface.
        userName.getPaint().setFakeBoldText(true);
        tvFriends.getPaint().setFakeBoldText(true);
        tvFollow.getPaint().setFakeBoldText(true);
        tvFans.getPaint().setFakeBoldText(true);
        tvGuards.getPaint().setFakeBoldText(true);
        tvSeeMeNum.getPaint().setFakeBoldText(true);
        tvFirstRecharge.getPaint().setFakeBoldText(true);
        // The girl privilege card shows only when the stored mode is 1 and the user is not male.
        // Mode 1 with a male user, or any other mode, hides it.
        if (AppPrefs.getMode(requireContext()) == 1) {
            if (!LoginUserService.getInstance().isMale()) {
                clGirlPrivilege.setVisibility(View.VISIBLE);
            } else {
                clGirlPrivilege.setVisibility(View.GONE);
            }
        } else {
            clGirlPrivilege.setVisibility(View.GONE);
        }
        // The invite row is hidden when isOnSH is true or when the cached login info reports
        // isYaq. It shows otherwise, including when no login info is cached yet.
        if (AppPrefs.isOnSH(getContext())) {
            llInvite.setVisibility(View.GONE);
        } else {
            if (LoginUserService.getInstance().getLoginUerInfo() != null) {
                if (LoginUserService.getInstance().getLoginUerInfo().isYaq()) {
                    llInvite.setVisibility(View.GONE);
                } else {
                    llInvite.setVisibility(View.VISIBLE);
                }
            } else {
                llInvite.setVisibility(View.VISIBLE);
            }
        }
        // Two video-call tips are handed to the marquee as a list so it can rotate between them.
        ArrayList<String> list = new ArrayList<>();
        list.add(getStringById(R.string.video_call_tips_one));
        list.add(getStringById(R.string.video_call_tips_two));
        mtvGoddessPrivilege.setContentList(list);
        // Moves the edit button below the status bar: topMargin is the status-bar height plus 20
        // dp. If the bar is 72 px and 20 dp converts to 60 px, the margin is 132 px.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvEditInfo.getLayoutParams();
        layoutParams.topMargin = QMUIDisplayHelper.getStatusBarHeight(requireContext()) + QMUIDisplayHelper.dpToPx(20);
        tvEditInfo.setLayoutParams(layoutParams);
        // Level card: male users see the rich-level page, everyone else the star-level page.
        binding.llLv.getRoot().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (LoginUserService.getInstance().isMale()) {
                    RouteNavigator.openWebUrl(requireActivity(), ApiConfig.AgreementLinks.RICH_LEVEL, "");
                } else {
                    RouteNavigator.openWebUrl(requireActivity(), ApiConfig.AgreementLinks.STAR_LEVEL, "");
                }
            }
        });
        // Opens the iOS download page; onResume decides whether this row is visible at all.
        binding.optionDownloadIos.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.DOWNLOAD_IOS, "");
            }
        });
        binding.llWebHome.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebHome(getContext());
            }
        });
        binding.llFullScreenEntry.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                RouteNavigator.openWebNoActionBar(getContext(), ApiConfig.AgreementLinks.FULL_SCREEN_PAGE, true);
            }
        });

        // The prevention notice appears until the "sp_prevention" flag is stored.
        // showPreventionDialog writes that flag itself, so the notice shows only once for the
        // stored cache.
        if (!SpCache.getInstance().getBoolean("sp_prevention")) {
            showPreventionDialog();
        }

        // Gender picks the layout. Male users get the recharge and gold-task artwork plus the male
        // points row. Everyone else gets the female-only block and the privacy, price, charge and
        // points rows.
        if (LoginUserService.getInstance().isMale()) {
            binding.llFemaleOnly.setVisibility(View.GONE);
            binding.ivGoldIcon.setImageResource(R.drawable.ic_rechaege_gold);
            binding.ivGoldText.setImageResource(R.drawable.ic_recharge_text);
            binding.ivTaskIcon.setImageResource(R.drawable.ic_mf_gold);
            binding.ivTaskText.setImageResource(R.drawable.ic_mf_gold_text);
            binding.tvTaskTitle.setText("做任务赚金币");
            binding.llPrivacy.setVisibility(View.GONE);
            binding.llSetPrice.setVisibility(View.GONE);
            binding.llCharge.setVisibility(View.GONE);
            binding.llPoints.setVisibility(View.GONE);
            binding.llMalePoints.setVisibility(View.VISIBLE);
        } else {
            binding.llFemaleOnly.setVisibility(View.VISIBLE);
            binding.ivGoldIcon.setImageResource(R.drawable.ic_nv_leave_rk);
            binding.ivGoldText.setImageResource(R.drawable.ic_nv_leave_text);
            binding.ivTaskIcon.setImageResource(R.drawable.ic_up_video_show_tag);
            binding.ivTaskText.setImageResource(R.drawable.ic_up_video_show_text);
            binding.tvTaskTitle.setText("视频专区推荐");
            binding.llPrivacy.setVisibility(View.VISIBLE);
            binding.llSetPrice.setVisibility(View.VISIBLE);
            binding.llCharge.setVisibility(View.VISIBLE);
            binding.llPoints.setVisibility(View.VISIBLE);
            binding.llMalePoints.setVisibility(View.GONE);
        }
        // Male users open the recharge page from the gold entry; others reach the star-level page.
        binding.llGoldEntry.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (LoginUserService.getInstance().isMale()) {
                    RouteNavigator.openChargePage(getContext(), "mine", "充值页");
                } else {
                    RouteNavigator.openWebUrl(requireActivity(), ApiConfig.AgreementLinks.STAR_LEVEL, "");
                }
            }
        });
        // Male users go to the earn-gold web page; others open the cardiac-success entry.
        binding.llTaskEntry.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                if (LoginUserService.getInstance().isMale()) {
                    RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.GET_GOLD, getStringById(R.string.mine_get_gold));
                } else {
                    RouteNavigator.openCardiacSuccessEntry(getActivity(), null);
                }
            }
        });
        binding.llSetPrice.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Storing SP_SET_PRICE_RED_DOT before navigating is what stops onResume from
                // showing the settings red dot to non-male users.
                SpHelper.putBoolean2(getActivity(), "SP_SET_PRICE_RED_DOT", true);
                RouteNavigator.SettingRouter.openSetPrice(getActivity(), meiliLevel);
            }
        });
        binding.llPrivacy.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.PRIVACY_SETTING, getString(R.string.setting_secret));
            }
        });
        binding.llCharge.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openChargePage(getContext(), "mine", "充值页");
            }
        });
        binding.llPoints.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.MY_POINTS, "我的积分");
            }
        });
        binding.llMalePoints.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.MY_POINTS, "我的积分");
            }
        });
        binding.llCheckUpdate.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Clears both the stored update red dot and the sticky "updateRedDotCheck" event,
                // so the next registerSticky in onResume does not redeliver it.
                DeviceService.filterUpdateRedDotCheck(getActivity());
                EventBus.getDefault().removeStickyEvent(Boolean.class, "updateRedDotCheck");
                // A throwaway WebView supplies the device's default user-agent string. It is
                // destroyed right after, since only the string is needed.
                WebView uaWebView = new WebView(getActivity());
                String userAgent = uaWebView.getSettings().getUserAgentString();
                uaWebView.destroy();

                // The user agent goes to the update check under code 18. Case 18 in onResult shows
                // the update dialog when the answer isn't null.
                if (presenter != null) {
                    presenter.checkAppUpdate2(18, userAgent);
                }
            }
        });
        binding.optionClearCache.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                showClearCacheDialog();
            }
        });
        binding.llSetPassword.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.SettingRouter.openSetNewPassword(getActivity());
            }
        });
        binding.ivCopyId.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The toast is shown before the copy and does not depend on its outcome.
                showToast(getString(R.string.copy_success));
                ScreenUtils.copyToClipboard(getActivity(), LoginUserService.getInstance().getId());
            }
        });
        // The open and active video-VIP rows lead to the same page; updateVideoVip decides which
        // one is visible.
        binding.llVideoVipOpen.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.VIDEO_VIP, "");
            }
        });
        binding.llVideoVip.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.VIDEO_VIP, "");
            }
        });
    }

    /**
     * Stores the shown flag first, so closing the popup by any means still keeps it from
     * returning. The popup is attached to the top activity reported by AppManager, which is not
     * necessarily this fragment's host.
     */
    public final void showPreventionDialog() {
        SpCache.getInstance().put("sp_prevention", true);
        PreventionDialog popup = new PreventionDialog(AppManager.getAppManager().getTopActivity());
        popup.getMoreView().setText("查看更多");
        popup.getKnowView().setText("我知道了");
        popup.getImageView().setImageResource(R.drawable.ic_fangzhapian);
        popup.getMoreView().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                popup.dismiss();
                RouteNavigator.openWebUrl(getActivity(), ApiConfig.AgreementLinks.PREVENTION, "");
            }
        });
        popup.getKnowView().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                popup.dismiss();
            }
        });
        popup.show();
    }


    @Override
    public void killMyself() {
        CallActivityHelper.killMyself(this);
    }

    /**
     * Every toast message is also passed to ErrorLogger before the base class displays it.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }

    /**
     * Returning false keeps the base class out of EventBus registration. This fragment registers
     * itself in initData and onResume and unregisters in onDestroyView.
     */
    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void showLoading() {
        ViewHelper.showLoading(this);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Builds the Dagger component from the app component and this fragment and injects this
     * instance, which is how presenter gets its value.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .mineFragment(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initListeners();
    }

    /**
     * Attaches the remaining click and change listeners, registers the unread-message callback and
     * sets the sign item handler. Most handlers only navigate through RouteNavigator.
     */
    @SuppressLint("SetTextI18n")
    public final void initListeners() {

        // Avatar, frame, name, ID and noble medal all open the user's own profile with the same
        // arguments and "mine" as source.
        avatar.setOnClickListener(this::onAvatarClick);
        tvMyHome.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openUserInfoSimple(getContext(), LoginUserService.getInstance().getId(),
                        LoginUserService.getInstance().getAvatar(), "", "mine");
            }
        });
        avatarFrame.setOnClickListener(this::onAvatarFrameClick);
        userName.setOnClickListener(this::onUserNameClick);
        tvUserId.setOnClickListener(this::onUserIdClick);
        nobleMedal.setOnClickListener(this::onNobleMedalClick);
        rewardLabel.setOnClickListener(this::onRewardLabelClick);
        tvEditInfo.setOnClickListener(this::onEditInfoClick);
        layoutGoddessPrivilege.setOnClickListener(this::onGoddessPrivilegeClick);
        secondAnswerRuleIcon.setOnClickListener(this::onSecondAnswerRuleClick);
        switchAnswer.setOnCheckedChangeListener(this::onAnswerSwitchChanged);
        // The friends, follow and fans rows open one list page, told apart by the second argument:
        // 1, 2 and 3.
        llFriends.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openFriendsListPage(getContext(), 1, 1, "");
            }
        });
        //关注
        followLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openFriendsListPage(getContext(), 2, 1, "");
            }
        });
        //粉丝
        llFans.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openFriendsListPage(getContext(), 3, 1, "");
            }
        });

        optionGroupRanking.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openGroupRanking(getContext());
            }
        });

        llGuards.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                RouteNavigator.openGuardianList(getContext());
            }
        });
        // Four entries share this body: llWhoSeeMe, clSeeMe, optionMyVisitor and llVisitor.
        // Nothing happens before a UserCache has arrived. After the record page opens, an
        // "event_look_me" event with an empty payload is posted.
        llWhoSeeMe.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (userCache == null) {
                    return;
                }
                RouteNavigator.openVisitorRecord(getContext(), userCache.getComplete_progress(), userCache.getIsChatVip());
                EventBus.getDefault().post("", "event_look_me");
            }
        });

        clSeeMe.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick() {
                if (userCache == null) {
                    return;
                }
                RouteNavigator.openVisitorRecord(getContext(), userCache.getComplete_progress(), userCache.getIsChatVip());
                EventBus.getDefault().post("", "event_look_me");
            }

        });
        // Loads the guard list with code 16 instead of navigating at once. Case msgTypeSixteen
        // then chooses between the guard web page and the guardian list.
        binding.llOpenGuard.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick() {
                presenter.loadUserGuardList(16, 1, 1);
            }

        });
        btnTrend.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openEditGreeting(getContext());
            }
        });
        btnIncome.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.MY_POINTS, "我的积分");
            }
        });
        btnRecharge.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openChargePage(getContext(), "mine", "充值页");

            }
        });

        optionGetGold.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.GET_GOLD, getStringById(R.string.mine_get_gold));
            }
        });
        llInvite.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.INVITE,
                        getStringById(R.string.mine_invite_get_gold));
            }
        });
        optionCashCoupon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.CASH_COUPON,
                        getStringById(R.string.mine_cash_coupon));
            }
        });
        optionCheckInGold.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.CHECK_IN_GOLD,
                        getStringById(R.string.mine_check_in_gold));
            }
        });
        optionGoldAnswer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.GOLD_ANSWER,
                        getStringById(R.string.mine_get_gold_answer));
            }
        });
        optionNoble.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.NOBLE_POWER,
                        getStringById(R.string.mine_noble_power));
            }
        });

        optionVipCenter.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openVideoVip(getContext(), false);
            }
        });
        optionVoiceParty.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openVoiceParty(getContext());

            }
        });
        optionAdornment.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {

                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.ADORNMENT,
                        getStringById(R.string.mine_adornment));
            }
        });

        optionSetting.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick() {
                // Entering settings clears the stored setting red dot, removes its sticky event
                // and resets the new-report flag that onResume checks for the settings dot.
                DeviceService.filterUpdateRedDotSetting(getContext());
                EventBus.getDefault().removeStickyEvent(Boolean.class, "updateRedDotSetting");
                RouteNavigator.SettingRouter.openSettings(getContext(), meiliLevel);
                LoginUserService.getInstance().setShowNewReport(false);
            }

        });

        optionMyVisitor.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (userCache == null) {
                    return;
                }
                RouteNavigator.openVisitorRecord(getContext(), userCache.getComplete_progress(), userCache.getIsChatVip());
                EventBus.getDefault().post("", "event_look_me");
            }
        });
        optionAuth.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openMyAuth(getContext());
            }
        });
        binding.llReport.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(requireActivity(), ApiConfig.AgreementLinks.REPORT_LIST, "");
            }
        });

        // Customer service routing depends on a stored type; see onCustomerServiceClick.
        optionService.setOnClickListener(this::onCustomerServiceClick);
        //惩罚公示
        llPunishPublicity.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(getContext(), ApiConfig.AgreementLinks.PUNISH_PUBLICITY,
                        getStringById(R.string.mine_punish_publicity));
            }
        });
        clGirlPrivilege.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(requireActivity(), ApiConfig.AgreementLinks.ACHIEVEMENT_PRIVILEGE,
                        getString(R.string.achievement_privilege));
            }
        });
        /*
         *我的举报
         */
        optionReportList.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(requireActivity(), ApiConfig.AgreementLinks.REPORT_LIST, "");
                // Opening the report list removes its red dot at once and clears the flag, so
                // onResume won't draw it again.
                optionReportList.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                LoginUserService.getInstance().setShowNewReport(false);
            }
        });

        binding.llExtraEntry.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openWebUrl(requireActivity(), ApiConfig.AgreementLinks.EXTRA_PAGE, "");
            }
        });

        // Passing true adds the callback; onDestroyView calls the same method with false to remove
        // it.
        QiyuHelper.getsInstance().addUnReadListener(unReadCallback, true);
        signInAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The dialog is created on first use and again after it has been released. It is
                // then shown on the parent fragment manager under the tag "userSign".
                if (signDialog == null || signDialog.isReleased()) {
                    signDialog = RouteNavigator.getSignDialog(getContext());
                }
                signDialog.show(getParentFragmentManager(), "userSign");
            }
        });
        binding.llVisitor.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick() {
                if (userCache == null) {
                    return;
                }
                RouteNavigator.openVisitorRecord(getContext(), userCache.getComplete_progress(), userCache.getIsChatVip());
                EventBus.getDefault().post("", "event_look_me");
            }
        });
        binding.llGreeting.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick() {
                RouteNavigator.openEditGreeting(getContext());
            }
        });

    }

    /**
     * Requests the user's sign data. The same presenter call is also made by the
     * "event_sign_in_data" subscriber, and by onResume when the stored sign time is not today.
     */
    public final void initBanner() {
        presenter.loadUserSign();
    }


    /**
     * Posting "REFRESH_MINE_INFO" reloads the base profile for the logged-in id; the string
     * payload is ignored.
     */
    @Subscriber(tag = "REFRESH_MINE_INFO")
    public void onSignEvent(String s) {
        if (presenter != null) {
            presenter.loadUserBaseInfo(LoginUserService.getInstance().getId(), false);
        }
    }

    /**
     * Shows the red dot on the report list when a new report arrives; onResume later redraws it
     * from isShowNewReport.
     */
    @Subscriber(tag = "event_new_report")
    public void onNewReport(String result) {
        optionReportList.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                R.drawable.shape_circle_red_8, 0);
    }

    /**
     * Reveals the check-update row. As a sticky event it also reaches this fragment if it was
     * posted before registerSticky in onResume.
     */
    @Subscriber(tag = "updateRedDotCheck")
    public void receiveUpdateRedDotCheck(boolean result) {
        binding.llCheckUpdate.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the red dot on the settings row when a setting update is signalled.
     */
    @Subscriber(tag = "updateRedDotSetting")
    public void receiveUpdateRedDotSetting(boolean result) {
        optionSetting.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                R.drawable.shape_circle_red_8, 0);
    }

    //监听签到通知
    @Subscriber(tag = "event_sign_in_data")
    private void signInData(String data) {
        // Reloads sign data whenever an "event_sign_in_data" event is posted.
        presenter.loadUserSign();
    }


    /**
     * Starts five presenter loads on every call: unread visitors, punishment list, sign info,
     * adverts and base info. Only when refresh is true does it redraw the header from
     * LoginUserService and apply the cached mine-tab note.
     */
    @Override
    public void refreshData(boolean refresh) {
        MineView.super.refreshData(refresh);
        if (presenter != null) {
            presenter.loadUnreadVisitorRecord();
            presenter.loadPunishmentList(1);
            presenter.loadSignInfo(2);
            presenter.loadAdverts(3, 9);
            //刷新用户信息
            presenter.loadUserBaseInfo(LoginUserService.getInstance().getId(), false);
        }
        if (refresh) {
            showLoginUserInfo();
            String s = ConfigService.getMineTabNote(getContext());
            // An empty or missing note ends the method here, before any parsing.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            MineNote mineNote = null;
            // A note that fails to parse leaves mineNote null, which applyMineNote ignores.
            try {
                mineNote = new Gson().fromJson(s, MineNote.class);
            } catch (Exception e) {
            }
            applyMineNote(mineNote);
        }
    }

    @Override
    public void forceRefresh() {
        MineView.super.forceRefresh();
    }

    @Override
    public String getStringById(int result) {
        return super.getStringById(result);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    /**
     * Only male users see the video-VIP card. With isVideoVip equal to 1, the active row shows the
     * end time plus "到期"; otherwise the open row shows the video note. For other users the rows
     * are left as they are.
     */
    public final void updateVideoVip() {
        if (LoginUserService.getInstance().isMale()) {
            binding.llVideoVip.setVisibility(View.VISIBLE);
            if (LoginUserService.getInstance().getLoginUerInfo().getIsVideoVip() == 1) {
                binding.llVideoVipOpen.setVisibility(View.GONE);
                binding.llVideoVipActive.setVisibility(View.VISIBLE);
                binding.tvVideoCardContent.setText(LoginUserService.getInstance().getLoginUerInfo().getVideoVipEndAt() + "到期");
            } else {
                binding.llVideoVipActive.setVisibility(View.GONE);
                binding.llVideoVipOpen.setVisibility(View.VISIBLE);
                binding.tvVideoCardContent.setText(LoginUserService.getInstance().getLoginUerInfo().getVideoNote());
            }
        }
    }

    /**
     * Dispatches presenter results by event code. Each case casts msg to the type that code
     * carries, and a few cases return from the method instead of breaking.
     */
    @Override
    public void onResult(int event, Object msg) {
        switch (event) {
            // Sign list replies (code 2) are drawn only when non-null.
            case msgTypeTwo:
                if (msg != null) {
                    showSignList((SignList) msg);
                }
                break;
            // A SignResult shows the success popup, whose check option adds a calendar reminder.
            // Sign info is then reloaded so the list reflects the new state.
            case 20:
                if (msg instanceof SignResult) {
                    SignResult signResult = (SignResult) msg;
                    SignSuccessPopup signSuccessPopup = new SignSuccessPopup(getActivity(), signResult, true);
                    signSuccessPopup.showPopupWindow();
                    signSuccessPopup.setOnCheckListener(() -> {
                        addSignCalendarReminder();
                    });
                    if (presenter != null) {
                        presenter.loadSignInfo(2);
                    }
                }
                break;
            case msgTypeThree:
                if (msg != null) {
                    List<AdvertBean> list = (List<AdvertBean>) msg;
                    // An empty advert list hides the banner and stops here.
                    if (list.size() == 0) {
                        banner.setVisibility(View.GONE);
                        break;
                    }
                    banner.setVisibility(View.VISIBLE);
                    // Titles and image URLs are collected in list order, so a banner position
                    // indexes straight back into list in onBannerClick.
                    List<String> titles = new ArrayList<>();
                    List<String> urls = new ArrayList<>();
                    for (AdvertBean bean : list) {
                        titles.add(bean.getTitle());
                        urls.add(bean.getImg());
                    }
                    banner.setImages(urls);
                    banner.setBannerTitles(titles);
                    banner.setOnBannerListener(position -> onBannerClick(list, position));
                    banner.start();
                }
                break;
            case msgTypeSix:
                int mValue = (int) msg;
                // Checked only when the returned value is 0. This programmatic change doesn't
                // reach the presenter, because onAnswerSwitchChanged acts only while the switch is
                // pressed.
                switchAnswer.setChecked(mValue == 0);
                break;
            case msgTypeSeven:
                if (msg instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) msg;
                    // groupId falls back to an empty string when the key is missing or JSON null,
                    // so getAsString is only called on a present, non-null element.
                    String groupId = jsonObject.has("groupId") && !jsonObject.get("groupId").isJsonNull()
                            ? jsonObject.get("groupId").getAsString() : "";
                    QiyuHelper.getsInstance().open(requireContext(), groupId);
                }
                // The service badge is hidden even when msg isn't a JsonObject.
                tvServiceMsg.setVisibility(View.GONE);
                break;
            case msgTypeEight:
                // A null report status returns from onResult without touching the entry.
                if (msg == null) {
                    return;
                } else {
                    ReportStatusBean reportStatusBean = (ReportStatusBean) msg;
                    updateReportEntry(reportStatusBean.isOpen());
                }
                break;
            case msgTypeNine:
                ViolatioBean violatioBean = (ViolatioBean) msg;
                // A null bean, null items or an empty list hide the violation marquee.
                if (violatioBean == null || violatioBean.getItems() == null || violatioBean.getItems().size() <= 0) {
                    binding.mtvViolation.setVisibility(View.GONE);
                } else {
                    ArrayList<String> values = new ArrayList<>();
                    for (ViolatioBean.Items i :
                            violatioBean.getItems()) {
                        // Each banned user is shown with an id built by the getLastStr helper with
                        // 3 applied to toUserId.
                        values.add("用户***" + StringUtils.getLastStr(i.getToUserId(), 3) + "被永久封禁账号");
                    }
                    binding.mtvViolation.setVisibility(View.VISIBLE);
                    // One message is set as single text; two or more rotate in the marquee.
                    if (values.size() == 1) {
                        binding.mtvViolation.setSingleText(values.get(0));
                    } else {
                        binding.mtvViolation.setContentList(values);
                    }
                }
                break;
            case msgTypeOne:
                PunishmentBean punishmentBean = (PunishmentBean) msg;
                // The punishment marquee updates only for a positive count with a list; otherwise
                // its previous content stays.
                if (punishmentBean != null && punishmentBean.getCount() > 0 && punishmentBean.getList() != null) {
                    showPunishList(punishmentBean.getList());
                }
                break;
            case 105:
                UnreadAskBean unreadAskBean = (UnreadAskBean) msg;
                if (unreadAskBean != null) {
                    // Feed and home questions are summed. Up to 99 the exact count shows; above
                    // it, the number plus "+". For example, 60 + 45 = 105 shows "105+", and a
                    // total of 0 hides the badge.
                    int askCount = unreadAskBean.getUnreadAskFeed() + unreadAskBean.getUnreadAskHome();
                    tvNewVisitorCount.setText(askCount <= 99 ? String.valueOf(askCount) : (askCount + "+"));
                    tvNewVisitorCount.setVisibility(askCount > 0 ? View.VISIBLE : View.GONE);
                }
                break;
            case 104:
                // A UserCache redraws the header, while updateVideoVip runs for any payload under
                // this code.
                if (msg instanceof UserCache) {
                    showUserCache((UserCache) msg);
                }
                updateVideoVip();
                break;
            case msgTypeSixteen:
                UserGuardList userGuardList = (UserGuardList) msg;
                if (userGuardList == null || userGuardList.getList() == null || userGuardList.getList().size() <= 0) {
                    // With no guards, the guard web page opens without an action bar, with the
                    // user's sex appended as a query parameter. Otherwise the guardian list opens.
                    RouteNavigator.openWebNoActionBar(getContext(), ApiConfig.AgreementLinks.GUARD + "?sex=" + LoginUserService.getInstance().getSex(), true);
                } else {
                    RouteNavigator.openGuardianList(getContext());
                }
                break;
            case 17:
                StarLevelBean starLevelBean = (StarLevelBean) msg;
                binding.llLv.tvLv.setText("Lv." + starLevelBean.getLevel());
                // At the top level the bar is pinned full at 10 of 10. Below it, max is
                // socializeIncome minus lastSocializeIncome and progress is socialContactIncome
                // minus lastSocializeIncome. With 1000, 3000 and 1800 the bar shows 800 of 2000,
                // or 40 %, and the int casts truncate fractions.
                if (starLevelBean.getLevel() == starLevelBean.getMaxlevel()) {
                    binding.llLv.pbLv.setMax(10);
                    binding.llLv.pbLv.setProgress(10);
                } else {
                    binding.llLv.pbLv.setMax((int) (starLevelBean.getSocializeIncome() - starLevelBean.getLastSocializeIncome()));
                    binding.llLv.pbLv.setProgress((int) (starLevelBean.getSocialContactIncome() - starLevelBean.getLastSocializeIncome()));
                }
                if (starLevelBean.getLevel() == starLevelBean.getMaxlevel()) {
                    binding.llLv.tvLvUp.setVisibility(View.GONE);
                } else {
                    binding.llLv.tvLvUp.setVisibility(View.VISIBLE);
                    // The prompt names the next level; level 4 shows "升级Lv.5（可获得奖励)".
                    binding.llLv.tvLvUp.setText("升级Lv." + (starLevelBean.getLevel() + 1) + "（可获得奖励)");
                }
                // Open status 1 selects the already-obtained text; any other value shows the
                // prompt to get more.
                if (starLevelBean.getOpenStatus() == 1) {
                    binding.llLv.tvMore.setText("已获得额外缘分");
                } else {
                    binding.llLv.tvMore.setText("获得更多缘分 >");
                }
                break;
            case 18:
                if (msg != null) {
                    AppUpdateBean appUpdateBean = (AppUpdateBean) msg;
                    UpdateHelper.showUpdateDialog(getActivity(), appUpdateBean, false);
                }
                break;
            case 19:
                if (msg != null) {
                    // Code 19 comes from loadUserVisitorList in onResume. A non-empty list reveals
                    // the set-password row, an empty one hides it, and null leaves it unchanged.
                    ArrayList<?> resultList = (ArrayList<?>) msg;
                    if (resultList.size() > 0) {
                        binding.llSetPassword.setVisibility(View.VISIBLE);
                    } else {
                        binding.llSetPassword.setVisibility(View.GONE);
                    }
                }
                break;
            case 1111:
                if (msg != null) {
                    signBean = (UserSignBean) msg;
                    // Adapter updates run only once recyclerViewSign has been bound. The signed
                    // count, today's state and the items all go to signInAdapter.
                    if (recyclerViewSign != null) {
                        signInAdapter.setSignedCount(signBean.getSignIndex());
                        signInAdapter.setSigned(signBean.isIsCurrentDayGet());
                        signInAdapter.setNewData(signBean.getList());
                    }
                    // With exactly three days signed, rvSign scrolls so its last item sits at the
                    // left edge with offset 0.
                    if (signInAdapter.getSignedCount() == 3) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvSign.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(signBean.getList().size() - 1, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the header from the cached login user: name and VIP colour, rounded avatar, VIP tag,
     * dress-up frame, noble colour and medal, the ID line and the check-in gold text.
     * showUserCache later overwrites much of this with server data.
     */
    public final void showLoginUserInfo() {
        userName.setText(LoginUserService.getInstance().getNickname());
        userName.setTextColor(getResources().getColor(LoginUserService.getInstance().getIsVip() == 1 ?
                R.color.color_VIP : R.color.color_FFFFFF));
        GlideUtil.loadRoundImage(LoginUserService.getInstance().getAvatar(),
                avatar, DensityUtil.dp2px(getContext(), 12));
        // No cached login info hides the VIP tag.
        if (LoginUserService.getInstance().getLoginUerInfo() != null) {
            if (LoginUserService.getInstance().getLoginUerInfo().isShowVipTag()) {
                binding.ivVipTag.setVisibility(View.VISIBLE);
            } else {
                binding.ivVipTag.setVisibility(View.GONE);
            }
        } else {
            binding.ivVipTag.setVisibility(View.GONE);
        }
        // With a dress-up animation, the plain avatar is cleared and the avatar image is placed
        // inside the SVGA under dressUpSvgaKey instead. Without one, the frame is stopped and
        // emptied and a circular avatar is loaded.
        if (!TextUtils.isEmpty(LoginUserService.getInstance().getLoginUerInfo().getDressUpSvgaUrl())) {
            String dressUpSvgaUrl = LoginUserService.getInstance().getLoginUerInfo().getDressUpSvgaUrl();
            String dressUpSvgaKey = LoginUserService.getInstance().getLoginUerInfo().getDressUpSvgaKey();
            // Clearing the Glide request first keeps the rounded avatar load started above from
            // landing after the image is blanked.
            Glide.with(avatar).clear(avatar);
            avatar.setImageResource(0);
            SvgaParserUtils.getInstance().decodeFromUrl(dressUpSvgaUrl, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    SvgaDynamicEntity dynamicItem = new SvgaDynamicEntity();
                    // The avatar is inserted into the animation only when the user has one; the
                    // frame still plays without it.
                    if (!TextUtils.isEmpty(LoginUserService.getInstance().getAvatar())) {
                        dynamicItem.addImage(DebugPrinter.fromUrl(LoginUserService.getInstance().getAvatar()),
                                dressUpSvgaKey);
                    }
                    SvgaDrawable drawable = new SvgaDrawable(videoEntity, dynamicItem);
                    avatarFrame.setVisibility(View.VISIBLE);
                    avatarFrame.setImageDrawable(drawable);
                    // Loops is set to 0, which SVGAImageView treats as repeating without end until
                    // onStop stops it.
                    avatarFrame.setLoops(0);
                    avatarFrame.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } else {
            avatarFrame.stopAnimation();
            avatarFrame.clear();
            avatarFrame.setImageResource(0);
            GlideUtil.loadCircleImage(LoginUserService.getInstance().getAvatar(),
                    avatar);
        }
        // A noble adornment can override the name colour with its own hex string and shows its
        // medal image. Without an adornment or medal URL, the medal is hidden.
        if (LoginUserService.getInstance().getLoginUerInfo().getNobleAdornment() != null) {
            LoginUserInfo.NobleAdornment nobleAdornment = LoginUserService.getInstance().getLoginUerInfo().getNobleAdornment();
            if (!TextUtils.isEmpty(nobleAdornment.getNameColor())) {
                userName.setTextColor(Color.parseColor(nobleAdornment.getNameColor()));
            }
            if (!TextUtils.isEmpty(nobleAdornment.getNobleMedal())) {
                nobleMedal.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(nobleAdornment.getNobleMedal()).into(nobleMedal);
            } else {
                nobleMedal.setVisibility(View.GONE);
            }
        } else {
            nobleMedal.setVisibility(View.GONE);
        }


        // The ID line is the localized label followed by the id, or the label alone when the id is
        // empty.
        tvUserId.setText(getStringById(R.string.text_id));
        tvUserId.append(!TextUtils.isEmpty(LoginUserService.getInstance().getId())
                ? LoginUserService.getInstance().getId() : "");
        // Re-applies the last stored check-in gold text.
        setCheckInGoldText(checkInGoldText);
    }

    /**
     * Draws the header and counters from the server's UserCache. It keeps the snapshot in
     * userCache for the visitor entries and in meiliLevel for the settings pages, then saves it
     * through UserInfoUtils. A null argument returns before any change.
     */
    @SuppressLint("SetTextI18n")
    public final void showUserCache(UserCache userCache) {
        if (userCache == null) {
            return;
        }
        this.userCache = userCache;
        int score = userCache.getPoints();
        StringBuilder stringBuilder = new StringBuilder();

        // Updates LoginUserService before drawing, so the shared login state carries the latest
        // tags-and-hobbies value.
        LoginUserService.getInstance().setCompleteTagsAndHobbies(this.userCache.getCompleteTagsAndHobbies());

        this.meiliLevel = String.valueOf(userCache.getMeili_level());

        userName.setText(userCache.getNickname());
        // The base name colour here is VIP or black. The adornment colour and then the noble-level
        // switch below may overwrite it, and the last write wins.
        userName.setTextColor(getResources().getColor(userCache.getIs_vip() == 1 ?
                R.color.color_VIP : R.color.color_000000));
        //用户头像
        GlideUtil.loadRoundImage(userCache.getAvatar(), avatar,
                DensityUtil.dp2px(getContext(), 12));
        if (userCache != null && userCache.isShowVipTag()) {
            binding.ivVipTag.setVisibility(View.VISIBLE);
        } else {
            binding.ivVipTag.setVisibility(View.GONE);
        }
        // The dress-up branch mirrors showLoginUserInfo, reading the dress-up URL and key from the
        // login info rather than from userCache.
        if (!TextUtils.isEmpty(LoginUserService.getInstance().getLoginUerInfo().getDressUpSvgaUrl())) {
            String dressUpSvgaUrl = LoginUserService.getInstance().getLoginUerInfo().getDressUpSvgaUrl();
            String dressUpSvgaKey = LoginUserService.getInstance().getLoginUerInfo().getDressUpSvgaKey();
            GlideUtil.loadCircleImage(LoginUserService.getInstance().getAvatar(), avatar);
            Glide.with(avatar).clear(avatar);
            avatar.setImageResource(0);
            SvgaParserUtils.getInstance().decodeFromUrl(dressUpSvgaUrl, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    SvgaDynamicEntity dynamicItem = new SvgaDynamicEntity();
                    if (!TextUtils.isEmpty(LoginUserService.getInstance().getAvatar())) {
                        dynamicItem.addImage(DebugPrinter.fromUrl(LoginUserService.getInstance().getAvatar()),
                                dressUpSvgaKey);
                    }
                    SvgaDrawable drawable = new SvgaDrawable(videoEntity, dynamicItem);
                    avatarFrame.setVisibility(View.VISIBLE);
                    avatarFrame.setImageDrawable(drawable);
                    avatarFrame.setLoops(0);
                    avatarFrame.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } else {
            avatarFrame.stopAnimation();
            avatarFrame.clear();
            avatarFrame.setImageResource(0);
            GlideUtil.loadCircleImage(LoginUserService.getInstance().getAvatar(),
                    avatar);
        }

        // Guard and visitor counts show "暂无" unless they are positive.
        if (!(userCache.getGuardCoun() > 0)) {
            tvGuards.setText("暂无");
        } else {
            tvGuards.setText("" + userCache.getGuardCoun());
        }

        if (userCache.getReadmeCount() > 0) {
            tvSeeMeNum.setText("" + userCache.getReadmeCount());
        } else {
            tvSeeMeNum.setText("暂无");
        }
        // Each unread status equal to 1 shows the small dot on its counter; any other value hides
        // it.
        if (userCache.getFollowUnreadStatus() == 1) {
            binding.ivFollowCircle.setVisibility(View.VISIBLE);
        } else {
            binding.ivFollowCircle.setVisibility(View.GONE);
        }
        if (userCache.getGuardUnreadStatus() == 1) {
            binding.ivGuardsCircle.setVisibility(View.VISIBLE);
        } else {
            binding.ivGuardsCircle.setVisibility(View.GONE);
        }
        if (userCache.getFriendUnreadStatus() == 1) {
            binding.ivFriendsCircle.setVisibility(View.VISIBLE);
        } else {
            binding.ivFriendsCircle.setVisibility(View.GONE);
        }
        if (userCache.getFansUnreadStatus() == 1) {
            binding.ivFansCircle.setVisibility(View.VISIBLE);
        } else {
            binding.ivFansCircle.setVisibility(View.GONE);
        }
        // The tab badge shows 1 to 99 as is and anything above as "99+". A count of 0 or less
        // hides the whole tab.
        if (userCache.getUnreadNum() > 0) {
            binding.llTab.setVisibility(View.VISIBLE);
            if (userCache.getUnreadNum() <= 99) {
                tvUnReadNum.setText("" + userCache.getUnreadNum());
            } else {
                tvUnReadNum.setText("99+");
            }
        } else {
            binding.llTab.setVisibility(View.GONE);
        }
        // With need_vague 0, the latest visitor's avatar is shown sharp. Any other value blurs it
        // (radius 20, sampling 1) before rounding the corners by 10 dp, in that order, with a
        // placeholder while loading.
        if (userCache.getRead_user_need_vague() == 0) {
            GlideUtil.loadRoundImage(userCache.getRead_user_avatar(), visitorAvatar,
                    QMUIDisplayHelper.dpToPx(10));
        } else {
            MultiTransformation multiTransformation = new MultiTransformation(new BlurTransformation(20, 1),
                    new RoundedCorners(QMUIDisplayHelper.dpToPx(10)));
            Glide.with(visitorAvatar)
                    .load(userCache.getRead_user_avatar())
                    .placeholder(R.drawable.ic_default_conner)
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .into(visitorAvatar);
        }


        // Same adornment rule as in showLoginUserInfo, but read from the server snapshot's
        // adornment and medal URL.
        if (userCache.getAdornment() != null) {
            Adornment adornment = userCache.getAdornment();
            if (!TextUtils.isEmpty(adornment.getNameColor())) {
                userName.setTextColor(Color.parseColor(adornment.getNameColor()));
            }
            if (!TextUtils.isEmpty(adornment.getNobleMedalUrl())) {
                nobleMedal.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(adornment.getNobleMedalUrl()).into(nobleMedal);
            } else {
                nobleMedal.setVisibility(View.GONE);
            }
        } else {
            nobleMedal.setVisibility(View.GONE);
        }
        // The time-limited tag image is shown only when its URL is set.
        if (!TextUtils.isEmpty(userCache.getTimeExaltedTagUrl())) {
            moneyLabel.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(userCache.getTimeExaltedTagUrl()).into(moneyLabel);
        } else {
            moneyLabel.setVisibility(View.GONE);
        }


        // The display ID is preferred over the plain id; an empty display ID shows the label
        // followed by getId().
        tvUserId.setText(MessageFormat.format("{0}{1}", getStringById(R.string.text_id), TextUtils.isEmpty(userCache.getDisplayID()) ? userCache.getId() : userCache.getDisplayID()));
        if (!TextUtils.isEmpty(userCache.getDisplayID())) {
            // setCompoundDrawablesRelative draws nothing unless bounds are set, so the label is
            // sized to its minimum width and height first. Without a display ID the label is
            // removed.
            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_mine_display_label);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUserId.setCompoundDrawablesRelative(drawable, null, null, null);
        } else {
            tvUserId.setCompoundDrawablesRelative(null, null, null, null);
        }
        // Friends, follows and fans show their count only when it is positive, otherwise "暂无".
        if (userCache.getFriends() > 0) {
            tvFriends.setText(String.valueOf(userCache.getFriends()));
        } else {
            tvFriends.setText("暂无");
        }
        if (userCache.getFollows() > 0) {
            tvFollow.setText(String.valueOf(userCache.getFollows()));
        } else {
            tvFollow.setText("暂无");
        }
        if (userCache.getFans() > 0) {
            tvFans.setText(String.valueOf(userCache.getFans()));
        } else {
            tvFans.setText("暂无");
        }
        rewardLabel.setVisibility(userCache.isHasReward() ? View.VISIBLE : View.GONE);
        // The coupons text is cleared when empty, so a previous value doesn't linger.
        if (TextUtils.isEmpty(userCache.getCoupons())) {
            optionCashCoupon.getRightText().setText("");
        } else {
            optionCashCoupon.getRightText().setText(userCache.getCoupons());
        }
        // 按贵族等级设置昵称颜色
        if (userCache.getAdornment() != null) {
            // Runs after the adornment name colour, so levels 1 to 6 replace it with a fixed
            // colour; any other level keeps the earlier colour.
            switch (userCache.getAdornment().getNobleLevel()) {
                case 1:
                    userName.setTextColor(Color.parseColor("#2F8BDD"));
                    break;
                case 2:
                    userName.setTextColor(Color.parseColor("#8D67D6"));
                    break;
                case 3:
                    userName.setTextColor(Color.parseColor("#E04BB2"));
                    break;
                case 4:
                    userName.setTextColor(Color.parseColor("#E6861A"));
                    break;
                case 5:
                    userName.setTextColor(Color.parseColor("#B463D5"));
                    break;
                case 6:
                    userName.setTextColor(Color.parseColor("#E05D5D"));
                    break;
                default:
                    break;
            }
        }

        // The goddess answer block shows only when sex is 2 and the goddess level is above 0. In
        // that case the privilege card uses the tall background and the switch mirrors
        // isSecondCall; otherwise the short background is used.
        if (LoginUserService.getInstance().getSex() == 2 &&
                LoginUserService.getInstance().getLoginUerInfo().getGoddessLevel() > 0) {
            layoutGoddessAnswer.setVisibility(View.VISIBLE);

            layoutGoddessPrivilege.setBackgroundResource(R.drawable.ic_mine_goddess_bg_high);
            switchAnswer.setChecked(userCache.isSecondCall());
        } else {
            layoutGoddessPrivilege.setBackgroundResource(R.drawable.ic_mine_goddess_bg_short);
            layoutGoddessAnswer.setVisibility(View.GONE);
        }
        // Male users see their gold balance and rich level. Others see the charm level, shown as
        // Lv.0 when the charm value is empty.
        if (LoginUserService.getInstance().isMale()) {
            stringBuilder.append("金币余额:").append(userCache.getGolds());
            binding.tvGoldNum.setText(stringBuilder.toString());
            binding.llLevel.setBackgroundResource(R.drawable.ic_cf_lv);
            binding.tvLeave.setText("Lv." + userCache.getTuHaoDetail().getLevel());
            binding.tvLeave.setTextColor(Color.parseColor("#F0A200"));
        } else {
            binding.llLevel.setBackgroundResource(R.drawable.ic_meili_lv);
            //魅力值
            if (TextUtils.isEmpty(userCache.getMeili())) {
                binding.tvLeave.setText("Lv." + 0);
                binding.tvLeave.setTextColor(Color.parseColor("#FE4B7E"));
            } else {
                binding.tvLeave.setText("Lv." + userCache.getMeili_level());
                binding.tvLeave.setTextColor(Color.parseColor("#FE4B7E"));
            }
            binding.tvGoldNum.setText("获得更多缘分匹配");

        }
        // Auth icons: Weixin intimacy status 1 and real-verify status 3 select the verified
        // artwork; every other value selects the unverified one.
        if (userCache.getIntimacyWeixinAuthStatus() == 1) {
            binding.ivWechatAuth.setImageResource(R.drawable.ic_wechat_auth);
        } else {
            binding.ivWechatAuth.setImageResource(R.drawable.ic_wechat_non_auth);
        }
        if (userCache.getReal_verify_status() == 3) {
            binding.ivAuth.setImageResource(R.drawable.ic_mine_auth_tag);
        } else {
            binding.ivAuth.setImageResource(R.drawable.ic_mine_auth_non_tag);
        }
        // Persists the snapshot after drawing.
        UserInfoUtils.saveUserInfo(userCache);
    }

    /**
     * Banner style 1 with a 5000 ms page delay; each image is loaded with 10 dp rounded corners
     * through GlideUtil.
     */
    public final void initBannerSetup() {
        banner.setBannerStyle(1);
        banner.setDelayTime(5000);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                GlideUtil.loadRoundImage(path, imageView,
                        QMUIDisplayHelper.dpToPx(10));
            }
        });
    }

    /**
     * Only the first item whose day equals data.getDate() is marked as today. If none matches
     * (the list and the date straddle midnight), signIndex stays -1 and the sign button is shown
     * as for a signed day, with nothing to sign.
     */
    public final void showSignList(SignList data) {
        // equals is called on data.getDate() against each item's day, so the comparison relies on
        // that date being non-null.
        List<SignList.SignItem> signDataVos = data.getSignDataVos();
        int signIndex = -1;
        for (int i = 0; i < signDataVos.size(); i++) {
            if (data.getDate().equals(signDataVos.get(i).getDay())) {
                signDataVos.get(i).setToday(true);
                signIndex = i;
                break;
            }
        }
        if (recyclerViewSign != null) {
            // The first call creates the adapter from data; later calls hand it the new list and
            // redraw.
            if (signAdapter == null) {
                signAdapter = new SignAdapter(getContext(), data);
                recyclerViewSign.setAdapter(signAdapter);
            } else {
                signAdapter.updateSignList(data);
                signAdapter.notifyDataSetChanged();
            }
            // The item listener is reset on every call so it captures the current data for
            // applyMineNote2.
            signAdapter.setListener(item -> applyMineNote2(data, item));
        }
        // With today at index 2 and status 0, the button turns primary and clickable and signs
        // index 2. Status 1 or no match greys it out and makes it unclickable, so an earlier
        // listener can't fire.
        if (signIndex == -1 || signDataVos.get(signIndex).getStatus() == 1) {
            btSign.setBackgroundResource(R.drawable.selector_btn_bg_grey);
            //设置签到文字
            btSign.setText(getStringById(R.string.mine_signed));

            btSign.setClickable(false);
        } else {
            btSign.setClickable(true);
            // A final copy of signIndex is needed because the lambda can only capture effectively
            // final locals.
            final int clickIndex = signIndex;
            btSign.setOnClickListener(v -> onSignButtonClick(signDataVos, clickIndex, data, v));
            btSign.setBackgroundResource(R.drawable.selector_btn_bg_primary);
            btSign.setText(getStringById(R.string.mine_sign_in));
        }
        if (constraintLayoutSign != null) {
            constraintLayoutSign.setVisibility(View.VISIBLE);
        }
        if (tvSignTitleDay != null) {
            // The day count is formatted into the title resource with MessageFormat and parsed as
            // HTML, so the resource's markup styles the number.
            Spanned spanned = Html.fromHtml(MessageFormat.format(getContext().getString(R.string.mine_sign_day), data.getHistoryNum()));
            tvSignTitleDay.setText(spanned);
        }
        if (signAdapter != null) {
            signAdapter.updateSignList(data);
            signAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A tapped item with status 0 signs in that gift with the history count, clearing
     * navigateAfterSign first for type 5. Any other status sets signGiftPending and opens the sign
     * record page, so the list reloads on return.
     */
    private void applyMineNote2(SignList data, SignList.SignItem item) {
        int signStatus = item.getStatus();
        if (signStatus == 0) {
            if (item.getType() == 5) {
                RouteNavigator.navigateAfterSign = false;
            }
            if (presenter != null) {
                presenter.signIn(item.getSignGiftId(), data.getHistoryNum());
            }
        } else {
            signGiftPending = true;
            RouteNavigator.openWebUrl(getActivity(), ApiConfig.AgreementLinks.SIGN_RECORD, "");
        }
    }

    /**
     * 签到日历提醒
     */
    public final void addSignCalendarReminder() {
        // Adds a calendar event at the next day's 12:30 in the default time zone: the start of
        // today plus 86,400,000 + 43,200,000 + 1,800,000 = 131,400,000 ms. The same string serves
        // as title and description.
        String title = getString(R.string.mine_sign_calendar_title);
        String desc = getString(R.string.mine_sign_calendar_title);
        // 次日 12:30
        long startTime = DataTimeUtils.getDaysStartMillis(System.currentTimeMillis(), TimeZone.getDefault())
                + 1000 * 60 * 60 * 24 + 1000 * 60 * 60 * 12 + 1000 * 60 * 30;
        // With permission, the event is added at once. Otherwise the presenter requests the
        // permissions and the event is added only on success; a denial, with or without
        // never-ask-again, adds nothing. The toast appears only when adding succeeded.
        if (SystemCalendarUtils.checkPermissions(getActivity())) {

            boolean isSuc = SystemCalendarUtils.checkAndAddCalendarEvent(getActivity(), title, desc, 1, startTime, 0);
            if (isSuc) {
                showToast(getString(R.string.open_calendar_remind));
            }
        } else {
            if (presenter != null) {
                presenter.requestPermissions(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        boolean isSuc = SystemCalendarUtils.checkAndAddCalendarEvent(getActivity(), title, desc, 1, startTime, 0);
                        if (isSuc) {
                            showToast(getString(R.string.open_calendar_remind));
                        }
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> deniedPermissions) {
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                    }
                }, SystemCalendarUtils.mPermissions);
            }
        }

    }

    /**
     * Each punishment entry contributes its rolling text, and the marquee receives them in order.
     */
    public final void showPunishList(List<PunishmentBean.DataBean> list) {
        ArrayList<String> values = new ArrayList<>();
        for (PunishmentBean.DataBean bean :
                list) {
            values.add(bean.getRollingText());
        }
        mtvPunishPublicity.setContentList(values);
    }

    public ImageView secondAnswerRuleIcon;

    /**
     * The edit button and the reward label open the same edit page.
     */
    private void onEditInfoClick(View view) {
        RouteNavigator.openEditInfo(getActivity(), 100, LoginUserService.getInstance().getId(), false);
    }

    /**
     * Type 1 (the stored default) or any unknown value opens the service chat. Type 2 first loads
     * the service config under code 7, and case msgTypeSeven then opens the chat for the returned
     * group. Nothing happens while presenter is null, even for type 1.
     */
    private void onCustomerServiceClick(View view) {
        if (presenter == null) {
            return;
        }
        int kefuType = SpCache.getInstance().getInt("key_kefu_type", 1);
        if (kefuType == 1) {
            RouteNavigator.openServiceChat(getContext());
        } else if (kefuType == 2) {
            // The brand is upper-cased with Locale.ROOT, so the value doesn't change with the
            // device language, for example under Turkish dotted-i rules.
            presenter.loadServiceConfig(7, Build.BRAND.toUpperCase(Locale.ROOT));
        } else {
            RouteNavigator.openServiceChat(getContext());
        }
    }

    private void onSecondAnswerRuleClick(View view) {
        RouteNavigator.openWebUrl(requireActivity(), ApiConfig.AgreementLinks.SECOND_ANSWER_RULE, "");
    }

    /**
     * The isPressed check keeps the setChecked calls from showUserCache and case msgTypeSix from
     * being sent back as user changes.
     */
    private void onAnswerSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // 判断是否为用户手动点击触发
        if (buttonView.isPressed()) {
            // 用户手动点击，触发业务逻辑
            if (presenter != null) {
                // Checked sends 1 and unchecked sends 0, both under code 6.
                int value = isChecked ? 1 : 0;
                presenter.sendSecondCall(6, value);
            }
        }

    }

    /**
     * Type "1" opens the ARouter page "/app/web" with the advert's title and URL. Type "2" hands
     * the URL to SchemeDispatcher with "banner" as source. Other types are ignored.
     */
    private void onBannerClick(List<AdvertBean> list, int position) {
        AdvertBean bean = list.get(position);
        switch (bean.getType()) {
            case "1":
                ARouter.getInstance().build("/app/web")
                        .withString("title", bean.getTitle())
                        .withString("url", bean.getUrl())
                        .navigation(getActivity());
                break;
            case "2":
                SchemeDispatcher.dispatch(getActivity(), bean.getUrl(), "", "banner");
                break;
            default:
                break;
        }
    }

    /**
     * Signs in the gift at today's index, clearing navigateAfterSign first for type 5. Without a
     * presenter the tap does nothing.
     */
    private void onSignButtonClick(List<SignList.SignItem> signDataVos, int signIndex, SignList data, View v) {
        if (presenter != null) {
            if (signDataVos.get(signIndex).getType() == 5) {
                RouteNavigator.navigateAfterSign = false;
            }
            presenter.signIn(signDataVos.get(signIndex).getSignGiftId(),
                    data.getHistoryNum());
        }
    }

    private void onGoddessPrivilegeClick(View view) {
        RouteNavigator.openCardiacSuccessEntry(requireActivity(), null);
    }

    private void onUserNameClick(View view) {
        RouteNavigator.openUserInfoSimple(getContext(), LoginUserService.getInstance().getId(),
                LoginUserService.getInstance().getAvatar(), "", "mine");
    }

    private void onRewardLabelClick(View view) {
        RouteNavigator.openEditInfo(getActivity(), 100, LoginUserService.getInstance().getId(), false);
    }

    private void onNobleMedalClick(View view) {
        RouteNavigator.openUserInfoSimple(getContext(), LoginUserService.getInstance().getId(),
                LoginUserService.getInstance().getAvatar(), "", "mine");
    }

    private void onUserIdClick(View view) {
        RouteNavigator.openUserInfoSimple(getContext(), LoginUserService.getInstance().getId(),
                LoginUserService.getInstance().getAvatar(), "", "mine");
    }

    private void onAvatarClick(View view) {
        RouteNavigator.openUserInfoSimple(getContext(), LoginUserService.getInstance().getId(),
                LoginUserService.getInstance().getAvatar(), "", "mine");

    }

    private void onAvatarFrameClick(View view) {
        RouteNavigator.openUserInfoSimple(getContext(), LoginUserService.getInstance().getId(),
                LoginUserService.getInstance().getAvatar(), "", "mine");

    }

    /**
     * The report entry is hidden only for a male user with a closed status. onResume passes false
     * for other users, which still shows it because they aren't male.
     */
    public final void updateReportEntry(boolean isOpen) {
        if (LoginUserService.getInstance().isMale() && !isOpen) {
            binding.llReport.setVisibility(View.GONE);
        } else {
            binding.llReport.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies server hints to the right-hand texts of the option rows. Each field is used only
     * when non-empty, so blank fields keep whatever was shown before.
     */
    public void applyMineNote(MineNote mineNote) {
        if (mineNote == null) {
            return;
        }

        if (!TextUtils.isEmpty(mineNote.getGoldExpert())) {
            optionGoldAnswer.getRightText().setText(mineNote.getGoldExpert());
            optionGoldAnswer.getRightText().setTextColor(getResources().getColor(R.color.color_FF0000));
        }

        if (!TextUtils.isEmpty(mineNote.getBroughtGold())) {
            optionGetGold.getRightText().setText(mineNote.getBroughtGold());
            optionGetGold.getRightText().setTextColor(getResources().getColor(R.color.color_primary));
        }

        // Invite gold and invite points rotate in the invite marquee when both are set, one alone
        // is shown as single text, and with neither the marquee is left alone.
        ArrayList<String> values = new ArrayList<>();
        if (!TextUtils.isEmpty(mineNote.getInviteGold())) {
            values.add(mineNote.getInviteGold());
        }
        if (!TextUtils.isEmpty(mineNote.getInvitePoint())) {
            values.add(mineNote.getInvitePoint());
        }
        if (values.size() == 1) {
            mtvInvite.setSingleText(values.get(0));
        } else if (values.size() > 1) {
            mtvInvite.setContentList(values);
        }

        if (!TextUtils.isEmpty(mineNote.getVip())) {
            optionVipCenter.getRightText().setText(mineNote.getVip());
            optionVipCenter.getRightText().setTextColor(getResources().getColor(R.color.color_FF0000));
        }
        if (!TextUtils.isEmpty(mineNote.getGroup())) {
            optionGroupRanking.getRightText().setText(mineNote.getGroup());
            optionGroupRanking.getRightText().setTextColor(getResources().getColor(R.color.color_FF0000));
        }

        if (!TextUtils.isEmpty(mineNote.getCar())) {
            optionAdornment.getRightText().setText(mineNote.getCar());
            optionAdornment.getRightText().setTextColor(getResources().getColor(R.color.color_FF0000));
        }

        if (!TextUtils.isEmpty(mineNote.getVisitors())) {
            optionMyVisitor.getRightText().setText(mineNote.getVisitors());
            optionMyVisitor.getRightText().setTextColor(getResources().getColor(R.color.color_FF0000));
        }
        if (!TextUtils.isEmpty(mineNote.getSetting())) {
            optionSetting.getRightText().setText(mineNote.getSetting());
            optionSetting.getRightText().setTextColor(getResources().getColor(R.color.color_FF0000));
        }


        if (!TextUtils.isEmpty(mineNote.getBroughtGold())) {
            optionGetGold.getRightText().setText(mineNote.getBroughtGold());
        }
        // Invite gold is also copied to the invite-friends row.
        if (!TextUtils.isEmpty(mineNote.getInviteGold())) {
            optionInviteFriends.getRightText().setText(mineNote.getInviteGold());
        }
    }

    /**
     * Stores the text so showLoginUserInfo can re-apply it, and updates the row only once
     * bindViews has found it.
     */
    public void setCheckInGoldText(String checkInGoldText) {
        this.checkInGoldText = checkInGoldText;
        if (optionCheckInGold != null) {
            optionCheckInGold.getRightText().setText(checkInGoldText);
            optionCheckInGold.getRightText().setTextColor(getResources().getColor(R.color.color_FF0000));
        }
    }

    /**
     * 获取缓存的大小
     */
    public final void updateCacheSize() {
        // A size string starting with "0" counts as no cache: the row is hidden and hasCache
        // cleared. Otherwise the row appears only above 30 MB; 12.5 MB keeps it hidden while
        // hasCache is still true. Any exception is printed and leaves the earlier state.
        try {
            String cacheSize = CaCheUtil.getInstance(getActivity()).getTotalCacheSize();
            if (cacheSize.startsWith("0")) {
                binding.optionClearCache.getRightText().setText("0KB");
                binding.optionClearCache.setVisibility(View.GONE);
                hasCache = false;
            } else {
                cacheSizeMb = CaCheUtil.getInstance(getActivity()).getTotalCacheMbSize();

                if (cacheSizeMb > 30) {
                    binding.optionClearCache.setVisibility(View.VISIBLE);
                } else {
                    binding.optionClearCache.setVisibility(View.GONE);
                }
                binding.optionClearCache.getRightText().setText(cacheSize);
                hasCache = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by the clear dialog's confirm button; false there shows the nothing-to-clear toast
     * instead of starting ClearCacheTask.
     */
    public boolean hasCache;
    /**
     * Size in MB from the last measurement; the handler resets it to 0 after a successful clear.
     */
    public double cacheSizeMb = 0;

    /**
     * 清除缓存提示框
     */
    public final void showClearCacheDialog() {
        // The checkbox swaps the message between cache only and cache plus IM. Confirm either
        // starts ClearCacheTask on a new thread or shows the nothing-to-clear toast, then
        // dismisses.
        MessagePopup popup = new MessagePopup(getActivity());
        popup.getMessageView().setText(getStringById(R.string.setting_clearCache_message));
        popup.getConfirmButton().setText(getStringById(R.string.setting_clearCache));
        popup.getCancelButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                popup.dismiss();
            }
        });
        popup.getCheckBox().setVisibility(View.VISIBLE);
        popup.getCheckBox().setText(getStringById(R.string.setting_clearCache_andIM));
        popup.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup.getCheckBox().isChecked()) {
                    popup.getMessageView().setText(getStringById(R.string.setting_clearCache_and_clean_im));
                } else {
                    popup.getMessageView().setText(getStringById(R.string.setting_clearCache_message));
                }
            }
        });
        popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                try {
                    if (hasCache) {
                        if (popup.getCheckBox().isChecked()) {
                            // Only stores the IM clean-up flag; this class does not read it back.
                            SpHelper.putBoolean2(getActivity(), "clean_IM_db_with_init", true);
                        }
                        // Clearing runs on a plain worker thread. It reports back through
                        // cacheHandlerInstance because views may only be touched on the main
                        // thread.
                        new Thread(new ClearCacheTask()).start();
                    } else {
                        showToast(getStringById(R.string.setting_no_clear));
                    }
                    popup.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        popup.showPopupWindow();
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * fragment, which lets ClearCacheTask's worker thread post results to the UI. Message what 0
     * shows the success toast, zeroes cacheSizeMb and hides the clear-cache row.
     */
    @SuppressLint("HandlerLeak")
    public final Handler cacheHandlerInstance = new Handler() {
        @Override
        public void handleMessage(Message msg1) {
            switch (msg1.what) {
                case msgTypeZero:
                    showToast(getStringById(R.string.setting_clear_success));
                    cacheSizeMb = 0.0;
                    binding.optionClearCache.setVisibility(View.GONE);


                    break;
            }
        }
    };

    /**
     * Tears down before the view goes away. It removes and nulls the unread callback, unregisters
     * from EventBus and drops pending cache messages, so no handler writes to views that are being
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        QiyuHelper.getsInstance().addUnReadListener(unReadCallback, false);
        unReadCallback = null;
        EventBus.getDefault().unregister(this);
        if (cacheHandlerInstance != null) {
            cacheHandlerInstance.removeMessages(0);
        }
        super.onDestroyView();
    }

    /**
     * Dismisses the sign dialog after the base destroy runs, if one was ever built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (signDialog != null) {
            signDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Refreshes what may change while the user is on other pages: cache size, visitor list (code
     * 19), pending sign info, and report status (code 8) or the report entry. It also redraws red
     * dots, sticky events and the iOS download row, and loads the penalty notice (code 9), the
     * day's sign data and, for non-male users, star level (code 17).
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCacheSize();
        if (presenter != null) {
            presenter.loadUserVisitorList(19, 20, 1);
        }
        // Sign info reloads only while attached and after a sign record was opened from
        // applyMineNote2.
        if (isAdded()) {
            if (presenter != null && signGiftPending) {
                presenter.loadSignInfo(2);
            }
        }
        if (LoginUserService.getInstance().isMale()) {
            // presenter is dereferenced without a check here and below.
            presenter.loadReportStatus(8);
        } else {
            updateReportEntry(false);
        }
        if (LoginUserService.getInstance().isShowNewReport()) {
            optionReportList.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.drawable.shape_circle_red_8, 0);
        } else {
            optionReportList.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The settings red dot is shown for a non-male user who hasn't opened set price yet, else
        // when a new report is pending; otherwise it is cleared.
        if (!LoginUserService.getInstance().isMale() && !SpHelper.getBoolean(getContext(), "SP_SET_PRICE_RED_DOT", false)) {

            optionSetting.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.drawable.shape_circle_red_8, 0);
        } else if (LoginUserService.getInstance().isShowNewReport()) {
            optionSetting.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.drawable.shape_circle_red_8, 0);
        } else {
            optionSetting.getRightText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Sticky registration on each resume delivers update red-dot events that were posted while
        // the tab was away.
        EventBus.getDefault().registerSticky(this);
        // The iOS download row needs both the login banner flag and a stored
        // "sp_download_ios_switch" value of 1.
        if (LoginUserService.getInstance().getLoginUerInfo().isBannerFlag() && SpCache.getInstance()
                .getInt("sp_download_ios_switch") == 1) {
            binding.optionDownloadIos.setVisibility(View.VISIBLE);
        } else {
            binding.optionDownloadIos.setVisibility(View.GONE);
        }
        presenter.loadPenaltyNotice(9, 1, 10);
        // Sign data reloads only when the stored sign time falls on a different day from now in
        // the default time zone.
        if (!DataTimeUtils.isSameDay(SpCache.getInstance()
                .getLong("sp_sign_in_data_time"), System.currentTimeMillis(), TimeZone.getDefault())) {//判断是否是新的一天
            presenter.loadUserSign();
        }
        if (!LoginUserService.getInstance().isMale()) {
            presenter.loadStarLevel(17);
        }

    }

    /**
     * Stops and clears the avatar frame animation while the fragment isn't visible. The next
     * header redraw starts it again if a dress-up is set.
     */
    @Override
    public void onStop() {
        super.onStop();
        avatarFrame.stopAnimation();
        avatarFrame.clear();
    }


    public TextView tvReSign;

    /**
     * Badge inside llTab, written by showUserCache.
     */
    public TextView tvUnReadNum;

    /**
     * Second visitor-record entry, whose listener matches llWhoSeeMe's.
     */
    public ConstraintLayout clSeeMe;

    /**
     * Runs on a worker thread. It wipes session cookies, WebView storage and its two databases and
     * the app caches, waits one second, then measures again. Only when the new size starts with
     * "0" does it post msgTypeZero and clear hasCache; otherwise the UI is left as it was.
     * Exceptions are printed and swallowed.
     */
    public class ClearCacheTask implements Runnable {
        @Override
        public void run() {
            try {
                CookieSyncManager.createInstance(getActivity());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                CookieSyncManager.getInstance().sync();
                WebStorage.getInstance().deleteAllData();

                getActivity().deleteDatabase("webview.db");
                getActivity().deleteDatabase("webviewCache.db");

                CaCheUtil.getInstance(getActivity()).clearAllCache();
                Thread.sleep(1000);
                String cache = CaCheUtil.getInstance(getActivity()).getTotalCacheSize();
                if (cache.startsWith("0")) {
                    cacheHandlerInstance.sendEmptyMessage(msgTypeZero);
                    hasCache = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Last check-in gold text, kept so showLoginUserInfo can apply it after the view is rebuilt.
     */
    public String checkInGoldText;

    /**
     * Static, so it holds no hidden reference to the fragment. The WeakReference lets the fragment
     * be collected while the unread helper still holds this callback.
     */
    public static class WeakUnReadCallback implements UnReadMsgCallback {

        public WeakReference<MineFragment> fragmentRef;

        public WeakUnReadCallback(MineFragment mineFragment) {
            this.fragmentRef = new WeakReference<>(mineFragment);
        }

        @Override
        public void onUnRead(int count, String content) {
            // Each lookup step returns quietly: a cleared reference, a collected fragment or an
            // unbound badge.
            if (fragmentRef == null) {
                return;
            }
            MineFragment mineFragment = fragmentRef.get();
            if (mineFragment == null) {
                return;
            }
            if (mineFragment.tvServiceMsg == null) {
                return;
            }
            // A positive count shows the badge, with 1 to 98 as the number and 99 or more as
            // "99+". A count of 0 or less leaves the badge as it was, and content is not used.
            if (count > 0) {
                mineFragment.tvServiceMsg.setVisibility(View.VISIBLE);
                if (count < 99) {
                    mineFragment.tvServiceMsg.setText(String.valueOf(count));
                } else {
                    mineFragment.tvServiceMsg.setText("99+");
                }
            }

        }
    }

}
