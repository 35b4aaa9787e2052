/*
 * Binds layout_play_error_view: a FrameLayout root with an error container, an icon, a tips text
 * and a retry text. Only the three-argument inflate exists, so callers must choose a parent and
 * whether to attach. bind resolves cl_error, iv_error, tv_retry and tv_tips in that order and
 * throws on the first one missing.
 */
package com.norvadex.module_video_show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.module_video_show.R;

public final class LayoutPlayErrorViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final ImageView ivError;

  /**
   * Bound from tv_retry.
   */
  @NonNull
  public final TextView retryText;

  /**
   * Bound from tv_tips.
   */
  @NonNull
  public final TextView tipsText;

  public LayoutPlayErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clError, @NonNull ImageView ivError, @NonNull TextView retryText,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.clError = clError;
    this.ivError = ivError;
    this.retryText = retryText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.layout_play_error_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayErrorViewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one aborts with its resource name.
    int id;
    // id is set before each lookup, so if tv_retry is missing, id still holds tv_retry when the
    // block is left and tv_tips is never looked up.
    missingId: {
      id = R.id.cl_error;
      ConstraintLayout clError = rootView.findViewById(id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView retryText = rootView.findViewById(id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutPlayErrorViewBinding((FrameLayout) rootView, clError, ivError, retryText,
          tipsText);
    }
    // Builds the message from the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
