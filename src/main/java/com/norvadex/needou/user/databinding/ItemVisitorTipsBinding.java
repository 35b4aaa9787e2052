/*
 * Binds the item_visitor_tips layout, keeping only its LinearLayout root because no child is
 * looked up by ID.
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

public final class ItemVisitorTipsBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  public ItemVisitorTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitorTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitorTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is deferred to the next lines, which need
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_visitor_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitorTipsBinding bind(@NonNull View rootView) {
    // This null test is bind's only explicit check. After it, the cast fails if the layout's root
    // is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemVisitorTipsBinding((LinearLayout) rootView);
  }
}
