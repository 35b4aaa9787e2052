/*
 * Holds typed references to the fragment_video_list_layout tree: a ConstraintLayout root with a
 * PlayErrorView, a FrameLayout, a SmartRefreshLayout, a TextView and a ViewPager2. inflate creates
 * the views and delegates to bind. bind checks the five children in a fixed order and throws on
 * the first one absent. The public fields are therefore set only when the whole layout is present.
 */
package com.norvadex.module_video_show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norvadex.module_video_show.R;
import com.norvadex.module_video_show.view.PlayErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVideoListLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PlayErrorView errorLayout;

  /**
   * Looked up by the ID maskview, and noFriendsTipsText by tv_no_friends_tips; field names do not
   * follow the IDs exactly.
   */
  @NonNull
  public final FrameLayout maskView;

  /**
   * Only the SmartRefreshLayout reference is stored; no refresh listener is set by this class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView noFriendsTipsText;

  @NonNull
  public final ViewPager2 viewpager2;

  public FragmentVideoListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayErrorView errorLayout, @NonNull FrameLayout maskView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView noFriendsTipsText,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.maskView = maskView;
    this.refreshLayout = refreshLayout;
    this.noFriendsTipsText = noFriendsTipsText;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs;
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.fragment_video_list_layout, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup leaves this block with id still naming the view that could not be found.
    missingId: {
      id = R.id.error_layout;
      PlayErrorView errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.maskview;
      FrameLayout maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // A view with this ID that is not a SmartRefreshLayout throws ClassCastException here rather
      // than being reported as missing.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_friends_tips;
      TextView noFriendsTipsText = rootView.findViewById(id);
      if (noFriendsTipsText == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException.
      return new FragmentVideoListLayoutBinding((ConstraintLayout) rootView, errorLayout, maskView,
          refreshLayout, noFriendsTipsText, viewpager2);
    }
    // Example: if error_layout and maskview exist but refreshLayout does not, id equals
    // refreshLayout, and tv_no_friends_tips and viewpager2 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
