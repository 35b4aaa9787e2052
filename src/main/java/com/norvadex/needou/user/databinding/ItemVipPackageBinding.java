/*
 * Binds the item_vip_package layout, exposing only its FrameLayout root because no child is bound
 * by ID.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ItemVipPackageBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  public ItemVipPackageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPackageBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. Otherwise the view is
    // cast to FrameLayout, which fails for any other root class.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemVipPackageBinding((FrameLayout) rootView);
  }
}
