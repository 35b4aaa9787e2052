package com.norvadex.needou.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * rootView is public, not final, and never set here, so getRoot returns null until a caller
 * assigns it.
 */
public final class ActivityLicenseBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns whatever was last assigned to rootView, which may still be null.
    return rootView;
  }
}
