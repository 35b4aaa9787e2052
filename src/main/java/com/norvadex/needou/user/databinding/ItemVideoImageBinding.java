package com.norvadex.needou.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemVideoImageBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  /**
   * getRoot returns rootView exactly as callers last assigned it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
