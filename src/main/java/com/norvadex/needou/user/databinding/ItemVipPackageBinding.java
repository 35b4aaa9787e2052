package com.norvadex.needou.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemVipPackageBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  /**
   * Returns the rootView field; callers must set it before asking for root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
