package com.norvadex.needou.user.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemVisitorTipsBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  /**
   * getRoot returns the rootView field, which callers assign directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
