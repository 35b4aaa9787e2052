package com.norvadex.needou.message.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityLorsaFenBinding implements ViewBinding {
  /**
   * Returns whatever was last assigned to the public, non-final rootLayout field.
   */
  @NonNull
  public RelativeLayout rootLayout;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
