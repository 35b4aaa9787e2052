package com.norvadex.needou.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemUserLiveStateBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  /**
   * getRoot returns whatever rootView currently holds, set by callers beforehand.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
