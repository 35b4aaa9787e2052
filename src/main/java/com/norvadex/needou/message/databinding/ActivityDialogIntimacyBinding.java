/*
 * Binds activity_dialog_intimacy, a ConstraintLayout root whose children include a back Button, a
 * header layout, three ImageViews, a RecyclerView, a send Button and two TextViews. inflate builds
 * the tree and passes it to bind. bind looks the children up in order and throws a
 * NullPointerException naming the first missing ID. The container field is not looked up: it is
 * the root itself, so rootView and container always refer to the same object.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityDialogIntimacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btBack;

  @NonNull
  public final ConstraintLayout clHead;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMineAvatar;

  @NonNull
  public final ImageView ivTargetAvatar;

  @NonNull
  public final RecyclerView rvGiftContent;

  @NonNull
  public final TextView tvGiftTips;

  /**
   * Typed as a Button and filled from R.id.tv_send.
   */
  @NonNull
  public final Button tvSend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Ten view parameters follow the root and are matched by position; bind passes the root twice,
   * once as rootView and once as container.
   */
  public ActivityDialogIntimacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btBack, @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout container,
      @NonNull ImageView ivBg, @NonNull ImageView ivMineAvatar, @NonNull ImageView ivTargetAvatar,
      @NonNull RecyclerView rvGiftContent, @NonNull TextView tvGiftTips, @NonNull Button tvSend,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.clHead = clHead;
    this.container = container;
    this.ivBg = ivBg;
    this.ivMineAvatar = ivMineAvatar;
    this.ivTargetAvatar = ivTargetAvatar;
    this.rvGiftContent = rvGiftContent;
    this.tvGiftTips = tvGiftTips;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is not asked to attach, so it returns the root, which bind needs; attaching, when
    // requested, is done explicitly below.
    View root = inflater.inflate(R.layout.activity_dialog_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogIntimacyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path below.
    missingId: {
      id = R.id.bt_back;
      Button btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = rootView.findViewById(id);
      if (clHead == null) {
        break missingId;
      }

      // The root layout itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // container comes from a cast rather than a lookup, so no ID is checked for it. A root that
      // is not a ConstraintLayout throws ClassCastException at that cast, before iv_bg is looked
      // up.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      ImageView ivMineAvatar = rootView.findViewById(id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.iv_target_avatar;
      ImageView ivTargetAvatar = rootView.findViewById(id);
      if (ivTargetAvatar == null) {
        break missingId;
      }

      id = R.id.rv_gift_content;
      RecyclerView rvGiftContent = rootView.findViewById(id);
      if (rvGiftContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_tips;
      TextView tvGiftTips = rootView.findViewById(id);
      if (tvGiftTips == null) {
        break missingId;
      }

      // R.id.tv_send is cast to Button here, so the layout must declare a Button or a subclass
      // under that ID.
      id = R.id.tv_send;
      Button tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // container fills both the rootView and container slots, so for any returned binding,
      // binding.rootView == binding.container.
      return new ActivityDialogIntimacyBinding(container, btBack, clHead,
          container, ivBg, ivMineAvatar, ivTargetAvatar, rvGiftContent, tvGiftTips, tvSend, tvTitle);
    }
    // If iv_target_avatar were missing, for example, the message would end in id/iv_target_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
