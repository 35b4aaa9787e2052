package com.norvadex.needou.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemVideoCardPriceLayoutBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  /**
   * Returns the rootView field as assigned; it can be replaced at any time.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
