/*
 * Binds activity_dialog_free_gold_limit, a ConstraintLayout root with eleven required descendants:
 * a recharge Button, two ImageViews, a nested ConstraintLayout, a ProgressBar and six TextViews.
 * inflate creates the hierarchy and hands it to bind. bind resolves the views in declaration order
 * and throws a NullPointerException naming the first ID that returns null. Only a complete set
 * reaches the constructor, so every field of a returned binding is non-null.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityDialogFreeGoldLimitBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGold;

  /**
   * A ConstraintLayout nested inside the root, found under R.id.layoutGold; it is a different
   * object from rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutGold;

  /**
   * Filled from R.id.progressBar; the binding only holds the reference and sets no progress
   * values.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFreeGoldNum;

  @NonNull
  public final TextView tvRechargeGoldNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalGoldNum;

  /**
   * Six TextView parameters appear in sequence, so a reordering mistake compiles but swaps which
   * text field each view receives; bind's call follows this exact order.
   */
  public ActivityDialogFreeGoldLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRecharge, @NonNull ImageView ivClose, @NonNull ImageView ivGold,
      @NonNull ConstraintLayout layoutGold, @NonNull ProgressBar progressBar,
      @NonNull TextView tvError, @NonNull TextView tvFreeGoldNum,
      @NonNull TextView tvRechargeGoldNum, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalGoldNum) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.ivClose = ivClose;
    this.ivGold = ivGold;
    this.layoutGold = layoutGold;
    this.progressBar = progressBar;
    this.tvError = tvError;
    this.tvFreeGoldNum = tvFreeGoldNum;
    this.tvRechargeGoldNum = tvRechargeGoldNum;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTotalGoldNum = tvTotalGoldNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogFreeGoldLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogFreeGoldLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the new root, which bind then inspects.
    View root = inflater.inflate(R.layout.activity_dialog_free_gold_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogFreeGoldLimitBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path can name the view that was not found.
    int id;
    // Each missing view breaks to the code after this block; reaching the return requires all
    // eleven lookups to succeed.
    missingId: {
      id = R.id.btnRecharge;
      Button btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGold;
      ImageView ivGold = rootView.findViewById(id);
      if (ivGold == null) {
        break missingId;
      }

      // The lookup returns a ConstraintLayout only if R.id.layoutGold names one; any other class
      // under that ID throws ClassCastException at this assignment.
      id = R.id.layoutGold;
      ConstraintLayout layoutGold = rootView.findViewById(id);
      if (layoutGold == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFreeGoldNum;
      TextView tvFreeGoldNum = rootView.findViewById(id);
      if (tvFreeGoldNum == null) {
        break missingId;
      }

      id = R.id.tvRechargeGoldNum;
      TextView tvRechargeGoldNum = rootView.findViewById(id);
      if (tvRechargeGoldNum == null) {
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

      // Resolved last, so a layout without tvTotalGoldNum fails only after the ten earlier views
      // are found.
      id = R.id.tvTotalGoldNum;
      TextView tvTotalGoldNum = rootView.findViewById(id);
      if (tvTotalGoldNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after every child lookup has passed.
      return new ActivityDialogFreeGoldLimitBinding((ConstraintLayout) rootView, btnRecharge, ivClose, ivGold,
          layoutGold, progressBar, tvError, tvFreeGoldNum, tvRechargeGoldNum,
          tvTips, tvTitle, tvTotalGoldNum);
    }
    // If tvTips were missing, for example, the message would end in id/tvTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
