package com.norvadex.needou.login.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewAuthResultBinding implements ViewBinding {
  /**
   * Public and mutable, so getRoot returns null until some caller assigns this field.
   */
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
