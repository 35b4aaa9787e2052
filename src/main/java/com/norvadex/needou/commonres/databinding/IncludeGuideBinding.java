/*
 * Wraps the include_guide layout and exposes only its LinearLayout root. Inflating and binding
 * involve no child lookups, so the binding is no more than a typed handle on the root.
 */
package com.norvadex.needou.commonres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;

public final class IncludeGuideBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  public IncludeGuideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGuideBinding bind(@NonNull View rootView) {
    // With nothing to look up, bind can only fail here on null, or at the cast if the root is not
    // a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeGuideBinding((LinearLayout) rootView);
  }
}
