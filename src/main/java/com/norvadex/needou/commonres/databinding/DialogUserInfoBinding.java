/*
 * Wraps the dialog_user_info layout and exposes only its ConstraintLayout root. No child view is
 * bound, so the inflate overloads and bind do nothing beyond inflating, optionally attaching, and
 * casting the root.
 */
package com.norvadex.needou.commonres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;

public final class DialogUserInfoBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public DialogUserInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserInfoBinding bind(@NonNull View rootView) {
    // This null test is the only check before the cast. A root of any type other than
    // ConstraintLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogUserInfoBinding((ConstraintLayout) rootView);
  }
}
