package com.norvadex.needou.user.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutUserInfoBaseBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  /**
   * Returns rootView exactly as callers last set the public field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
