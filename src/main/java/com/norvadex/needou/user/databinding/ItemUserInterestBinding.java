package com.norvadex.needou.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemUserInterestBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  /**
   * Returns the rootView field as assigned; no child views are bound here.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
