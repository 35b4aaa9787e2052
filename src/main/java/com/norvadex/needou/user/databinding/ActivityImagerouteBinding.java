package com.norvadex.needou.user.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * rootView is public, not final, and never set here, so getRoot returns null until a caller
 * assigns it.
 */
public final class ActivityImagerouteBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns whatever was last assigned to rootView, which may still be null.
    return rootView;
  }
}
