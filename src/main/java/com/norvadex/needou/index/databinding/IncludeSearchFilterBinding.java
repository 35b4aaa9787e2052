/*
 * Wraps the include_search_filter layout, whose root is a LinearLayout, and binds no child views.
 * bind only checks for null and casts the root. Inflation follows the same inflate-then-bind path
 * as the other bindings.
 */
package com.norvadex.needou.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.index.R;

public final class IncludeSearchFilterBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  public IncludeSearchFilterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchFilterBinding bind(@NonNull View rootView) {
    // The explicit check gives a message naming rootView. A root that is not a LinearLayout fails
    // instead at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeSearchFilterBinding((LinearLayout) rootView);
  }
}
