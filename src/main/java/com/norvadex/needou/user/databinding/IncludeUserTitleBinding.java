/*
 * Wraps an inflated include_user_title tree whose root must be an androidx Toolbar, and exposes
 * only that root, since no children are looked up. The one-argument inflate delegates with a null
 * parent. The full inflate inflates the layout, attaches it on request, and hands the view to bind
 * for the null check and cast.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class IncludeUserTitleBinding implements ViewBinding {
  @NonNull
  public Toolbar rootView;

  public IncludeUserTitleBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_user_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the androidx.appcompat Toolbar or a subclass; a root of the platform
    // android.widget.Toolbar type throws ClassCastException.
    return new IncludeUserTitleBinding((Toolbar) rootView);
  }
}
