/*
 * Wraps an inflated include_pay_layout tree whose root must be a LinearLayout, and exposes only
 * that root, with no child lookups. The one-argument inflate forwards a null parent and false. The
 * three-argument inflate builds the view, adds it to the parent when requested, and ends in bind.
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

public final class IncludePayLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  public IncludePayLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePayLayoutBinding bind(@NonNull View rootView) {
    // Null input throws NullPointerException with the message "rootView"; otherwise the view is
    // cast, so a root that is not a LinearLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludePayLayoutBinding((LinearLayout) rootView);
  }
}
