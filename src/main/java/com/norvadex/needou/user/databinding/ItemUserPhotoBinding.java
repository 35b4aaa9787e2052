package com.norvadex.needou.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemUserPhotoBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  /**
   * Returns rootView as assigned; the field is public and not final.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
