/*
 * Binds the item_visitor_list layout, which has no bound children, so the holder carries only its
 * ConstraintLayout root.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ItemVisitorListBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public ItemVisitorListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while the inflated root itself is what gets returned.
    // attachToParent adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_visitor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitorListBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. The cast below then
    // requires a ConstraintLayout and throws ClassCastException for any other root class.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemVisitorListBinding((ConstraintLayout) rootView);
  }
}
