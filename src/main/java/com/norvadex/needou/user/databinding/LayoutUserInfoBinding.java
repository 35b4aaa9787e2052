package com.norvadex.needou.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIFloatLayout;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.ui.widget.UserInfoTitleView;

/**
 * Holds the root ConstraintLayout and 48 required child views. bind looks each one up once, so
 * every field is non-null once construction succeeds.
 */
public final class LayoutUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrie;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clJoinFamily;

  @NonNull
  public final ConstraintLayout clJoinMyFamily;

  @NonNull
  public final ConstraintLayout clUserLevel;

  @NonNull
  public final ConstraintLayout clWealthLevel;

  /**
   * flowTag and the three rv fields below are QMUIFloatLayout. The declared type must match the
   * view in the layout or bind fails with a cast error.
   */
  @NonNull
  public final QMUIFloatLayout flowTag;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivGiftMine;

  @NonNull
  public final ImageView ivGiftMore;

  @NonNull
  public final ImageView ivGiftYour;

  @NonNull
  public final ImageView ivJoinFamily;

  @NonNull
  public final ImageView ivJoinMyFamily;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLevelBg;

  @NonNull
  public final ImageView ivMyFamily;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final ImageView ivWealthBg;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llGiftHead;

  @NonNull
  public final LinearLayout llGiftRoot;

  @NonNull
  public final LinearLayout llMedal;

  @NonNull
  public final LinearLayout llWechatInfo;

  @NonNull
  public final OptionView optionFamilyInvite;

  @NonNull
  public final OptionView optionJoinedFamily;

  @NonNull
  public final OptionView optionMedal;

  @NonNull
  public final OptionView optionViewGifts;

  /**
   * Despite the rv prefix this is a QMUIFloatLayout, not a RecyclerView, as are rvSocialInfo and
   * rvUserInfo.
   */
  @NonNull
  public final QMUIFloatLayout rvInterest;

  @NonNull
  public final QMUIFloatLayout rvSocialInfo;

  @NonNull
  public final QMUIFloatLayout rvUserInfo;

  @NonNull
  public final TextView tvFriendship;

  @NonNull
  public final TextView tvGiftMore;

  @NonNull
  public final TextView tvGiftTitle;

  /**
   * tvInterest, tvMoreInfo, tvSocialInfo and tvUserInfo are typed UserInfoTitleView, while the
   * other tv fields are plain TextView.
   */
  @NonNull
  public final UserInfoTitleView tvInterest;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvJoinFamily;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelDesc;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final UserInfoTitleView tvMoreInfo;

  @NonNull
  public final TextView tvMyMore;

  @NonNull
  public final UserInfoTitleView tvSocialInfo;

  @NonNull
  public final UserInfoTitleView tvUserInfo;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserLevelDesc;

  @NonNull
  public final TextView tvWealthLevel;

  @NonNull
  public final TextView tvWecaht;

  /**
   * The last lookup in bind, so it is reported only when every earlier view exists.
   */
  @NonNull
  public final ViewPager2 viewPageGift;

  /**
   * Stores each reference as given, without checks. bind calls this only after every lookup has
   * returned a non-null view.
   */
  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View adornment;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.user.mvp.ui.widget.UserInfoTitleView assetsSection;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.user.mvp.ui.widget.UserInfoTitleView basicInfoSection;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View basicTip;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View charmLevelBg;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.user.mvp.ui.widget.UserInfoTitleView editBasicInfo;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View editHobby;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.user.mvp.ui.widget.UserInfoTitleView editMore;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View extraTip;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View flUserInfo;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.viewpager.QMUIFloatLayout flowAssets;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.viewpager.QMUIFloatLayout flowBasicInfo;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.viewpager.QMUIFloatLayout flowMoreInfo;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.viewpager.QMUIFloatLayout flowTags;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.OptionView giftBar;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View giftFragment;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View giftLockView;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.OptionView giftTitle;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View giftTitleView;

  /** Looked up by id in the root (the screen reads it). */
  public final androidx.viewpager2.widget.ViewPager2 giftViewPager;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View groupInfo;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.OptionView groupItem;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View helpButton;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.OptionView infoHeaderItem;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View inviteButton;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivCharmLevel;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivIntimacyWechat;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivMyAvatar;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivMyGroupAvatar;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivUserAvatar;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivWealthLevel;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View layoutCharm;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View layoutGroup;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View layoutIntimacyWechat;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View layoutLevels;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.LinearLayout layoutMedals;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View layoutWealth;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.OptionView medalItem;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.user.mvp.ui.widget.UserInfoTitleView moreInfoSection;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View myGroupItem;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View privacyButton;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.viewpager.QMUIFloatLayout tagFlow;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.user.mvp.ui.widget.UserInfoTitleView tagsSection;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvCharmDesc;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvCharmLevel;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvGroupTitle;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvIntimacyWechat;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvIntro;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvWealthDesc;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View wealthLevelBg;

  public LayoutUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrie,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clJoinFamily,
      @NonNull ConstraintLayout clJoinMyFamily, @NonNull ConstraintLayout clUserLevel,
      @NonNull ConstraintLayout clWealthLevel, @NonNull QMUIFloatLayout flowTag,
      @NonNull ImageView ivArrow, @NonNull ImageView ivGiftMine, @NonNull ImageView ivGiftMore,
      @NonNull ImageView ivGiftYour, @NonNull ImageView ivJoinFamily,
      @NonNull ImageView ivJoinMyFamily, @NonNull ImageView ivLevel, @NonNull ImageView ivLevelBg,
      @NonNull ImageView ivMyFamily, @NonNull ImageView ivUserLevel,
      @NonNull ImageView ivWealthBg, @NonNull ImageView ivWechat,
      @NonNull LinearLayout llGiftHead, @NonNull LinearLayout llGiftRoot,
      @NonNull LinearLayout llMedal, @NonNull LinearLayout llWechatInfo,
      @NonNull OptionView optionFamilyInvite, @NonNull OptionView optionJoinedFamily,
      @NonNull OptionView optionMedal, @NonNull OptionView optionViewGifts,
      @NonNull QMUIFloatLayout rvInterest, @NonNull QMUIFloatLayout rvSocialInfo,
      @NonNull QMUIFloatLayout rvUserInfo, @NonNull TextView tvFriendship,
      @NonNull TextView tvGiftMore, @NonNull TextView tvGiftTitle,
      @NonNull UserInfoTitleView tvInterest, @NonNull TextView tvJoin,
      @NonNull TextView tvJoinFamily, @NonNull TextView tvLevel, @NonNull TextView tvLevelDesc,
      @NonNull TextView tvMore, @NonNull UserInfoTitleView tvMoreInfo,
      @NonNull TextView tvMyMore, @NonNull UserInfoTitleView tvSocialInfo,
      @NonNull UserInfoTitleView tvUserInfo, @NonNull TextView tvUserLevel,
      @NonNull TextView tvUserLevelDesc, @NonNull TextView tvWealthLevel,
      @NonNull TextView tvWecaht, @NonNull ViewPager2 viewPageGift) {
    this.rootView = rootView;
    this.barrie = barrie;
    this.barrier = barrier;
    this.clJoinFamily = clJoinFamily;
    this.clJoinMyFamily = clJoinMyFamily;
    this.clUserLevel = clUserLevel;
    this.clWealthLevel = clWealthLevel;
    this.flowTag = flowTag;
    this.ivArrow = ivArrow;
    this.ivGiftMine = ivGiftMine;
    this.ivGiftMore = ivGiftMore;
    this.ivGiftYour = ivGiftYour;
    this.ivJoinFamily = ivJoinFamily;
    this.ivJoinMyFamily = ivJoinMyFamily;
    this.ivLevel = ivLevel;
    this.ivLevelBg = ivLevelBg;
    this.ivMyFamily = ivMyFamily;
    this.ivUserLevel = ivUserLevel;
    this.ivWealthBg = ivWealthBg;
    this.ivWechat = ivWechat;
    this.llGiftHead = llGiftHead;
    this.llGiftRoot = llGiftRoot;
    this.llMedal = llMedal;
    this.llWechatInfo = llWechatInfo;
    this.optionFamilyInvite = optionFamilyInvite;
    this.optionJoinedFamily = optionJoinedFamily;
    this.optionMedal = optionMedal;
    this.optionViewGifts = optionViewGifts;
    this.rvInterest = rvInterest;
    this.rvSocialInfo = rvSocialInfo;
    this.rvUserInfo = rvUserInfo;
    this.tvFriendship = tvFriendship;
    this.tvGiftMore = tvGiftMore;
    this.tvGiftTitle = tvGiftTitle;
    this.tvInterest = tvInterest;
    this.tvJoin = tvJoin;
    this.tvJoinFamily = tvJoinFamily;
    this.tvLevel = tvLevel;
    this.tvLevelDesc = tvLevelDesc;
    this.tvMore = tvMore;
    this.tvMoreInfo = tvMoreInfo;
    this.tvMyMore = tvMyMore;
    this.tvSocialInfo = tvSocialInfo;
    this.tvUserInfo = tvUserInfo;
    this.tvUserLevel = tvUserLevel;
    this.tvUserLevelDesc = tvUserLevelDesc;
    this.tvWealthLevel = tvWealthLevel;
    this.tvWecaht = tvWecaht;
    this.viewPageGift = viewPageGift;
    this.adornment = rootView.findViewById(R.id.adornment);
    this.assetsSection = rootView.findViewById(R.id.assets_section);
    this.basicInfoSection = rootView.findViewById(R.id.basic_info_section);
    this.basicTip = rootView.findViewById(R.id.basic_tip);
    this.charmLevelBg = rootView.findViewById(R.id.charm_level_bg);
    this.editBasicInfo = rootView.findViewById(R.id.edit_basic_info);
    this.editHobby = rootView.findViewById(R.id.edit_hobby);
    this.editMore = rootView.findViewById(R.id.edit_more);
    this.extraTip = rootView.findViewById(R.id.extra_tip);
    this.flUserInfo = rootView.findViewById(R.id.fl_user_info);
    this.flowAssets = rootView.findViewById(R.id.flow_assets);
    this.flowBasicInfo = rootView.findViewById(R.id.flow_basic_info);
    this.flowMoreInfo = rootView.findViewById(R.id.flow_more_info);
    this.flowTags = rootView.findViewById(R.id.flow_tags);
    this.giftBar = rootView.findViewById(R.id.gift_bar);
    this.giftFragment = rootView.findViewById(R.id.gift_fragment);
    this.giftLockView = rootView.findViewById(R.id.gift_lock_view);
    this.giftTitle = rootView.findViewById(R.id.gift_title);
    this.giftTitleView = rootView.findViewById(R.id.gift_title_view);
    this.giftViewPager = rootView.findViewById(R.id.gift_view_pager);
    this.groupInfo = rootView.findViewById(R.id.group_info);
    this.groupItem = rootView.findViewById(R.id.group_item);
    this.helpButton = rootView.findViewById(R.id.help_button);
    this.infoHeaderItem = rootView.findViewById(R.id.info_header_item);
    this.inviteButton = rootView.findViewById(R.id.invite_button);
    this.ivCharmLevel = rootView.findViewById(R.id.iv_charm_level);
    this.ivIntimacyWechat = rootView.findViewById(R.id.iv_intimacy_wechat);
    this.ivMyAvatar = rootView.findViewById(R.id.iv_my_avatar);
    this.ivMyGroupAvatar = rootView.findViewById(R.id.iv_my_group_avatar);
    this.ivUserAvatar = rootView.findViewById(R.id.iv_user_avatar);
    this.ivWealthLevel = rootView.findViewById(R.id.iv_wealth_level);
    this.layoutCharm = rootView.findViewById(R.id.layout_charm);
    this.layoutGroup = rootView.findViewById(R.id.layout_group);
    this.layoutIntimacyWechat = rootView.findViewById(R.id.layout_intimacy_wechat);
    this.layoutLevels = rootView.findViewById(R.id.layout_levels);
    this.layoutMedals = rootView.findViewById(R.id.layout_medals);
    this.layoutWealth = rootView.findViewById(R.id.layout_wealth);
    this.medalItem = rootView.findViewById(R.id.medal_item);
    this.moreInfoSection = rootView.findViewById(R.id.more_info_section);
    this.myGroupItem = rootView.findViewById(R.id.my_group_item);
    this.privacyButton = rootView.findViewById(R.id.privacy_button);
    this.tagFlow = rootView.findViewById(R.id.tag_flow);
    this.tagsSection = rootView.findViewById(R.id.tags_section);
    this.tvCharmDesc = rootView.findViewById(R.id.tv_charm_desc);
    this.tvCharmLevel = rootView.findViewById(R.id.tv_charm_level);
    this.tvGroupTitle = rootView.findViewById(R.id.tv_group_title);
    this.tvIntimacyWechat = rootView.findViewById(R.id.tv_intimacy_wechat);
    this.tvIntro = rootView.findViewById(R.id.tv_intro);
    this.tvWealthDesc = rootView.findViewById(R.id.tv_wealth_desc);
    this.wealthLevelBg = rootView.findViewById(R.id.wealth_level_bg);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's root itself. findViewById searches it and its descendants, and
   * the root is then cast to ConstraintLayout. Nothing is cached, so each call repeats all 48
   * lookups. The order of the lookups below decides which id is reported when several are missing.
   */
  @NonNull
  public static LayoutUserInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported in the exception.
    int id;
    // Every failed lookup breaks out of this block. That skips the return and falls through to the
    // exception with id still set.
    missingId: {
      // id is reassigned before each lookup so that after a break it holds exactly the id that
      // came back null.
      id = R.id.barrie;
      // findViewById is generic and the assignment casts the result. A view found under this id
      // but of another type therefore throws ClassCastException here, not the missing-id message;
      // the same holds for every lookup below.
      Barrier barrie = rootView.findViewById(id);
      if (barrie == null) {
        break missingId;
      }

      id = R.id.barrier;
      // This is a separate id from barrie above, and both must be present for bind to succeed.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_join_family;
      ConstraintLayout clJoinFamily = rootView.findViewById(id);
      if (clJoinFamily == null) {
        break missingId;
      }

      id = R.id.cl_join_my_family;
      ConstraintLayout clJoinMyFamily = rootView.findViewById(id);
      if (clJoinMyFamily == null) {
        break missingId;
      }

      id = R.id.cl_user_level;
      ConstraintLayout clUserLevel = rootView.findViewById(id);
      if (clUserLevel == null) {
        break missingId;
      }

      id = R.id.cl_wealth_level;
      ConstraintLayout clWealthLevel = rootView.findViewById(id);
      if (clWealthLevel == null) {
        break missingId;
      }

      id = R.id.flow_tag;
      QMUIFloatLayout flowTag = rootView.findViewById(id);
      if (flowTag == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_gift_mine;
      ImageView ivGiftMine = rootView.findViewById(id);
      if (ivGiftMine == null) {
        break missingId;
      }

      id = R.id.iv_gift_more;
      ImageView ivGiftMore = rootView.findViewById(id);
      if (ivGiftMore == null) {
        break missingId;
      }

      id = R.id.iv_gift_your;
      ImageView ivGiftYour = rootView.findViewById(id);
      if (ivGiftYour == null) {
        break missingId;
      }

      id = R.id.iv_join_family;
      ImageView ivJoinFamily = rootView.findViewById(id);
      if (ivJoinFamily == null) {
        break missingId;
      }

      id = R.id.iv_join_my_family;
      ImageView ivJoinMyFamily = rootView.findViewById(id);
      if (ivJoinMyFamily == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_level_bg;
      ImageView ivLevelBg = rootView.findViewById(id);
      if (ivLevelBg == null) {
        break missingId;
      }

      id = R.id.iv_my_family;
      ImageView ivMyFamily = rootView.findViewById(id);
      if (ivMyFamily == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      ImageView ivUserLevel = rootView.findViewById(id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.iv_wealth_bg;
      ImageView ivWealthBg = rootView.findViewById(id);
      if (ivWealthBg == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_gift_head;
      LinearLayout llGiftHead = rootView.findViewById(id);
      if (llGiftHead == null) {
        break missingId;
      }

      id = R.id.ll_gift_root;
      LinearLayout llGiftRoot = rootView.findViewById(id);
      if (llGiftRoot == null) {
        break missingId;
      }

      // The resource name is camelCase here, unlike most ids in this method. The lookup must match
      // the layout's id exactly, and optionViewGifts below is the same.
      id = R.id.llMedal;
      LinearLayout llMedal = rootView.findViewById(id);
      if (llMedal == null) {
        break missingId;
      }

      id = R.id.ll_wechat_info;
      LinearLayout llWechatInfo = rootView.findViewById(id);
      if (llWechatInfo == null) {
        break missingId;
      }

      id = R.id.option_family_invite;
      OptionView optionFamilyInvite = rootView.findViewById(id);
      if (optionFamilyInvite == null) {
        break missingId;
      }

      id = R.id.option_joined_family;
      OptionView optionJoinedFamily = rootView.findViewById(id);
      if (optionJoinedFamily == null) {
        break missingId;
      }

      id = R.id.option_medal;
      OptionView optionMedal = rootView.findViewById(id);
      if (optionMedal == null) {
        break missingId;
      }

      id = R.id.optionViewGifts;
      OptionView optionViewGifts = rootView.findViewById(id);
      if (optionViewGifts == null) {
        break missingId;
      }

      id = R.id.rv_interest;
      QMUIFloatLayout rvInterest = rootView.findViewById(id);
      if (rvInterest == null) {
        break missingId;
      }

      id = R.id.rv_social_info;
      QMUIFloatLayout rvSocialInfo = rootView.findViewById(id);
      if (rvSocialInfo == null) {
        break missingId;
      }

      id = R.id.rv_user_info;
      QMUIFloatLayout rvUserInfo = rootView.findViewById(id);
      if (rvUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_friendship;
      TextView tvFriendship = rootView.findViewById(id);
      if (tvFriendship == null) {
        break missingId;
      }

      id = R.id.tv_gift_more;
      TextView tvGiftMore = rootView.findViewById(id);
      if (tvGiftMore == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = rootView.findViewById(id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      UserInfoTitleView tvInterest = rootView.findViewById(id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_join_family;
      TextView tvJoinFamily = rootView.findViewById(id);
      if (tvJoinFamily == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_desc;
      TextView tvLevelDesc = rootView.findViewById(id);
      if (tvLevelDesc == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      UserInfoTitleView tvMoreInfo = rootView.findViewById(id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_my_more;
      TextView tvMyMore = rootView.findViewById(id);
      if (tvMyMore == null) {
        break missingId;
      }

      id = R.id.tv_social_info;
      UserInfoTitleView tvSocialInfo = rootView.findViewById(id);
      if (tvSocialInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      UserInfoTitleView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = rootView.findViewById(id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_level_desc;
      TextView tvUserLevelDesc = rootView.findViewById(id);
      if (tvUserLevelDesc == null) {
        break missingId;
      }

      id = R.id.tv_wealth_level;
      TextView tvWealthLevel = rootView.findViewById(id);
      if (tvWealthLevel == null) {
        break missingId;
      }

      id = R.id.tv_wecaht;
      TextView tvWecaht = rootView.findViewById(id);
      if (tvWecaht == null) {
        break missingId;
      }

      id = R.id.view_page_gift;
      ViewPager2 viewPageGift = rootView.findViewById(id);
      if (viewPageGift == null) {
        break missingId;
      }

      // The cast runs only after all 48 children are found. A root that is not a ConstraintLayout
      // therefore throws ClassCastException, not the missing-id error.
      return new LayoutUserInfoBinding((ConstraintLayout) rootView, barrie, barrier, clJoinFamily,
          clJoinMyFamily, clUserLevel, clWealthLevel, flowTag, ivArrow, ivGiftMine, ivGiftMore,
          ivGiftYour, ivJoinFamily, ivJoinMyFamily, ivLevel, ivLevelBg, ivMyFamily, ivUserLevel,
          ivWealthBg, ivWechat, llGiftHead, llGiftRoot, llMedal, llWechatInfo, optionFamilyInvite,
          optionJoinedFamily, optionMedal, optionViewGifts, rvInterest, rvSocialInfo, rvUserInfo,
          tvFriendship, tvGiftMore, tvGiftTitle, tvInterest, tvJoin, tvJoinFamily, tvLevel,
          tvLevelDesc, tvMore, tvMoreInfo, tvMyMore, tvSocialInfo, tvUserInfo, tvUserLevel,
          tvUserLevelDesc, tvWealthLevel, tvWecaht, viewPageGift);
    }
    // Turns the numeric id into its full name for the message, in package:type/entry form, e.g.
    // com.norvadex.needou.user:id/tv_join.
    String missingId = rootView.getResources().getResourceName(id);
    // Always a NullPointerException, whichever view is missing, so callers see one exception type
    // for any absent child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
