package com.norvadex.needou.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutNobleBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  /**
   * getRoot hands back rootView exactly as callers assigned it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
