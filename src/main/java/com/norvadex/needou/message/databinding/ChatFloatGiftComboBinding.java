/*
 * Binds the chat_float_gift_combo layout: a FrameLayout root holding a ConstraintLayout, two
 * ImageViews, a QMUIProgressBar and two StrokeTextViews. inflate builds the tree and passes its
 * root to bind. bind needs all six children and throws a NullPointerException naming the first
 * missing id. getRoot returns the FrameLayout.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonsdk.widget.QMUIProgressBar;
import com.norvadex.needou.message.R;
import com.norvadex.needou.tuikit.widget.StrokeTextView;

public final class ChatFloatGiftComboBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootLayout;

  /**
   * A nested ConstraintLayout child, distinct from the FrameLayout root kept in rootLayout.
   */
  @NonNull
  public final ConstraintLayout giftComboButtonLayout;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiftFloat;

  @NonNull
  public final QMUIProgressBar progressBar;

  /**
   * Both combo text fields are StrokeTextViews, so a plain TextView under these ids fails the
   * assignment with ClassCastException.
   */
  @NonNull
  public final StrokeTextView tvComboCount;

  @NonNull
  public final StrokeTextView tvComboTips;

  /**
   * ivGift and ivGiftFloat share a type, as do tvComboCount and tvComboTips, so swapping either
   * pair in bind compiles silently.
   */
  public ChatFloatGiftComboBinding(@NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout giftComboButtonLayout, @NonNull ImageView ivGift,
      @NonNull ImageView ivGiftFloat, @NonNull QMUIProgressBar progressBar,
      @NonNull StrokeTextView tvComboCount, @NonNull StrokeTextView tvComboTips) {
    this.rootLayout = rootLayout;
    this.giftComboButtonLayout = giftComboButtonLayout;
    this.ivGift = ivGift;
    this.ivGiftFloat = ivGiftFloat;
    this.progressBar = progressBar;
    this.tvComboCount = tvComboCount;
    this.tvComboTips = tvComboTips;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChatFloatGiftComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFloatGiftComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflater only borrows parent for LayoutParams; attachToParent
    // decides whether addView runs.
    View root = inflater.inflate(R.layout.chat_float_gift_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFloatGiftComboBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null rootView throws a plain NullPointerException here at the first lookup.
      id = R.id.giftComboButtonLayout;
      ConstraintLayout giftComboButtonLayout = rootView.findViewById(id);
      if (giftComboButtonLayout == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivGiftFloat;
      ImageView ivGiftFloat = rootView.findViewById(id);
      if (ivGiftFloat == null) {
        break missingId;
      }

      id = R.id.progressBar;
      QMUIProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvComboCount;
      StrokeTextView tvComboCount = rootView.findViewById(id);
      if (tvComboCount == null) {
        break missingId;
      }

      id = R.id.tvComboTips;
      StrokeTextView tvComboTips = rootView.findViewById(id);
      if (tvComboTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout or a subclass.
      return new ChatFloatGiftComboBinding((FrameLayout) rootView, giftComboButtonLayout, ivGift, ivGiftFloat,
          progressBar, tvComboCount, tvComboTips);
    }
    // Example: with the first three children present and progressBar missing, id is
    // R.id.progressBar, and the two text lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
