package com.norvadex.needou.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutEditPersonalProgressBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  /**
   * Returns rootView as last assigned; callers set this public field before use.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
