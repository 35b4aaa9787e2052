package com.norvadex.needou.login.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCompleteInfoBinding implements ViewBinding {
  /**
   * Public and mutable, so getRoot returns null until some caller assigns this field.
   */
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
