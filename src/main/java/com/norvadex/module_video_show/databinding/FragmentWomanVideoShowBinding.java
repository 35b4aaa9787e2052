/*
 * Wraps the views of fragment_woman_video_show: a ViewPager2, a SmartRefreshLayout, an error view,
 * two images and an audio row. Both inflate overloads end in bind, which looks up six child ids in
 * a fixed order against the inflated root and fails on the first one absent; the constructor only
 * stores what bind found.
 */
package com.norvadex.module_video_show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norvadex.module_video_show.R;
import com.norvadex.module_video_show.view.PlayErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWomanVideoShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from error_layout, the same id the play-video binding uses for its error view.
   */
  @NonNull
  public final PlayErrorView errorView;

  @NonNull
  public final ImageView ivShapeLoading;

  /**
   * Bound from iv_up_video_show.
   */
  @NonNull
  public final ImageView upVideoShowImage;

  /**
   * Bound from ll_audio.
   */
  @NonNull
  public final LinearLayout audioLayout;

  /**
   * Typed as SmartRefreshLayout, so the view under refreshLayout must be that class or a subclass,
   * or the lookup throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewpager2;

  public FragmentWomanVideoShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayErrorView errorView, @NonNull ImageView ivShapeLoading,
      @NonNull ImageView upVideoShowImage, @NonNull LinearLayout audioLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivShapeLoading = ivShapeLoading;
    this.upVideoShowImage = upVideoShowImage;
    this.audioLayout = audioLayout;
    this.refreshLayout = refreshLayout;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWomanVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no LayoutParams from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWomanVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root for bind; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_woman_video_show, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWomanVideoShowBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one aborts with its resource name.
    int id;
    // Order only decides which id is reported: if both ll_audio and viewpager2 are absent, id
    // still holds ll_audio when the block is left.
    missingId: {
      id = R.id.error_layout;
      PlayErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.iv_shape_loading;
      ImageView ivShapeLoading = rootView.findViewById(id);
      if (ivShapeLoading == null) {
        break missingId;
      }

      id = R.id.iv_up_video_show;
      ImageView upVideoShowImage = rootView.findViewById(id);
      if (upVideoShowImage == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayout audioLayout = rootView.findViewById(id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentWomanVideoShowBinding((ConstraintLayout) rootView, errorView,
          ivShapeLoading, upVideoShowImage, audioLayout, refreshLayout, viewpager2);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
