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
