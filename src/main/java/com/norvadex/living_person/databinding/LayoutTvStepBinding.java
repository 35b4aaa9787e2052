/*
 * Binds a layout whose root is itself a single TextView, so the binding only wraps that view and
 * does no child lookups.
 */
package com.norvadex.living_person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.living_person.R;

public final class LayoutTvStepBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  public LayoutTvStepBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so the returned view is the TextView root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tv_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvStepBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null to TextView would succeed and leave the
    // binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A layout root of any other type throws ClassCastException here.
    return new LayoutTvStepBinding((TextView) rootView);
  }
}
