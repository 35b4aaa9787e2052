/*
 * Binds the layout_user_info_base layout, which exposes no children, so the holder carries only
 * its RelativeLayout root.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class LayoutUserInfoBaseBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  public LayoutUserInfoBaseBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, and the returned view is the new root. Attaching happens
    // below on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_info_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoBaseBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. Any root that is not a
    // RelativeLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutUserInfoBaseBinding((RelativeLayout) rootView);
  }
}
