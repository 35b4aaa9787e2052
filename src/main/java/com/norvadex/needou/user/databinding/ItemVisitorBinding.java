package com.norvadex.needou.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemVisitorBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  /**
   * getRoot hands back rootView as assigned; no views are looked up here.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
