package com.norvadex.needou.message.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the activity_intimacy layout; every field is final and set once by the
 * constructor.
 */
public final class ActivityHighQualityGirlBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  /**
   * Returns whatever was last assigned to the public, non-final rootLayout field.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
