package com.norvadex.needou.chat.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This holds only the root view. rootView is public and reassignable, so getRoot returns whatever
 * was stored last.
 */
public final class ActivityFemaleGuidanceBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
