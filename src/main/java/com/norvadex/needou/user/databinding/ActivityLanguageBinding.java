package com.norvadex.needou.user.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * rootView is public and never set here, so getRoot returns null until a caller assigns it.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns whatever was last assigned to rootView, which may still be null.
    return rootView;
  }
}
