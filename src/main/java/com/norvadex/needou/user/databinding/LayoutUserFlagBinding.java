package com.norvadex.needou.user.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutUserFlagBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  /**
   * getRoot returns rootView as assigned; the field stays reassignable.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
