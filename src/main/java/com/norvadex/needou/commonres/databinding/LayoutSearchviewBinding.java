/*
 * Wraps the layout_searchview layout, whose root is itself an androidx SearchView and the only
 * bound view. Inflating and binding involve no child lookups, just the cast of the root.
 */
package com.norvadex.needou.commonres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;

public final class LayoutSearchviewBinding implements ViewBinding {
  @NonNull
  public SearchView rootView;

  public LayoutSearchviewBinding(@NonNull SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_searchview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be an androidx.appcompat SearchView. A root of any other class, including the
    // framework SearchView, throws ClassCastException here.
    return new LayoutSearchviewBinding((SearchView) rootView);
  }
}
