/*
 * Binds the item_user_sign layout, which exposes no children, so the holder keeps only its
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

public final class ItemUserSignBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public ItemUserSignBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSignBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are this explicit null test, which throws
    // NullPointerException with the message rootView, and the cast below, which fails if the root
    // is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemUserSignBinding((ConstraintLayout) rootView);
  }
}
