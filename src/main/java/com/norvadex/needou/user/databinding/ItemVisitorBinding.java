/*
 * Binds the item_visitor layout: a FrameLayout root holding a button, a nested ConstraintLayout,
 * four image views and ten text views. The inflate overloads build the tree and pass the root to
 * bind. bind looks up all sixteen children by ID in declaration order and either builds the holder
 * from them or throws naming the first one that is not found. Because bind checks each child
 * before the constructor runs, every field of a holder that bind returns is non-null and comes
 * from the same tree that getRoot returns.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ItemVisitorBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final Button btnHeartbeat;

  /**
   * This is a ConstraintLayout nested inside the FrameLayout root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView includeTips;

  @NonNull
  public final ImageView ivAuthIcon;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivNoble;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMoreHint;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOld;

  @NonNull
  public final TextView tvOpenTips;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor stores the views exactly as given and checks nothing. Only bind verifies that
   * each argument was found under rootView, so a direct call must pass the sixteen children in
   * this parameter order.
   */
  public ItemVisitorBinding(@NonNull FrameLayout rootView, @NonNull Button btnHeartbeat,
      @NonNull ConstraintLayout clContent, @NonNull TextView includeTips,
      @NonNull ImageView ivAuthIcon, @NonNull ImageView ivAvatar, @NonNull ImageView ivNoble,
      @NonNull ImageView ivVipIcon, @NonNull TextView tvCity, @NonNull TextView tvDate,
      @NonNull TextView tvDistance, @NonNull TextView tvLevel, @NonNull TextView tvMoreHint,
      @NonNull TextView tvNickname, @NonNull TextView tvOld, @NonNull TextView tvOpenTips,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnHeartbeat = btnHeartbeat;
    this.clContent = clContent;
    this.includeTips = includeTips;
    this.ivAuthIcon = ivAuthIcon;
    this.ivAvatar = ivAvatar;
    this.ivNoble = ivNoble;
    this.ivVipIcon = ivVipIcon;
    this.tvCity = tvCity;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvLevel = tvLevel;
    this.tvMoreHint = tvMoreHint;
    this.tvNickname = tvNickname;
    this.tvOld = tvOld;
    this.tvOpenTips = tvOpenTips;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type is narrowed to FrameLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to create layout params and returns the root rather than
    // the parent. addView below attaches it when asked, so a true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.item_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitorBinding bind(@NonNull View rootView) {
    int id;
    // Each of the sixteen steps sets id, searches the tree, and breaks on null, so id always names
    // the first missing child. For example, if only tv_time is absent, all fifteen earlier lookups
    // succeed and the message names tv_time. If btn_heartbeat is absent, nothing else is searched.
    missingId: {
      id = R.id.btn_heartbeat;
      Button btnHeartbeat = rootView.findViewById(id);
      if (btnHeartbeat == null) {
        break missingId;
      }

      id = R.id.cl_content;
      // The nested layout is found by ID like the leaf views, and its own children are reached
      // through the same root search.
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.include_tips;
      // The view under include_tips must be a TextView; another class throws ClassCastException on
      // assignment.
      TextView includeTips = rootView.findViewById(id);
      if (includeTips == null) {
        break missingId;
      }

      id = R.id.iv_auth_icon;
      ImageView ivAuthIcon = rootView.findViewById(id);
      if (ivAuthIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      ImageView ivNoble = rootView.findViewById(id);
      if (ivNoble == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = rootView.findViewById(id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_more_hint;
      TextView tvMoreHint = rootView.findViewById(id);
      if (tvMoreHint == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_old;
      TextView tvOld = rootView.findViewById(id);
      if (tvOld == null) {
        break missingId;
      }

      id = R.id.tv_open_tips;
      TextView tvOpenTips = rootView.findViewById(id);
      if (tvOpenTips == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // This point is reached only with all sixteen views non-null. The cast requires a
      // FrameLayout root and throws ClassCastException otherwise.
      return new ItemVisitorBinding((FrameLayout) rootView, btnHeartbeat, clContent, includeTips,
          ivAuthIcon, ivAvatar, ivNoble, ivVipIcon, tvCity, tvDate, tvDistance,
          tvLevel, tvMoreHint, tvNickname, tvOld, tvOpenTips, tvTime);
    }
    // Only a break reaches here. getResourceName turns the integer id into its resource name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
