package com.norvadex.needou.user.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

/**
 * Binding for the user-detail bottom bar. It has bind but no inflate, so it works on a view
 * inflated elsewhere, such as the nav_layout include that ActivityUserDetailBinding finds.
 */
public final class ContentDetailUserInfoBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlashChat;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llRootLike;

  @NonNull
  public final FrameLayout navChat;

  /**
   * Same object as rootView, kept under its layout id.
   */
  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final FrameLayout navPickup;

  @NonNull
  public final FrameLayout navVoiceCall;

  @NonNull
  public final TextView tvHeartbeat;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNoLike;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View actionBg;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView actionIcon;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View actionLeft;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View actionRight;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView actionText;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView btnFlashChat;

  /** The bar's greet ground, the same view as actionBg (the screen sets it under both names). */
  public final android.view.View container;

  /** The bar's greet icon, the same view as actionIcon. */
  public final android.widget.ImageView icon;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivBack;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.ImageView ivGuard;

  /** The bar's greet word, the same view as actionText and label: its tap reads it here. */
  public final android.widget.TextView ivGuardianAvatarFrame;

  /** The bar's greet word, the same view as actionText. */
  public final android.widget.TextView label;

  /** A bottom bar button the screen's click setup tells apart by its id (like, video call, chat, dislike). */
  public final android.view.View tabAlbum;

  /** A bottom bar button the screen's click setup tells apart by its id (like, video call, chat, dislike). */
  public final android.view.View tabGift;

  /** A bottom bar button the screen's click setup tells apart by its id (like, video call, chat, dislike). */
  public final android.view.View tabInfo;

  /** A bottom bar button the screen's click setup tells apart by its id (like, video call, chat, dislike). */
  public final android.view.View tabTrend;

  public ContentDetailUserInfoBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFlashChat, @NonNull ImageView ivLike, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llRootLike, @NonNull FrameLayout navChat,
      @NonNull LinearLayout navLayout, @NonNull FrameLayout navPickup,
      @NonNull FrameLayout navVoiceCall, @NonNull TextView tvHeartbeat, @NonNull TextView tvLike,
      @NonNull TextView tvNoLike) {
    this.rootView = rootView;
    this.ivFlashChat = ivFlashChat;
    this.ivLike = ivLike;
    this.llLike = llLike;
    this.llRootLike = llRootLike;
    this.navChat = navChat;
    this.navLayout = navLayout;
    this.navPickup = navPickup;
    this.navVoiceCall = navVoiceCall;
    this.tvHeartbeat = tvHeartbeat;
    this.tvLike = tvLike;
    this.tvNoLike = tvNoLike;
    this.actionBg = rootView.findViewById(R.id.action_bg);
    this.actionIcon = rootView.findViewById(R.id.action_icon);
    this.actionLeft = rootView.findViewById(R.id.action_left);
    this.actionRight = rootView.findViewById(R.id.action_right);
    this.actionText = rootView.findViewById(R.id.action_text);
    this.btnFlashChat = rootView.findViewById(R.id.btn_flash_chat);
    this.container = rootView.findViewById(R.id.action_bg);
    this.icon = rootView.findViewById(R.id.action_icon);
    this.ivBack = rootView.findViewById(R.id.iv_back);
    this.ivGuard = rootView.findViewById(R.id.iv_guard);
    this.ivGuardianAvatarFrame = rootView.findViewById(R.id.action_text);
    this.label = rootView.findViewById(R.id.action_text);
    this.tabAlbum = rootView.findViewById(R.id.iv_guard);
    this.tabGift = rootView.findViewById(R.id.nav_chat);
    this.tabInfo = rootView.findViewById(R.id.tv_no_like);
    this.tabTrend = rootView.findViewById(R.id.ll_like);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailUserInfoBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_flash_chat;
      ImageView ivFlashChat = (ImageView) rootView.findViewById(id);
      if (ivFlashChat == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = (LinearLayout) rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_root_like;
      LinearLayout llRootLike = (LinearLayout) rootView.findViewById(id);
      if (llRootLike == null) {
        break missingId;
      }

      id = R.id.nav_chat;
      FrameLayout navChat = (FrameLayout) rootView.findViewById(id);
      if (navChat == null) {
        break missingId;
      }

      // The root view itself is the nav layout
      LinearLayout navLayout = (LinearLayout) rootView;

      // navLayout needs no lookup or null check, so id was not updated for it. The null-check
      // chain resumes here.
      id = R.id.nav_pickup;
      FrameLayout navPickup = (FrameLayout) rootView.findViewById(id);
      if (navPickup == null) {
        break missingId;
      }

      id = R.id.nav_voice_call;
      FrameLayout navVoiceCall = (FrameLayout) rootView.findViewById(id);
      if (navVoiceCall == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat;
      TextView tvHeartbeat = (TextView) rootView.findViewById(id);
      if (tvHeartbeat == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = (TextView) rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_no_like;
      TextView tvNoLike = (TextView) rootView.findViewById(id);
      if (tvNoLike == null) {
        break missingId;
      }

      // navLayout and rootView are the same view, so callers may use either one.
      return new ContentDetailUserInfoBottomBinding((LinearLayout) rootView, ivFlashChat, ivLike,
          llLike, llRootLike, navChat, navLayout, navPickup, navVoiceCall, tvHeartbeat, tvLike,
          tvNoLike);
    }
    // id names the first lookup that returned null, in the order shown. The root itself can never
    // be reported as missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
