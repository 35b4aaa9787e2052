package com.norvadex.needou.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemVisitorListBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  /**
   * Returns rootView unchanged; the field is public, not final, and caller-assigned.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
