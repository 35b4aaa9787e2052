/*
 * Wraps an inflated fragment_ad_reward_desc_layout tree whose root must be a FrameLayout, and
 * exposes only that root, because bind looks up no child views. The one-argument inflate delegates
 * to the three-argument form with a null parent. That form inflates the layout, attaches it only
 * on request, and passes the view to bind, where the null check and the cast happen.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class FragmentAdRewardDescLayoutBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  public FragmentAdRewardDescLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdRewardDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdRewardDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build layout params, but it never attaches the view,
    // so the addView below is the only place the view joins its parent.
    View root = inflater.inflate(R.layout.fragment_ad_reward_desc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdRewardDescLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentAdRewardDescLayoutBinding((FrameLayout) rootView);
  }
}
