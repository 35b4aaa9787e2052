/*
 * Binds the activity_red_dialog layout: a LinearLayout root holding six ImageViews, three
 * TextViews and a ViewSwitcher. The image fields come in a detail set and an open set of avatars
 * and cancel icons. inflate builds the tree and hands its root to bind. bind looks up all ten
 * children in a fixed order and throws a NullPointerException naming the first missing id. getRoot
 * returns that root.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityRedDialogBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  @NonNull
  public final ImageView ivDetailAvatarLeft;

  @NonNull
  public final ImageView ivDetailAvatarRight;

  @NonNull
  public final ImageView ivDetailCancel;

  @NonNull
  public final ImageView ivOpenAvatarLeft;

  @NonNull
  public final ImageView ivOpenAvatarRight;

  @NonNull
  public final ImageView ivOpenCancel;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final TextView tvOpenRed;

  @NonNull
  public final TextView tvRedDetail;

  /**
   * A ViewSwitcher shows one of its children at a time. findViewById searches hidden children too,
   * so views on the child not showing are still found and bound.
   */
  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * There are eleven parameters, with six ImageViews in a row. bind must pass them in exactly this
   * order, because any ImageView slot accepts any ImageView.
   */
  public ActivityRedDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView ivDetailAvatarLeft, @NonNull ImageView ivDetailAvatarRight,
      @NonNull ImageView ivDetailCancel, @NonNull ImageView ivOpenAvatarLeft,
      @NonNull ImageView ivOpenAvatarRight, @NonNull ImageView ivOpenCancel,
      @NonNull TextView tvGoldNum, @NonNull TextView tvOpenRed, @NonNull TextView tvRedDetail,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootLayout = rootLayout;
    this.ivDetailAvatarLeft = ivDetailAvatarLeft;
    this.ivDetailAvatarRight = ivDetailAvatarRight;
    this.ivDetailCancel = ivDetailCancel;
    this.ivOpenAvatarLeft = ivOpenAvatarLeft;
    this.ivOpenAvatarRight = ivOpenAvatarRight;
    this.ivOpenCancel = ivOpenCancel;
    this.tvGoldNum = tvGoldNum;
    this.tvOpenRed = tvOpenRed;
    this.tvRedDetail = tvRedDetail;
    this.viewSwitcher = viewSwitcher;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams of the parent's
    // kind for the root, while attachToParent alone decides attachment.
    View root = inflater.inflate(R.layout.activity_red_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null rootView throws here at the first findViewById, before any id is reported.
      id = R.id.ivDetailAvatarLeft;
      ImageView ivDetailAvatarLeft = rootView.findViewById(id);
      if (ivDetailAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivDetailAvatarRight;
      ImageView ivDetailAvatarRight = rootView.findViewById(id);
      if (ivDetailAvatarRight == null) {
        break missingId;
      }

      id = R.id.ivDetailCancel;
      ImageView ivDetailCancel = rootView.findViewById(id);
      if (ivDetailCancel == null) {
        break missingId;
      }

      id = R.id.ivOpenAvatarLeft;
      ImageView ivOpenAvatarLeft = rootView.findViewById(id);
      if (ivOpenAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivOpenAvatarRight;
      ImageView ivOpenAvatarRight = rootView.findViewById(id);
      if (ivOpenAvatarRight == null) {
        break missingId;
      }

      id = R.id.ivOpenCancel;
      ImageView ivOpenCancel = rootView.findViewById(id);
      if (ivOpenCancel == null) {
        break missingId;
      }

      id = R.id.tvGoldNum;
      TextView tvGoldNum = rootView.findViewById(id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tvOpenRed;
      TextView tvOpenRed = rootView.findViewById(id);
      if (tvOpenRed == null) {
        break missingId;
      }

      id = R.id.tvRedDetail;
      TextView tvRedDetail = rootView.findViewById(id);
      if (tvRedDetail == null) {
        break missingId;
      }

      id = R.id.viewSwitcher;
      // Checked last, so a layout missing both the switcher and an earlier view reports the
      // earlier view.
      ViewSwitcher viewSwitcher = rootView.findViewById(id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityRedDialogBinding((LinearLayout) rootView, ivDetailAvatarLeft, ivDetailAvatarRight,
          ivDetailCancel, ivOpenAvatarLeft, ivOpenAvatarRight, ivOpenCancel,
          tvGoldNum, tvOpenRed, tvRedDetail, viewSwitcher);
    }
    // Example: with ivOpenCancel absent and the five views before it present, id is
    // R.id.ivOpenCancel, and the last four lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
