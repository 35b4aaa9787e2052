/*
 * Gives typed access to the fourteen views of the activity_intimacy layout: a Toolbar, paired left
 * and right icon and avatar-frame images, a HeartView, a RecyclerView and a status View. inflate
 * builds the tree from the layout and forwards its root to bind. bind searches the tree for the
 * thirteen children in a fixed order and builds the binding only when all are found. A missing
 * child ends in a NullPointerException that names the first absent id. getRoot gives back the
 * ConstraintLayout that was passed to bind.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.ui.widget.HeartView;

/**
 * Every field, rootLayout included, is final and set once by the constructor.
 */
public final class ActivityIntimacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivBgTop;

  /**
   * Bound from the id layoutC2CTitle, so the field name and the id differ; search the layout for
   * the id, not the field name.
   */
  @NonNull
  public final ConstraintLayout c2cTitleLayout;

  /**
   * Bound from the all-lowercase id recyclerview, which is a separate id from the camelCase
   * recyclerView used by other bindings in this package.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final ImageView toolbarLeftAvatarFrame;

  @NonNull
  public final ImageView toolbarLeftIcon;

  @NonNull
  public final HeartView toolbarLove;

  @NonNull
  public final ImageView toolbarRightAvatarFrame;

  @NonNull
  public final ImageView toolbarRightIcon;

  @NonNull
  public final TextView tvIntimacy;

  /**
   * Typed as plain View, so a widget of any class that carries the view_status id satisfies the
   * lookup.
   */
  @NonNull
  public final View viewStatus;

  public ActivityIntimacyBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivBgTop,
      @NonNull ConstraintLayout c2cTitleLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarImage,
      @NonNull ImageView toolbarLeftAvatarFrame, @NonNull ImageView toolbarLeftIcon,
      @NonNull HeartView toolbarLove, @NonNull ImageView toolbarRightAvatarFrame,
      @NonNull ImageView toolbarRightIcon, @NonNull TextView tvIntimacy, @NonNull View viewStatus) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.ivBgTop = ivBgTop;
    this.c2cTitleLayout = c2cTitleLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.toolbarLeftAvatarFrame = toolbarLeftAvatarFrame;
    this.toolbarLeftIcon = toolbarLeftIcon;
    this.toolbarLove = toolbarLove;
    this.toolbarRightAvatarFrame = toolbarRightAvatarFrame;
    this.toolbarRightIcon = toolbarRightIcon;
    this.tvIntimacy = tvIntimacy;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build LayoutParams from, so the layout_*
    // attributes on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntimacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.frameLayout;
      // findViewById infers FrameLayout from the variable's type. A view with this id that is of
      // another class throws ClassCastException here instead of yielding null.
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      ImageView ivBgTop = rootView.findViewById(id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.layoutC2CTitle;
      ConstraintLayout c2cTitleLayout = rootView.findViewById(id);
      if (c2cTitleLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarImage;
      ImageView toolbarImage = rootView.findViewById(id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.toolbarLeftAvatarFrame;
      ImageView toolbarLeftAvatarFrame = rootView.findViewById(id);
      if (toolbarLeftAvatarFrame == null) {
        break missingId;
      }

      id = R.id.toolbarLeftIcon;
      ImageView toolbarLeftIcon = rootView.findViewById(id);
      if (toolbarLeftIcon == null) {
        break missingId;
      }

      id = R.id.toolbarLove;
      // If the layout puts a class other than HeartView (or a subclass) under toolbarLove, this
      // assignment fails with ClassCastException, not with the missing-view error.
      HeartView toolbarLove = rootView.findViewById(id);
      if (toolbarLove == null) {
        break missingId;
      }

      id = R.id.toolbarRightAvatarFrame;
      ImageView toolbarRightAvatarFrame = rootView.findViewById(id);
      if (toolbarRightAvatarFrame == null) {
        break missingId;
      }

      id = R.id.toolbarRightIcon;
      ImageView toolbarRightIcon = rootView.findViewById(id);
      if (toolbarRightIcon == null) {
        break missingId;
      }

      id = R.id.tvIntimacy;
      TextView tvIntimacy = rootView.findViewById(id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters. The six ImageView slots
      // accept each other's values, as do the two ConstraintLayout slots, so a swap compiles and
      // silently binds the wrong view. The root cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ActivityIntimacyBinding((ConstraintLayout) rootView, frameLayout, ivBgTop,
              c2cTitleLayout, recyclerView, toolbar, toolbarImage, toolbarLeftAvatarFrame,
              toolbarLeftIcon, toolbarLove, toolbarRightAvatarFrame, toolbarRightIcon, tvIntimacy,
              viewStatus);
    }
    // Example: if frameLayout, iv_bg_top and layoutC2CTitle are present but recyclerview is
    // absent, id is R.id.recyclerview at the break. The message ends in :id/recyclerview, and the
    // nine later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
