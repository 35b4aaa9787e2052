/*
 * Holds typed references to the widgets of the fragment_mine layout, so callers reach each widget
 * through a field instead of repeated id lookups. A caller either calls one of the inflate
 * methods, which inflate the layout and then hand the root to bind, or calls bind on a root that
 * is already inflated. bind looks up each required id in a fixed order, stops at the first one
 * that is absent and throws a NullPointerException that names it. When every id is found, bind
 * passes the views to the constructor, which stores them in public final fields. Three included
 * sub-layouts are wrapped in their own binding objects rather than stored as views, and getRoot
 * returns the SmartRefreshLayout root.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonsdk.utils.MarqueeTextView;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Every field is final and is set once by the constructor, so the set of references never changes
 * after construction. bind is the path in this class that finds the views, and both inflate
 * methods end by calling it.
 */
public final class FragmentMineBinding implements ViewBinding {
   /**
    * Parameters are matched by position, so the constructor call at the end of bind must list its
    * arguments in exactly this order. Many neighbours share a type (long runs of ImageView,
    * OptionView and TextView), so a swapped pair would still compile but would wire the wrong
    * widget to a field. For example, the ImageView found under R.id.tvRewardLabel travels in the
    * slot named ivRewardLabel.
    */
   public FragmentMineBinding(@NonNull SmartRefreshLayout rootView, @NonNull Banner banner,
       @NonNull LinearLayout btnGuardian, @NonNull LinearLayout btnIncome,
       @NonNull LinearLayout btnRecharge, @NonNull LinearLayout btnTrend,
       @NonNull Button btnVideoCard, @NonNull ConstraintLayout clGirlPrivilege,
       @NonNull ConstraintLayout clGold, @NonNull ConstraintLayout clMfGold,
       @NonNull ConstraintLayout clMiddle, @NonNull ConstraintLayout clSeeMe,
       @NonNull ConstraintLayout clTab, @NonNull IncludeManChatVipBinding includeManChatVip,
       @NonNull IncludeSignInLayoutBinding includeSignIn, @NonNull ImageView ivAuth,
       @NonNull ImageView ivAvatar, @NonNull SVGAImageView ivAvatarFrame,
       @NonNull ImageView ivChargeTag, @NonNull ImageView ivCopy,
       @NonNull ImageView ivFansCircle, @NonNull ImageView ivFollowCircle,
       @NonNull ImageView ivFriendsCircle, @NonNull ImageView ivGuardsCircle,
       @NonNull ImageView ivMfGoldTag, @NonNull ImageView ivMfGoldText,
       @NonNull ImageView ivMoneyLabel, @NonNull ImageView ivNobleMedal,
       @NonNull ImageView ivRechargeText, @NonNull ImageView ivSeeMe,
       @NonNull ImageView ivService, @NonNull ImageView ivVideoMore, @NonNull ImageView ivVip,
       @NonNull ImageView ivVipLabel, @NonNull ShapeableImageView ivVisitorAvatar,
       @NonNull ImageView ivWhoSeeMe, @NonNull ImageView ivWhoSeeMeOne,
       @NonNull ConstraintLayout llCard, @NonNull ConstraintLayout llFans,
       @NonNull ConstraintLayout llFollow, @NonNull ConstraintLayout llFriends,
       @NonNull ConstraintLayout llGuards, @NonNull LinearLayout llInvite,
       @NonNull IncludeMineLvBinding llLv, @NonNull LinearLayout llPunishPublicity,
       @NonNull LinearLayout llTab, @NonNull LinearLayout llViolation,
       @NonNull ConstraintLayout llWhoseeMe, @NonNull MarqueeTextView mtvInvite,
       @NonNull MarqueeTextView mtvPunishPublicity, @NonNull MarqueeTextView mtvViolation,
       @NonNull OptionView optionAdornment, @NonNull OptionView optionAuth,
       @NonNull OptionView optionCashCoupon, @NonNull OptionView optionChatSet,
       @NonNull OptionView optionCheckInGold, @NonNull OptionView optionCheckUpdate,
       @NonNull OptionView optionClearCache, @NonNull OptionView optionDownloadIos,
       @NonNull OptionView optionDressUp, @NonNull OptionView optionFeedback,
       @NonNull OptionView optionGetCome, @NonNull OptionView optionGetGold,
       @NonNull OptionView optionGoldAnswer, @NonNull OptionView optionGroupRanking,
       @NonNull OptionView optionInviteMakeMoney, @NonNull OptionView optionManGetCome,
       @NonNull OptionView optionMyBlack, @NonNull OptionView optionMyTrend,
       @NonNull OptionView optionMyVisitor, @NonNull OptionView optionNoble,
       @NonNull OptionView optionPrivacySet, @NonNull OptionView optionRechargeGold,
       @NonNull OptionView optionReport, @NonNull OptionView optionReportList,
       @NonNull ConstraintLayout optionService, @NonNull OptionView optionSetting,
       @NonNull OptionView optionVipCenter, @NonNull OptionView optionVipPrivilege,
       @NonNull OptionView optionVoiceParty, @NonNull OptionView optionWechatCode,
       @NonNull OptionView optionWhoseeMe, @NonNull OptionView optionviewInviteFriends,
       @NonNull OptionView optionviewViolation, @NonNull TextView tvEditInfo,
       @NonNull TextView tvFans, @NonNull TextView tvFansTitle,
       @NonNull TextView tvFirstRecharge, @NonNull TextView tvFollow,
       @NonNull TextView tvFollowTitle, @NonNull TextView tvFriends,
       @NonNull TextView tvFriendsTitle, @NonNull TextView tvGoldNum,
       @NonNull TextView tvGuards, @NonNull TextView tvGuardsTitle,
       @NonNull TextView tvLeave, @NonNull TextView tvMyHome,
       @NonNull TextView tvNewVisitorCount, @NonNull ImageView ivRewardLabel,
       @NonNull TextView tvRwGold, @NonNull TextView tvSeeMe,
       @NonNull TextView tvSeeMeNum, @NonNull TextView tvSeeMeOne,
       @NonNull TextView tvServiceMsg, @NonNull TextView tvUnReadNum,
       @NonNull TextView tvUserId, @NonNull TextView tvUserName,
       @NonNull TextView tvVideoCardContent, @NonNull TextView tvVideoLeft,
       @NonNull ImageView ivWechatAuth, @NonNull ConstraintLayout userLayout,
       @NonNull Space viewGuide, @NonNull ImageView ivCopyId, @NonNull ImageView ivGoldIcon, @NonNull ImageView ivGoldText, @NonNull ImageView ivTaskIcon, @NonNull ImageView ivTaskText, @NonNull ImageView ivVipTag, @NonNull LinearLayout llCharge, @NonNull LinearLayout llCheckUpdate, @NonNull LinearLayout llExtraEntry, @NonNull LinearLayout llFemaleOnly, @NonNull LinearLayout llFullScreenEntry, @NonNull LinearLayout llGoldEntry, @NonNull LinearLayout llGreeting, @NonNull LinearLayout llLevel, @NonNull LinearLayout llMalePoints, @NonNull LinearLayout llOpenGuard, @NonNull LinearLayout llPoints, @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llReport, @NonNull LinearLayout llSetPassword, @NonNull LinearLayout llSetPrice, @NonNull LinearLayout llTaskEntry, @NonNull LinearLayout llVideoVip, @NonNull LinearLayout llVideoVipActive, @NonNull LinearLayout llVideoVipOpen, @NonNull LinearLayout llVisitor, @NonNull LinearLayout llWebHome, @NonNull TextView tvTaskTitle) {
    // The root is the view that bind searched from, stored here already narrowed to
    // SmartRefreshLayout; getRoot hands back exactly this reference.
    this.rootView = rootView;
    this.banner = banner;
    this.btnGuardian = btnGuardian;
    this.btnIncome = btnIncome;
    this.btnRecharge = btnRecharge;
    this.btnTrend = btnTrend;
    this.btnVideoCard = btnVideoCard;
    this.clGirlPrivilege = clGirlPrivilege;
    this.clGold = clGold;
    this.clMfGold = clMfGold;
    this.clMiddle = clMiddle;
    this.clSeeMe = clSeeMe;
    this.clTab = clTab;
    // includeManChatVip, includeSignIn and llLv (below) receive binding objects for included
    // layouts, not views; reach the widgets inside those layouts through the nested bindings' own
    // fields.
    this.includeManChatVip = includeManChatVip;
    this.includeSignIn = includeSignIn;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivChargeTag = ivChargeTag;
    this.ivCopy = ivCopy;
    this.ivFansCircle = ivFansCircle;
    this.ivFollowCircle = ivFollowCircle;
    this.ivFriendsCircle = ivFriendsCircle;
    this.ivGuardsCircle = ivGuardsCircle;
    this.ivMfGoldTag = ivMfGoldTag;
    this.ivMfGoldText = ivMfGoldText;
    this.ivMoneyLabel = ivMoneyLabel;
    this.ivNobleMedal = ivNobleMedal;
    this.ivRechargeText = ivRechargeText;
    this.ivSeeMe = ivSeeMe;
    this.ivService = ivService;
    this.ivVideoMore = ivVideoMore;
    this.ivVip = ivVip;
    this.ivVipLabel = ivVipLabel;
    this.ivVisitorAvatar = ivVisitorAvatar;
    this.ivWhoSeeMe = ivWhoSeeMe;
    this.ivWhoSeeMeOne = ivWhoSeeMeOne;
    this.llCard = llCard;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llFriends = llFriends;
    this.llGuards = llGuards;
    this.llInvite = llInvite;
    // llLv is stored as an IncludeMineLvBinding, so code that expects a LinearLayout here must go
    // through the nested binding instead.
    this.llLv = llLv;
    this.llPunishPublicity = llPunishPublicity;
    this.llTab = llTab;
    this.llViolation = llViolation;
    this.llWhoseeMe = llWhoseeMe;
    this.mtvInvite = mtvInvite;
    this.mtvPunishPublicity = mtvPunishPublicity;
    this.mtvViolation = mtvViolation;
    this.optionAdornment = optionAdornment;
    this.optionAuth = optionAuth;
    this.optionCashCoupon = optionCashCoupon;
    this.optionChatSet = optionChatSet;
    this.optionCheckInGold = optionCheckInGold;
    this.optionCheckUpdate = optionCheckUpdate;
    this.optionClearCache = optionClearCache;
    this.optionDownloadIos = optionDownloadIos;
    this.optionDressUp = optionDressUp;
    this.optionFeedback = optionFeedback;
    this.optionGetCome = optionGetCome;
    this.optionGetGold = optionGetGold;
    this.optionGoldAnswer = optionGoldAnswer;
    this.optionGroupRanking = optionGroupRanking;
    this.optionInviteMakeMoney = optionInviteMakeMoney;
    this.optionManGetCome = optionManGetCome;
    this.optionMyBlack = optionMyBlack;
    this.optionMyTrend = optionMyTrend;
    this.optionMyVisitor = optionMyVisitor;
    this.optionNoble = optionNoble;
    this.optionPrivacySet = optionPrivacySet;
    this.optionRechargeGold = optionRechargeGold;
    this.optionReport = optionReport;
    this.optionReportList = optionReportList;
    // optionService is stored as a ConstraintLayout, unlike the OptionView parameters around it.
    this.optionService = optionService;
    this.optionSetting = optionSetting;
    this.optionVipCenter = optionVipCenter;
    this.optionVipPrivilege = optionVipPrivilege;
    this.optionVoiceParty = optionVoiceParty;
    this.optionWechatCode = optionWechatCode;
    this.optionWhoseeMe = optionWhoseeMe;
    this.optionviewInviteFriends = optionviewInviteFriends;
    this.optionviewViolation = optionviewViolation;
    this.tvEditInfo = tvEditInfo;
    this.tvFans = tvFans;
    this.tvFansTitle = tvFansTitle;
    this.tvFirstRecharge = tvFirstRecharge;
    this.tvFollow = tvFollow;
    this.tvFollowTitle = tvFollowTitle;
    this.tvFriends = tvFriends;
    this.tvFriendsTitle = tvFriendsTitle;
    this.tvGoldNum = tvGoldNum;
    this.tvGuards = tvGuards;
    this.tvGuardsTitle = tvGuardsTitle;
    this.tvLeave = tvLeave;
    this.tvMyHome = tvMyHome;
    this.tvNewVisitorCount = tvNewVisitorCount;
    // ivRewardLabel receives the ImageView that bind found under R.id.tvRewardLabel; the field
    // name and the id name differ.
    this.ivRewardLabel = ivRewardLabel;
    this.tvRwGold = tvRwGold;
    this.tvSeeMe = tvSeeMe;
    this.tvSeeMeNum = tvSeeMeNum;
    this.tvSeeMeOne = tvSeeMeOne;
    this.tvServiceMsg = tvServiceMsg;
    this.tvUnReadNum = tvUnReadNum;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvVideoCardContent = tvVideoCardContent;
    this.tvVideoLeft = tvVideoLeft;
    // ivWechatAuth receives the ImageView that bind found under R.id.tv_wechat_auth.
    this.ivWechatAuth = ivWechatAuth;
    this.userLayout = userLayout;
    this.viewGuide = viewGuide;
    // The assignments from here to the end follow the later block of lookups in bind, and they
    // keep the same order as the trailing constructor parameters.
    this.ivCopyId = ivCopyId;
    this.ivGoldIcon = ivGoldIcon;
    this.ivGoldText = ivGoldText;
    this.ivTaskIcon = ivTaskIcon;
    this.ivTaskText = ivTaskText;
    this.ivVipTag = ivVipTag;
    this.llCharge = llCharge;
    this.llCheckUpdate = llCheckUpdate;
    this.llExtraEntry = llExtraEntry;
    this.llFemaleOnly = llFemaleOnly;
    this.llFullScreenEntry = llFullScreenEntry;
    this.llGoldEntry = llGoldEntry;
    this.llGreeting = llGreeting;
    this.llLevel = llLevel;
    this.llMalePoints = llMalePoints;
    this.llOpenGuard = llOpenGuard;
    this.llPoints = llPoints;
    this.llPrivacy = llPrivacy;
    this.llReport = llReport;
    this.llSetPassword = llSetPassword;
    this.llSetPrice = llSetPrice;
    this.llTaskEntry = llTaskEntry;
    this.llVideoVip = llVideoVip;
    this.llVideoVipActive = llVideoVipActive;
    this.llVideoVipOpen = llVideoVipOpen;
    this.llVisitor = llVisitor;
    this.llWebHome = llWebHome;
    this.tvTaskTitle = tvTaskTitle;
  }

  /**
   * The layout's outermost view. bind casts the searched root to SmartRefreshLayout, so the top
   * element of fragment_mine must be that class or a subclass; otherwise bind throws
   * ClassCastException after all child lookups have succeeded.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * The four btn fields starting here are LinearLayout containers, not Buttons. Only btnVideoCard
   * further down is typed as a Button.
   */
  @NonNull
  public final LinearLayout btnGuardian;

  @NonNull
  public final LinearLayout btnIncome;

  @NonNull
  public final LinearLayout btnRecharge;

  @NonNull
  public final LinearLayout btnTrend;

  @NonNull
  public final Button btnVideoCard;

  @NonNull
  public final ConstraintLayout clGirlPrivilege;

  @NonNull
  public final ConstraintLayout clGold;

  @NonNull
  public final ConstraintLayout clMfGold;

  @NonNull
  public final ConstraintLayout clMiddle;

  @NonNull
  public final ConstraintLayout clSeeMe;

  @NonNull
  public final ConstraintLayout clTab;

  /**
   * A binding built in bind from the view with id include_man; its own fields address the children
   * of that included layout.
   */
  @NonNull
  public final IncludeManChatVipBinding includeManChatVip;

  /**
   * A binding built in bind from the view with id include_sign, wrapped the same way as
   * includeManChatVip.
   */
  @NonNull
  public final IncludeSignInLayoutBinding includeSignIn;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as the SVGA player's SVGAImageView, so the layout element with id ivAvatarFrame must be
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final SVGAImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivChargeTag;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFansCircle;

  @NonNull
  public final ImageView ivFollowCircle;

  @NonNull
  public final ImageView ivFriendsCircle;

  @NonNull
  public final ImageView ivGuardsCircle;

  @NonNull
  public final ImageView ivMfGoldTag;

  @NonNull
  public final ImageView ivMfGoldText;

  @NonNull
  public final ImageView ivMoneyLabel;

  @NonNull
  public final ImageView ivNobleMedal;

  /**
   * Filled from the view with id iv_rechage_text; search the layout for that exact id when you
   * change this widget.
   */
  @NonNull
  public final ImageView ivRechargeText;

  @NonNull
  public final ImageView ivSeeMe;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivVideoMore;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipLabel;

  /**
   * A ShapeableImageView from the Material library, found under iv_visitor_avatar; any ImageView
   * subclass other than this one at that id would fail the cast in bind.
   */
  @NonNull
  public final ShapeableImageView ivVisitorAvatar;

  @NonNull
  public final ImageView ivWhoSeeMe;

  @NonNull
  public final ImageView ivWhoSeeMeOne;

  /**
   * llCard through llGuards are typed as ConstraintLayout, so LinearLayout-only methods are not
   * available on them.
   */
  @NonNull
  public final ConstraintLayout llCard;

  @NonNull
  public final ConstraintLayout llFans;

  @NonNull
  public final ConstraintLayout llFollow;

  @NonNull
  public final ConstraintLayout llFriends;

  @NonNull
  public final ConstraintLayout llGuards;

  @NonNull
  public final LinearLayout llInvite;

  /**
   * A binding object, not a view, built from the view with id ll_lv. The widgets of that included
   * layout are reached through its fields.
   */
  @NonNull
  public final IncludeMineLvBinding llLv;

  @NonNull
  public final LinearLayout llPunishPublicity;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llViolation;

  /**
   * Found under the mixed-case id ll_WhoseeMe and typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llWhoseeMe;

  /**
   * The three mtv fields are MarqueeTextView instances from the common SDK package; bind requires
   * that exact class at their ids.
   */
  @NonNull
  public final MarqueeTextView mtvInvite;

  @NonNull
  public final MarqueeTextView mtvPunishPublicity;

  @NonNull
  public final MarqueeTextView mtvViolation;

  @NonNull
  public final OptionView optionAdornment;

  @NonNull
  public final OptionView optionAuth;

  @NonNull
  public final OptionView optionCashCoupon;

  @NonNull
  public final OptionView optionChatSet;

  @NonNull
  public final OptionView optionCheckInGold;

  @NonNull
  public final OptionView optionCheckUpdate;

  @NonNull
  public final OptionView optionClearCache;

  @NonNull
  public final OptionView optionDownloadIos;

  @NonNull
  public final OptionView optionDressUp;

  @NonNull
  public final OptionView optionFeedback;

  @NonNull
  public final OptionView optionGetCome;

  @NonNull
  public final OptionView optionGetGold;

  @NonNull
  public final OptionView optionGoldAnswer;

  @NonNull
  public final OptionView optionGroupRanking;

  @NonNull
  public final OptionView optionInviteMakeMoney;

  @NonNull
  public final OptionView optionManGetCome;

  @NonNull
  public final OptionView optionMyBlack;

  @NonNull
  public final OptionView optionMyTrend;

  @NonNull
  public final OptionView optionMyVisitor;

  @NonNull
  public final OptionView optionNoble;

  @NonNull
  public final OptionView optionPrivacySet;

  /**
   * Filled from the view with id optionRechageGold; the field and id spellings differ.
   */
  @NonNull
  public final OptionView optionRechargeGold;

  @NonNull
  public final OptionView optionReport;

  @NonNull
  public final OptionView optionReportList;

  /**
   * Typed as ConstraintLayout even though it sits among OptionView fields, so OptionView methods
   * cannot be called on it without a cast that would fail.
   */
  @NonNull
  public final ConstraintLayout optionService;

  @NonNull
  public final OptionView optionSetting;

  @NonNull
  public final OptionView optionVipCenter;

  @NonNull
  public final OptionView optionVipPrivilege;

  @NonNull
  public final OptionView optionVoiceParty;

  @NonNull
  public final OptionView optionWechatCode;

  @NonNull
  public final OptionView optionWhoseeMe;

  @NonNull
  public final OptionView optionviewInviteFriends;

  @NonNull
  public final OptionView optionviewViolation;

  @NonNull
  public final TextView tvEditInfo;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansTitle;

  @NonNull
  public final TextView tvFirstRecharge;

  @NonNull
  public final TextView tvFollow;

  /**
   * Filled from the view with id tv_follwo_title; the field and id spellings differ.
   */
  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvFriendsTitle;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final TextView tvGuards;

  @NonNull
  public final TextView tvGuardsTitle;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvMyHome;

  @NonNull
  public final TextView tvNewVisitorCount;

  /**
   * An ImageView despite sitting among TextView fields; bind reads it from the id tvRewardLabel.
   */
  @NonNull
  public final ImageView ivRewardLabel;

  @NonNull
  public final TextView tvRwGold;

  @NonNull
  public final TextView tvSeeMe;

  @NonNull
  public final TextView tvSeeMeNum;

  @NonNull
  public final TextView tvSeeMeOne;

  @NonNull
  public final TextView tvServiceMsg;

  @NonNull
  public final TextView tvUnReadNum;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVideoCardContent;

  @NonNull
  public final TextView tvVideoLeft;

  /**
   * An ImageView read from the id tv_wechat_auth, so TextView calls do not apply here.
   */
  @NonNull
  public final ImageView ivWechatAuth;

  @NonNull
  public final ConstraintLayout userLayout;

  /**
   * A Space widget draws nothing and only takes part in layout measurement; it is bound from
   * view_guide.
   */
  @NonNull
  public final Space viewGuide;

  /**
   * The fields from here down are bound from the snake_case ids checked last in bind, so a missing
   * one is reported only when every earlier id was found.
   */
  @NonNull
  public final ImageView ivCopyId;

  @NonNull
  public final ImageView ivGoldIcon;

  @NonNull
  public final ImageView ivGoldText;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final ImageView ivTaskText;

  @NonNull
  public final ImageView ivVipTag;

  /**
   * The ll fields from here to llWebHome are all typed as LinearLayout and are looked up in bind
   * in the order listed.
   */
  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llExtraEntry;

  @NonNull
  public final LinearLayout llFemaleOnly;

  @NonNull
  public final LinearLayout llFullScreenEntry;

  @NonNull
  public final LinearLayout llGoldEntry;

  @NonNull
  public final LinearLayout llGreeting;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llMalePoints;

  @NonNull
  public final LinearLayout llOpenGuard;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llSetPassword;

  @NonNull
  public final LinearLayout llSetPrice;

  @NonNull
  public final LinearLayout llTaskEntry;

  @NonNull
  public final LinearLayout llVideoVip;

  @NonNull
  public final LinearLayout llVideoVipActive;

  @NonNull
  public final LinearLayout llVideoVipOpen;

  @NonNull
  public final LinearLayout llVisitor;

  @NonNull
  public final LinearLayout llWebHome;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater cannot build
   * LayoutParams for the root's layout_ attributes, so the caller must supply layout params when
   * it adds getRoot somewhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but always passes false to LayoutInflater, then attaches by hand.
   * Passing true would make LayoutInflater return the parent rather than the layout's own root,
   * and bind needs the layout's root.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to generate LayoutParams for the root's layout_
    // attributes; the root is not yet added to it.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly. The
    // child is appended after any existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because an id is missing, a root that was already added to parent stays
    // attached.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id, in a fixed order. The first absent id aborts
   * the search, so later ids are never checked. rootView must itself be a SmartRefreshLayout for
   * the final cast to succeed.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // with a single break. Leaving the block normally is impossible, because the block ends with a
    // return; reaching the code after it always means a view was missing.
    missingId: {
      // findViewById searches rootView and all of its descendants. When an id occurs more than
      // once, the first match found in the traversal is used.
      id = R.id.banner;
      // findViewById is generic, so the cast to Banner happens at this assignment. A view of
      // another class with this id throws ClassCastException here instead of being reported as
      // missing.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        // For example, if banner is found but btn_guardian is not, id still holds
        // R.id.btn_guardian when the next break runs, and that name is what the exception message
        // reports.
        break missingId;
      }

      id = R.id.btn_guardian;
      LinearLayout btnGuardian = rootView.findViewById(id);
      if (btnGuardian == null) {
        break missingId;
      }

      id = R.id.btnIncome;
      LinearLayout btnIncome = rootView.findViewById(id);
      if (btnIncome == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      LinearLayout btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnTrend;
      LinearLayout btnTrend = rootView.findViewById(id);
      if (btnTrend == null) {
        break missingId;
      }

      id = R.id.btn_video_card;
      // btn_video_card is the only Button among the btn lookups; the other four btn ids resolve to
      // LinearLayouts.
      Button btnVideoCard = rootView.findViewById(id);
      if (btnVideoCard == null) {
        break missingId;
      }

      id = R.id.cl_girl_privilege;
      ConstraintLayout clGirlPrivilege = rootView.findViewById(id);
      if (clGirlPrivilege == null) {
        break missingId;
      }

      id = R.id.cl_gold;
      ConstraintLayout clGold = rootView.findViewById(id);
      if (clGold == null) {
        break missingId;
      }

      id = R.id.cl_mf_gold;
      ConstraintLayout clMfGold = rootView.findViewById(id);
      if (clMfGold == null) {
        break missingId;
      }

      id = R.id.cl_middle;
      ConstraintLayout clMiddle = rootView.findViewById(id);
      if (clMiddle == null) {
        break missingId;
      }

      id = R.id.clSeeMe;
      ConstraintLayout clSeeMe = rootView.findViewById(id);
      if (clSeeMe == null) {
        break missingId;
      }

      id = R.id.cl_tab;
      ConstraintLayout clTab = rootView.findViewById(id);
      if (clTab == null) {
        break missingId;
      }

      // Included layouts are fetched as a plain View, which is the root of the include, and then
      // wrapped in their own binding.
      id = R.id.include_man;
      View includeManChatVip = rootView.findViewById(id);
      if (includeManChatVip == null) {
        break missingId;
      }
      // The nested binding is created at once, before any later id in this method is looked up. It
      // resolves its children relative to the include root, not to rootView.
      IncludeManChatVipBinding binding_includeManChatVip = IncludeManChatVipBinding.bind(includeManChatVip);

      id = R.id.include_sign;
      View includeSignIn = rootView.findViewById(id);
      if (includeSignIn == null) {
        break missingId;
      }
      // Same pattern for the sign-in include: the lookup by include_sign is followed immediately
      // by wrapping in IncludeSignInLayoutBinding.
      IncludeSignInLayoutBinding binding_includeSignIn = IncludeSignInLayoutBinding.bind(includeSignIn);

      id = R.id.ivAuth;
      ImageView ivAuth = rootView.findViewById(id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      // Requires the SVGAImageView class at ivAvatarFrame; a plain ImageView there would fail the
      // cast at this assignment.
      SVGAImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_charge_tag;
      ImageView ivChargeTag = rootView.findViewById(id);
      if (ivChargeTag == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_fans_circle;
      ImageView ivFansCircle = rootView.findViewById(id);
      if (ivFansCircle == null) {
        break missingId;
      }

      id = R.id.iv_follow_circle;
      ImageView ivFollowCircle = rootView.findViewById(id);
      if (ivFollowCircle == null) {
        break missingId;
      }

      id = R.id.iv_friends_circle;
      ImageView ivFriendsCircle = rootView.findViewById(id);
      if (ivFriendsCircle == null) {
        break missingId;
      }

      id = R.id.iv_guards_circle;
      ImageView ivGuardsCircle = rootView.findViewById(id);
      if (ivGuardsCircle == null) {
        break missingId;
      }

      id = R.id.iv_mf_gold_tag;
      ImageView ivMfGoldTag = rootView.findViewById(id);
      if (ivMfGoldTag == null) {
        break missingId;
      }

      id = R.id.iv_mf_gold_text;
      ImageView ivMfGoldText = rootView.findViewById(id);
      if (ivMfGoldText == null) {
        break missingId;
      }

      id = R.id.ivMoneyLabel;
      ImageView ivMoneyLabel = rootView.findViewById(id);
      if (ivMoneyLabel == null) {
        break missingId;
      }

      id = R.id.ivNobleMedal;
      ImageView ivNobleMedal = rootView.findViewById(id);
      if (ivNobleMedal == null) {
        break missingId;
      }

      // The id iv_rechage_text feeds the ivRechargeText field; keep both names in mind when you
      // search the layout.
      id = R.id.iv_rechage_text;
      ImageView ivRechargeText = rootView.findViewById(id);
      if (ivRechargeText == null) {
        break missingId;
      }

      id = R.id.iv_see_me;
      ImageView ivSeeMe = rootView.findViewById(id);
      if (ivSeeMe == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = rootView.findViewById(id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_video_more;
      ImageView ivVideoMore = rootView.findViewById(id);
      if (ivVideoMore == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivVipLabel;
      ImageView ivVipLabel = rootView.findViewById(id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.iv_visitor_avatar;
      // The Material ShapeableImageView type is enforced by the cast at this assignment.
      ShapeableImageView ivVisitorAvatar = rootView.findViewById(id);
      if (ivVisitorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_who_see_me;
      ImageView ivWhoSeeMe = rootView.findViewById(id);
      if (ivWhoSeeMe == null) {
        break missingId;
      }

      id = R.id.iv_who_see_me_one;
      ImageView ivWhoSeeMeOne = rootView.findViewById(id);
      if (ivWhoSeeMeOne == null) {
        break missingId;
      }

      // The ll_card, llFans, llFollow, llFriends and llGuards lookups expect ConstraintLayout
      // elements, not LinearLayouts.
      id = R.id.ll_card;
      ConstraintLayout llCard = rootView.findViewById(id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.llFans;
      ConstraintLayout llFans = rootView.findViewById(id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.llFollow;
      ConstraintLayout llFollow = rootView.findViewById(id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.llFriends;
      ConstraintLayout llFriends = rootView.findViewById(id);
      if (llFriends == null) {
        break missingId;
      }

      id = R.id.llGuards;
      ConstraintLayout llGuards = rootView.findViewById(id);
      if (llGuards == null) {
        break missingId;
      }

      id = R.id.llInvite;
      LinearLayout llInvite = rootView.findViewById(id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.ll_lv;
      // The local is named llLvView because the field-named variable below holds the binding, not
      // the view.
      View llLvView = rootView.findViewById(id);
      if (llLvView == null) {
        break missingId;
      }
      // Wraps the ll_lv include in IncludeMineLvBinding; only this binding object, not the raw
      // view, reaches the constructor.
      IncludeMineLvBinding llLv = IncludeMineLvBinding.bind(llLvView);

      id = R.id.ll_punish_publicity;
      LinearLayout llPunishPublicity = rootView.findViewById(id);
      if (llPunishPublicity == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_violation;
      LinearLayout llViolation = rootView.findViewById(id);
      if (llViolation == null) {
        break missingId;
      }

      // The id ll_WhoseeMe is mixed case, and resource ids are case-sensitive, so the layout must
      // use this exact spelling.
      id = R.id.ll_WhoseeMe;
      ConstraintLayout llWhoseeMe = rootView.findViewById(id);
      if (llWhoseeMe == null) {
        break missingId;
      }

      // The MarqueeTextView lookups require that custom class at each id.
      id = R.id.mtvInvite;
      MarqueeTextView mtvInvite = rootView.findViewById(id);
      if (mtvInvite == null) {
        break missingId;
      }

      id = R.id.mtv_punish_publicity;
      MarqueeTextView mtvPunishPublicity = rootView.findViewById(id);
      if (mtvPunishPublicity == null) {
        break missingId;
      }

      id = R.id.mtv_violation;
      MarqueeTextView mtvViolation = rootView.findViewById(id);
      if (mtvViolation == null) {
        break missingId;
      }

      // A long run of OptionView lookups starts here. Each one must find an element of that class,
      // and the first missing one ends bind.
      id = R.id.optionAdornment;
      OptionView optionAdornment = rootView.findViewById(id);
      if (optionAdornment == null) {
        break missingId;
      }

      id = R.id.optionAuth;
      OptionView optionAuth = rootView.findViewById(id);
      if (optionAuth == null) {
        break missingId;
      }

      id = R.id.optionCashCoupon;
      OptionView optionCashCoupon = rootView.findViewById(id);
      if (optionCashCoupon == null) {
        break missingId;
      }

      id = R.id.optionChatSet;
      OptionView optionChatSet = rootView.findViewById(id);
      if (optionChatSet == null) {
        break missingId;
      }

      id = R.id.optionCheckInGold;
      OptionView optionCheckInGold = rootView.findViewById(id);
      if (optionCheckInGold == null) {
        break missingId;
      }

      id = R.id.optionCheckUpdate;
      OptionView optionCheckUpdate = rootView.findViewById(id);
      if (optionCheckUpdate == null) {
        break missingId;
      }

      id = R.id.optionClearCache;
      OptionView optionClearCache = rootView.findViewById(id);
      if (optionClearCache == null) {
        break missingId;
      }

      id = R.id.option_download_ios;
      OptionView optionDownloadIos = rootView.findViewById(id);
      if (optionDownloadIos == null) {
        break missingId;
      }

      id = R.id.option_dress_up;
      OptionView optionDressUp = rootView.findViewById(id);
      if (optionDressUp == null) {
        break missingId;
      }

      id = R.id.optionFeedback;
      OptionView optionFeedback = rootView.findViewById(id);
      if (optionFeedback == null) {
        break missingId;
      }

      id = R.id.optionGetCome;
      OptionView optionGetCome = rootView.findViewById(id);
      if (optionGetCome == null) {
        break missingId;
      }

      id = R.id.optionGetGold;
      OptionView optionGetGold = rootView.findViewById(id);
      if (optionGetGold == null) {
        break missingId;
      }

      id = R.id.optionGoldAnswer;
      OptionView optionGoldAnswer = rootView.findViewById(id);
      if (optionGoldAnswer == null) {
        break missingId;
      }

      id = R.id.optionGroupRanking;
      OptionView optionGroupRanking = rootView.findViewById(id);
      if (optionGroupRanking == null) {
        break missingId;
      }

      id = R.id.optionInviteMakeMoney;
      OptionView optionInviteMakeMoney = rootView.findViewById(id);
      if (optionInviteMakeMoney == null) {
        break missingId;
      }

      id = R.id.optionManGetCome;
      OptionView optionManGetCome = rootView.findViewById(id);
      if (optionManGetCome == null) {
        break missingId;
      }

      id = R.id.optionMyBlack;
      OptionView optionMyBlack = rootView.findViewById(id);
      if (optionMyBlack == null) {
        break missingId;
      }

      id = R.id.optionMyTrend;
      OptionView optionMyTrend = rootView.findViewById(id);
      if (optionMyTrend == null) {
        break missingId;
      }

      id = R.id.optionMyVisitor;
      OptionView optionMyVisitor = rootView.findViewById(id);
      if (optionMyVisitor == null) {
        break missingId;
      }

      id = R.id.optionNoble;
      OptionView optionNoble = rootView.findViewById(id);
      if (optionNoble == null) {
        break missingId;
      }

      id = R.id.optionPrivacySet;
      OptionView optionPrivacySet = rootView.findViewById(id);
      if (optionPrivacySet == null) {
        break missingId;
      }

      // The id optionRechageGold feeds the optionRechargeGold field and parameter.
      id = R.id.optionRechageGold;
      OptionView optionRechargeGold = rootView.findViewById(id);
      if (optionRechargeGold == null) {
        break missingId;
      }

      id = R.id.optionReport;
      OptionView optionReport = rootView.findViewById(id);
      if (optionReport == null) {
        break missingId;
      }

      id = R.id.optionReportList;
      OptionView optionReportList = rootView.findViewById(id);
      if (optionReportList == null) {
        break missingId;
      }

      // Unlike its neighbours, optionService is looked up as a ConstraintLayout, matching its
      // field type.
      id = R.id.optionService;
      ConstraintLayout optionService = rootView.findViewById(id);
      if (optionService == null) {
        break missingId;
      }

      id = R.id.optionSetting;
      OptionView optionSetting = rootView.findViewById(id);
      if (optionSetting == null) {
        break missingId;
      }

      id = R.id.optionVipCenter;
      OptionView optionVipCenter = rootView.findViewById(id);
      if (optionVipCenter == null) {
        break missingId;
      }

      id = R.id.optionVipPrivilege;
      OptionView optionVipPrivilege = rootView.findViewById(id);
      if (optionVipPrivilege == null) {
        break missingId;
      }

      id = R.id.optionVoiceParty;
      OptionView optionVoiceParty = rootView.findViewById(id);
      if (optionVoiceParty == null) {
        break missingId;
      }

      id = R.id.option_wechat_code;
      OptionView optionWechatCode = rootView.findViewById(id);
      if (optionWechatCode == null) {
        break missingId;
      }

      id = R.id.optionWhoseeMe;
      OptionView optionWhoseeMe = rootView.findViewById(id);
      if (optionWhoseeMe == null) {
        break missingId;
      }

      id = R.id.optionview_invite_friends;
      OptionView optionviewInviteFriends = rootView.findViewById(id);
      if (optionviewInviteFriends == null) {
        break missingId;
      }

      id = R.id.optionview_violation;
      OptionView optionviewViolation = rootView.findViewById(id);
      if (optionviewViolation == null) {
        break missingId;
      }

      id = R.id.tvEditInfo;
      TextView tvEditInfo = rootView.findViewById(id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_title;
      TextView tvFansTitle = rootView.findViewById(id);
      if (tvFansTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_recharge;
      TextView tvFirstRecharge = rootView.findViewById(id);
      if (tvFirstRecharge == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      // The id tv_follwo_title feeds the tvFollowTitle field.
      id = R.id.tv_follwo_title;
      TextView tvFollowTitle = rootView.findViewById(id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tvFriends;
      TextView tvFriends = rootView.findViewById(id);
      if (tvFriends == null) {
        break missingId;
      }

      id = R.id.tv_friends_title;
      TextView tvFriendsTitle = rootView.findViewById(id);
      if (tvFriendsTitle == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      TextView tvGoldNum = rootView.findViewById(id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tvGuards;
      TextView tvGuards = rootView.findViewById(id);
      if (tvGuards == null) {
        break missingId;
      }

      id = R.id.tv_guards_title;
      TextView tvGuardsTitle = rootView.findViewById(id);
      if (tvGuardsTitle == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView tvLeave = rootView.findViewById(id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tv_my_home;
      TextView tvMyHome = rootView.findViewById(id);
      if (tvMyHome == null) {
        break missingId;
      }

      id = R.id.tv_new_visitor_count;
      TextView tvNewVisitorCount = rootView.findViewById(id);
      if (tvNewVisitorCount == null) {
        break missingId;
      }

      // The local is named tvRewardLabel but is an ImageView; it is passed into the constructor
      // slot for ivRewardLabel.
      id = R.id.tvRewardLabel;
      ImageView tvRewardLabel = rootView.findViewById(id);
      if (tvRewardLabel == null) {
        break missingId;
      }

      id = R.id.tv_rw_gold;
      TextView tvRwGold = rootView.findViewById(id);
      if (tvRwGold == null) {
        break missingId;
      }

      id = R.id.tv_see_me;
      TextView tvSeeMe = rootView.findViewById(id);
      if (tvSeeMe == null) {
        break missingId;
      }

      id = R.id.tv_see_me_num;
      TextView tvSeeMeNum = rootView.findViewById(id);
      if (tvSeeMeNum == null) {
        break missingId;
      }

      id = R.id.tv_see_me_one;
      TextView tvSeeMeOne = rootView.findViewById(id);
      if (tvSeeMeOne == null) {
        break missingId;
      }

      id = R.id.tv_service_msg;
      TextView tvServiceMsg = rootView.findViewById(id);
      if (tvServiceMsg == null) {
        break missingId;
      }

      id = R.id.tv_unReadNum;
      TextView tvUnReadNum = rootView.findViewById(id);
      if (tvUnReadNum == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_video_card_content;
      TextView tvVideoCardContent = rootView.findViewById(id);
      if (tvVideoCardContent == null) {
        break missingId;
      }

      id = R.id.tv_video_left;
      TextView tvVideoLeft = rootView.findViewById(id);
      if (tvVideoLeft == null) {
        break missingId;
      }

      // The id tv_wechat_auth resolves to an ImageView stored in ivWechatAuth.
      id = R.id.tv_wechat_auth;
      ImageView ivWechatAuth = rootView.findViewById(id);
      if (ivWechatAuth == null) {
        break missingId;
      }

      id = R.id.userLayout;
      ConstraintLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      // Space is matched by class like every other lookup; a missing view_guide aborts bind just
      // like any visible widget would.
      id = R.id.view_guide;
      Space viewGuide = rootView.findViewById(id);
      if (viewGuide == null) {
        break missingId;
      }

      // This later block of snake_case ids runs after every earlier lookup, so it matches the
      // trailing constructor parameters from ivCopyId to tvTaskTitle.
      id = R.id.iv_copy_id;
      ImageView ivCopyId = rootView.findViewById(id);
      if (ivCopyId == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      ImageView ivGoldIcon = rootView.findViewById(id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_gold_text;
      ImageView ivGoldText = rootView.findViewById(id);
      if (ivGoldText == null) {
        break missingId;
      }

      id = R.id.iv_task_icon;
      ImageView ivTaskIcon = rootView.findViewById(id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.iv_task_text;
      ImageView ivTaskText = rootView.findViewById(id);
      if (ivTaskText == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = rootView.findViewById(id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      LinearLayout llCharge = rootView.findViewById(id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = rootView.findViewById(id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ll_extra_entry;
      LinearLayout llExtraEntry = rootView.findViewById(id);
      if (llExtraEntry == null) {
        break missingId;
      }

      id = R.id.ll_female_only;
      LinearLayout llFemaleOnly = rootView.findViewById(id);
      if (llFemaleOnly == null) {
        break missingId;
      }

      id = R.id.ll_full_screen_entry;
      LinearLayout llFullScreenEntry = rootView.findViewById(id);
      if (llFullScreenEntry == null) {
        break missingId;
      }

      id = R.id.ll_gold_entry;
      LinearLayout llGoldEntry = rootView.findViewById(id);
      if (llGoldEntry == null) {
        break missingId;
      }

      id = R.id.ll_greeting;
      LinearLayout llGreeting = rootView.findViewById(id);
      if (llGreeting == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_male_points;
      LinearLayout llMalePoints = rootView.findViewById(id);
      if (llMalePoints == null) {
        break missingId;
      }

      id = R.id.ll_open_guard;
      LinearLayout llOpenGuard = rootView.findViewById(id);
      if (llOpenGuard == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = rootView.findViewById(id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = rootView.findViewById(id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_set_password;
      LinearLayout llSetPassword = rootView.findViewById(id);
      if (llSetPassword == null) {
        break missingId;
      }

      id = R.id.ll_set_price;
      LinearLayout llSetPrice = rootView.findViewById(id);
      if (llSetPrice == null) {
        break missingId;
      }

      id = R.id.ll_task_entry;
      LinearLayout llTaskEntry = rootView.findViewById(id);
      if (llTaskEntry == null) {
        break missingId;
      }

      id = R.id.ll_video_vip;
      LinearLayout llVideoVip = rootView.findViewById(id);
      if (llVideoVip == null) {
        break missingId;
      }

      id = R.id.ll_video_vip_active;
      LinearLayout llVideoVipActive = rootView.findViewById(id);
      if (llVideoVipActive == null) {
        break missingId;
      }

      id = R.id.ll_video_vip_open;
      LinearLayout llVideoVipOpen = rootView.findViewById(id);
      if (llVideoVipOpen == null) {
        break missingId;
      }

      id = R.id.ll_visitor;
      LinearLayout llVisitor = rootView.findViewById(id);
      if (llVisitor == null) {
        break missingId;
      }

      id = R.id.ll_web_home;
      LinearLayout llWebHome = rootView.findViewById(id);
      if (llWebHome == null) {
        break missingId;
      }

      // This is the final lookup. Only after it succeeds does control reach the constructor call
      // and return.
      id = R.id.tv_task_title;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The cast assumes the outermost element is a SmartRefreshLayout. The arguments follow the
      // constructor's positional order, with the three binding objects standing where the include
      // views would be.
      return new FragmentMineBinding((SmartRefreshLayout) rootView, banner, btnGuardian,
          btnIncome, btnRecharge, btnTrend, btnVideoCard, clGirlPrivilege, clGold, clMfGold,
          clMiddle, clSeeMe, clTab, binding_includeManChatVip, binding_includeSignIn, ivAuth,
          ivAvatar, ivAvatarFrame, ivChargeTag, ivCopy, ivFansCircle, ivFollowCircle,
          ivFriendsCircle, ivGuardsCircle, ivMfGoldTag, ivMfGoldText, ivMoneyLabel, ivNobleMedal,
          ivRechargeText, ivSeeMe, ivService, ivVideoMore, ivVip, ivVipLabel, ivVisitorAvatar,
          ivWhoSeeMe, ivWhoSeeMeOne, llCard, llFans, llFollow, llFriends, llGuards, llInvite, llLv,
          llPunishPublicity, llTab, llViolation, llWhoseeMe, mtvInvite, mtvPunishPublicity,
          mtvViolation, optionAdornment, optionAuth, optionCashCoupon, optionChatSet,
          optionCheckInGold, optionCheckUpdate, optionClearCache, optionDownloadIos, optionDressUp,
          optionFeedback, optionGetCome, optionGetGold, optionGoldAnswer, optionGroupRanking,
          optionInviteMakeMoney, optionManGetCome, optionMyBlack, optionMyTrend, optionMyVisitor,
          optionNoble, optionPrivacySet, optionRechargeGold, optionReport, optionReportList,
          optionService, optionSetting, optionVipCenter, optionVipPrivilege, optionVoiceParty,
          optionWechatCode, optionWhoseeMe, optionviewInviteFriends, optionviewViolation, tvEditInfo,
          tvFans, tvFansTitle, tvFirstRecharge, tvFollow, tvFollowTitle, tvFriends, tvFriendsTitle,
          tvGoldNum, tvGuards, tvGuardsTitle, tvLeave, tvMyHome, tvNewVisitorCount, tvRewardLabel,
          tvRwGold, tvSeeMe, tvSeeMeNum, tvSeeMeOne, tvServiceMsg, tvUnReadNum, tvUserId,
          tvUserName, tvVideoCardContent, tvVideoLeft, ivWechatAuth, userLayout, viewGuide, ivCopyId, ivGoldIcon, ivGoldText, ivTaskIcon, ivTaskText, ivVipTag, llCharge, llCheckUpdate, llExtraEntry, llFemaleOnly, llFullScreenEntry, llGoldEntry, llGreeting, llLevel, llMalePoints, llOpenGuard, llPoints, llPrivacy, llReport, llSetPassword, llSetPrice, llTaskEntry, llVideoVip, llVideoVipActive, llVideoVipOpen, llVisitor, llWebHome, tvTaskTitle);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName
    // returns the full package:type/entry form, for example <package>:id/btn_guardian, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException marks a required view that is absent from the inflated layout. Its
    // message carries the resource name so the layout element can be located.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Overrides the ViewBinding method with a narrower return type, so callers get the
   * SmartRefreshLayout without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Returns the same root reference that was stored at construction, not a new lookup.
    return rootView;
  }
}
