/*
 * Binds include_ll_navigate, a LinearLayout-rooted layout with one required child, the ivBack
 * ImageView; both inflate overloads lead into bind, which does the lookup.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.login.R;

public final class IncludeLlNavigateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Back button view; bind only builds the binding once it has been found, so it is never null
   * here.
   */
  @NonNull
  public final ImageView ivBack;

  public IncludeLlNavigateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLlNavigateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLlNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means a null parent is fine unless
    // attachToParent is true, in which case addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_ll_navigate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLlNavigateBinding bind(@NonNull View rootView) {
    int id = R.id.ivBack;
    ImageView ivBack = rootView.findViewById(id);
    // With a single required child no labeled block is needed; the resource name of ivBack goes
    // into the exception message.
    if (ivBack == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new IncludeLlNavigateBinding((LinearLayout) rootView, ivBack);
  }
}
