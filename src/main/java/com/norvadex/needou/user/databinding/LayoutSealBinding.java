package com.norvadex.needou.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutSealBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  /**
   * Returns the rootView field unchanged; nothing here binds child views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
