/*
 * Binds the layout_user_info_head layout without fixing its root type: bind accepts any non-null
 * View, so its cast cannot fail. Inflating and binding an existing view both end in the same
 * constructor, and no children are resolved, so callers reach inner views through getRoot.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class LayoutUserInfoHeadBinding implements ViewBinding {
  @NonNull
  public View rootView;

  public LayoutUserInfoHeadBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; adding
    // it afterwards means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_info_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutUserInfoHeadBinding((View) rootView);
  }
}
