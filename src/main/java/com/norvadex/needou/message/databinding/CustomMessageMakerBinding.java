package com.norvadex.needou.message.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomMessageMakerBinding implements ViewBinding {
  /**
   * Returns whatever was last assigned to the public, non-final rootLayout field.
   */
  @NonNull
  public FrameLayout rootLayout;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
