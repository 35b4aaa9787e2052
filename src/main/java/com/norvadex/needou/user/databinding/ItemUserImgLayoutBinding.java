package com.norvadex.needou.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemUserImgLayoutBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  /**
   * getRoot hands back the rootView field, so callers must assign it first.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
