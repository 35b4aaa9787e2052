package com.norvadex.needou.user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.widget.StarLevelView;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.user.R;

/**
 * Holds typed references to the views of the basic user-info layout. Every field is final and set
 * once by the constructor, and bind builds an instance from an inflated view tree.
 */
public final class LayoutUserInfoBasicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierAuto;

  @NonNull
  public final Button wechatAuthButton;

  /**
   * Same object as rootView: bind passes the root itself here, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group onlineGroup;

  @NonNull
  public final ImageView formationIcon;

  @NonNull
  public final ImageView liangIcon;

  @NonNull
  public final ImageView moneyLabelIcon;

  @NonNull
  public final ImageView onlineIcon;

  @NonNull
  public final ImageView voiceingIcon;

  @NonNull
  public final LinearLayout weChatStatusLayout;

  @NonNull
  public final LinearLayout authLayout;

  @NonNull
  public final OptionView albumOption;

  @NonNull
  public final OptionView trendOption;

  @NonNull
  public final OptionView weChatOption;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final RecyclerView trendRecyclerView;

  @NonNull
  public final StarLevelView starLevelView;

  @NonNull
  public final ImageView anchorAuthIcon;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView headAuthIcon;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView newUserText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView onlineText;

  @NonNull
  public final TextView sexAgeText;

  @NonNull
  public final TextView voiceingText;

  @NonNull
  public final TextView weChatStatusText;

  /**
   * Stores the arguments as given, with no null or type checks. Many neighbouring parameters share
   * a type (ImageView, TextView, OptionView), so swapping two arguments still compiles but wires
   * the wrong view to a field. Keep bind's argument list in exactly this order.
   */
  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View actionButton;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View albumEntry;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.OptionView albumItem;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView btnWechatAuth;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View displayIdTag;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivAnchorAuth;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivExaltedTag;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivLiveRoom;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivMedal;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivRealAuth;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View layoutAlbum;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View layoutLiveRoom;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View layoutUserInfo;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View onlineIndicator;

  /** Looked up by id in the root (the screen reads it). */
  public final androidx.recyclerview.widget.RecyclerView photoList;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.OptionView rankBar;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View roomEntry;

  /** Looked up by id in the root (the screen reads it). */
  public final androidx.recyclerview.widget.RecyclerView rvTrends;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.OptionView sortBar;

  /** Looked up by id in the root (the screen reads it). */
  public final androidx.recyclerview.widget.RecyclerView tagList;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.OptionView titleBar;

  /** Looked up by id in the root (the screen reads it). */
  public final com.norvadex.needou.commonsdk.widget.OptionView trendsItem;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvAge;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvAlbumTitle;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvCity;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvLastActive;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvNewUser;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvNickname;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvWealthLevel;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView tvWechatAuth;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView voiceGif;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View wechatAuthDivider;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View wechatAuthLayout;

  public LayoutUserInfoBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAuto, @NonNull Button wechatAuthButton,
      @NonNull ConstraintLayout contentLayout, @NonNull Group onlineGroup,
      @NonNull ImageView formationIcon, @NonNull ImageView liangIcon,
      @NonNull ImageView moneyLabelIcon, @NonNull ImageView onlineIcon,
      @NonNull ImageView voiceingIcon, @NonNull LinearLayout weChatStatusLayout,
      @NonNull LinearLayout authLayout, @NonNull OptionView albumOption,
      @NonNull OptionView trendOption, @NonNull OptionView weChatOption,
      @NonNull RecyclerView albumRecyclerView, @NonNull RecyclerView trendRecyclerView,
      @NonNull StarLevelView starLevelView, @NonNull ImageView anchorAuthIcon,
      @NonNull TextView distanceText, @NonNull ImageView headAuthIcon, @NonNull TextView levelText,
      @NonNull TextView newUserText, @NonNull TextView nickNameText, @NonNull TextView onlineText,
      @NonNull TextView sexAgeText, @NonNull TextView voiceingText,
      @NonNull TextView weChatStatusText) {
    this.rootView = rootView;
    this.barrierAuto = barrierAuto;
    this.wechatAuthButton = wechatAuthButton;
    this.contentLayout = contentLayout;
    this.onlineGroup = onlineGroup;
    this.formationIcon = formationIcon;
    this.liangIcon = liangIcon;
    this.moneyLabelIcon = moneyLabelIcon;
    this.onlineIcon = onlineIcon;
    this.voiceingIcon = voiceingIcon;
    this.weChatStatusLayout = weChatStatusLayout;
    this.authLayout = authLayout;
    this.albumOption = albumOption;
    this.trendOption = trendOption;
    this.weChatOption = weChatOption;
    this.albumRecyclerView = albumRecyclerView;
    this.trendRecyclerView = trendRecyclerView;
    this.starLevelView = starLevelView;
    this.anchorAuthIcon = anchorAuthIcon;
    this.distanceText = distanceText;
    this.headAuthIcon = headAuthIcon;
    this.levelText = levelText;
    this.newUserText = newUserText;
    this.nickNameText = nickNameText;
    this.onlineText = onlineText;
    this.sexAgeText = sexAgeText;
    this.voiceingText = voiceingText;
    this.weChatStatusText = weChatStatusText;
    this.actionButton = rootView.findViewById(R.id.action_button);
    this.albumEntry = rootView.findViewById(R.id.album_entry);
    this.albumItem = rootView.findViewById(R.id.album_item);
    this.btnWechatAuth = rootView.findViewById(R.id.btn_wechat_auth);
    this.displayIdTag = rootView.findViewById(R.id.display_id_tag);
    this.ivAnchorAuth = rootView.findViewById(R.id.iv_anchor_auth);
    this.ivExaltedTag = rootView.findViewById(R.id.iv_exalted_tag);
    this.ivLiveRoom = rootView.findViewById(R.id.iv_live_room);
    this.ivMedal = rootView.findViewById(R.id.iv_medal);
    this.ivRealAuth = rootView.findViewById(R.id.iv_real_auth);
    this.layoutAlbum = rootView.findViewById(R.id.layout_album);
    this.layoutLiveRoom = rootView.findViewById(R.id.layout_live_room);
    this.layoutUserInfo = rootView.findViewById(R.id.layout_user_info);
    this.onlineIndicator = rootView.findViewById(R.id.online_indicator);
    this.photoList = rootView.findViewById(R.id.photo_list);
    this.rankBar = rootView.findViewById(R.id.rank_bar);
    this.roomEntry = rootView.findViewById(R.id.room_entry);
    this.rvTrends = rootView.findViewById(R.id.rv_trends);
    this.sortBar = rootView.findViewById(R.id.sort_bar);
    this.tagList = rootView.findViewById(R.id.tag_list);
    this.titleBar = rootView.findViewById(R.id.title_bar);
    this.trendsItem = rootView.findViewById(R.id.trends_item);
    this.tvAge = rootView.findViewById(R.id.tv_age);
    this.tvAlbumTitle = rootView.findViewById(R.id.tv_album_title);
    this.tvCity = rootView.findViewById(R.id.tv_city);
    this.tvLastActive = rootView.findViewById(R.id.tv_last_active);
    this.tvNewUser = rootView.findViewById(R.id.tv_new_user);
    this.tvNickname = rootView.findViewById(R.id.tv_nickname);
    this.tvWealthLevel = rootView.findViewById(R.id.tv_wealth_level);
    this.tvWechatAuth = rootView.findViewById(R.id.tv_wechat_auth);
    this.voiceGif = rootView.findViewById(R.id.voice_gif);
    this.wechatAuthDivider = rootView.findViewById(R.id.wechat_auth_divider);
    this.wechatAuthLayout = rootView.findViewById(R.id.wechat_auth_layout);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches rootView and its descendants for each required ID. It returns a binding only when
   * every view is found. Otherwise it throws NullPointerException naming the first missing ID.
   * rootView must be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static LayoutUserInfoBasicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one aborts with its ID.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.barrier_auto;
      // findViewById casts to the declared type, so a view with this ID but another class throws
      // ClassCastException here instead of taking the missing-view path.
      Barrier barrierAuto = rootView.findViewById(id);
      if (barrierAuto == null) {
        break missingId;
      }

      id = R.id.btnWeChatAuth;
      Button wechatAuthButton = rootView.findViewById(id);
      if (wechatAuthButton == null) {
        break missingId;
      }

      // This cast runs only after the first two lookups. A root that is not a ConstraintLayout and
      // also lacks barrier_auto reports the missing ID, not a cast failure.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.group_online;
      Group onlineGroup = rootView.findViewById(id);
      if (onlineGroup == null) {
        break missingId;
      }

      id = R.id.iv_formation;
      ImageView formationIcon = rootView.findViewById(id);
      if (formationIcon == null) {
        break missingId;
      }

      id = R.id.ivLiang;
      ImageView liangIcon = rootView.findViewById(id);
      if (liangIcon == null) {
        break missingId;
      }

      id = R.id.ivMoneyLabel;
      ImageView moneyLabelIcon = rootView.findViewById(id);
      if (moneyLabelIcon == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView onlineIcon = rootView.findViewById(id);
      if (onlineIcon == null) {
        break missingId;
      }

      id = R.id.iv_voiceing;
      ImageView voiceingIcon = rootView.findViewById(id);
      if (voiceingIcon == null) {
        break missingId;
      }

      id = R.id.layoutWeChatStatus;
      LinearLayout weChatStatusLayout = rootView.findViewById(id);
      if (weChatStatusLayout == null) {
        break missingId;
      }

      id = R.id.ll_auth;
      LinearLayout authLayout = rootView.findViewById(id);
      if (authLayout == null) {
        break missingId;
      }

      id = R.id.optionAlbum;
      OptionView albumOption = rootView.findViewById(id);
      if (albumOption == null) {
        break missingId;
      }

      id = R.id.optionViewTrend;
      OptionView trendOption = rootView.findViewById(id);
      if (trendOption == null) {
        break missingId;
      }

      id = R.id.optionWeChat;
      OptionView weChatOption = rootView.findViewById(id);
      if (weChatOption == null) {
        break missingId;
      }

      id = R.id.recyclerViewAlbum;
      RecyclerView albumRecyclerView = rootView.findViewById(id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewTrend;
      RecyclerView trendRecyclerView = rootView.findViewById(id);
      if (trendRecyclerView == null) {
        break missingId;
      }

      id = R.id.starLevelView;
      StarLevelView starLevelView = rootView.findViewById(id);
      if (starLevelView == null) {
        break missingId;
      }

      id = R.id.tv_anchor_auth;
      ImageView anchorAuthIcon = rootView.findViewById(id);
      if (anchorAuthIcon == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView distanceText = rootView.findViewById(id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tvHeadAuth;
      ImageView headAuthIcon = rootView.findViewById(id);
      if (headAuthIcon == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_new_user;
      TextView newUserText = rootView.findViewById(id);
      if (newUserText == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickNameText = rootView.findViewById(id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView onlineText = rootView.findViewById(id);
      if (onlineText == null) {
        break missingId;
      }

      id = R.id.tv_sex_age;
      TextView sexAgeText = rootView.findViewById(id);
      if (sexAgeText == null) {
        break missingId;
      }

      id = R.id.tv_voiceing;
      TextView voiceingText = rootView.findViewById(id);
      if (voiceingText == null) {
        break missingId;
      }

      id = R.id.tvWeChatStatus;
      TextView weChatStatusText = rootView.findViewById(id);
      if (weChatStatusText == null) {
        break missingId;
      }

      // The root is cast again here, so contentLayout and rootView end up as the same view.
      return new LayoutUserInfoBasicBinding((ConstraintLayout) rootView, barrierAuto,
          wechatAuthButton, contentLayout, onlineGroup, formationIcon, liangIcon, moneyLabelIcon,
          onlineIcon, voiceingIcon, weChatStatusLayout, authLayout, albumOption, trendOption,
          weChatOption, albumRecyclerView, trendRecyclerView, starLevelView, anchorAuthIcon,
          distanceText, headAuthIcon, levelText, newUserText, nickNameText, onlineText, sexAgeText,
          voiceingText, weChatStatusText);
    }
    // The label and this local both use the name missingId; Java keeps labels and variables apart,
    // so both are legal. getResourceName turns the numeric ID into "package:id/entry" form, for
    // example ending in id/tvDistance when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
