/*
 * Binds the activity_join_group_invite layout: a ConstraintLayout root with two images and six
 * text views. inflate builds the tree and passes its root to bind. bind looks up each child by id
 * in a fixed order and constructs the binding only if all eight are present; otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns that root.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityJoinGroupInviteBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  public ActivityJoinGroupInviteBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivCancel, @NonNull ImageView ivUserAvatar, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc, @NonNull TextView tvReward, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootLayout = rootLayout;
    this.ivCancel = ivCancel;
    this.ivUserAvatar = ivUserAvatar;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvReward = tvReward;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityJoinGroupInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_join_group_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinGroupInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      // tvConfirm is typed TextView, not Button. Because Button extends TextView, the lookup still
      // succeeds if the layout declares this view as a Button.
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Six TextView parameters sit side by side, so swapping two arguments compiles and binds the
      // wrong text. The root cast throws ClassCastException for any root that is not a
      // ConstraintLayout.
      return new ActivityJoinGroupInviteBinding((ConstraintLayout) rootView, ivCancel, ivUserAvatar, tvConfirm,
          tvDesc, tvReward, tvTips, tvTitle, tvUserName);
    }
    // With every child present except tvTips, the break leaves id at R.id.tvTips, and the message
    // names that id; tvTitle and tvUserName are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
