/*
 * Gives typed access to the layout_user_info_grade layout, whose root must be a LinearLayout. Both
 * inflate overloads build the view and hand it to bind, which checks the root for null and casts
 * it. No child views are looked up, so getRoot is the only handle callers get.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class LayoutUserInfoGradeBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  public LayoutUserInfoGradeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false; the root is added
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_info_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoGradeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutUserInfoGradeBinding((LinearLayout) rootView);
  }
}
