/*
 * Binds the layout_edit_personal_progress layout. No child is resolved by ID, so inflate and bind
 * only produce a holder around the ConstraintLayout root.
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

public final class LayoutEditPersonalProgressBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public LayoutEditPersonalProgressBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditPersonalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditPersonalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params while the root is still returned. A true
    // attachToParent adds the root below and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_personal_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditPersonalProgressBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A non-ConstraintLayout
    // root fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutEditPersonalProgressBinding((ConstraintLayout) rootView);
  }
}
