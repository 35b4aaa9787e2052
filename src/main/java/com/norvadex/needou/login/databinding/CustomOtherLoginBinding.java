/*
 * Binds the custom_other_login layout, which has no required children. bind only checks the root
 * for null and casts it to ConstraintLayout, and the inflate overloads feed it the inflated root.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.login.R;

public final class CustomOtherLoginBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public CustomOtherLoginBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so the returned view is the layout root that bind wraps. Attaching is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOtherLoginBinding bind(@NonNull View rootView) {
    // Without this check a null root would be stored, because casting null does not throw in Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another class fails here with ClassCastException.
    return new CustomOtherLoginBinding((ConstraintLayout) rootView);
  }
}
