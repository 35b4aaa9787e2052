/*
 * Wraps the hercom_norvadex_needou_extra_activity_plain layout and exposes only its LinearLayout
 * root. inflate builds and optionally attaches the tree, bind validates and wraps it, and getRoot
 * returns the stored root.
 */
package com.norvadex.needou.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.R;

public final class HercomNorvadexNeedouExtraActivityPlainBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  /**
   * Stores the root as given; unlike bind, this constructor performs no null check.
   */
  public HercomNorvadexNeedouExtraActivityPlainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HercomNorvadexNeedouExtraActivityPlainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HercomNorvadexNeedouExtraActivityPlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hercom_norvadex_needou_extra_activity_plain, parent, false);
    // Attaching happens after inflation, so the parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HercomNorvadexNeedouExtraActivityPlainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast fails with ClassCastException if the root is any type other than LinearLayout.
    return new HercomNorvadexNeedouExtraActivityPlainBinding((LinearLayout) rootView);
  }
}
