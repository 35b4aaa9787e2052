package com.norvadex.needou.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemUserSignBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  /**
   * getRoot hands back rootView unchanged; callers set that field before use.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
