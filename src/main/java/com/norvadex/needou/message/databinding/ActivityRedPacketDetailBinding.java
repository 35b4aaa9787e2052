package com.norvadex.needou.message.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityRedPacketDetailBinding implements ViewBinding {
  /**
   * Returns whatever was last assigned to the public, non-final rootLayout ConstraintLayout field.
   */
  @NonNull
  public ConstraintLayout rootLayout;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
