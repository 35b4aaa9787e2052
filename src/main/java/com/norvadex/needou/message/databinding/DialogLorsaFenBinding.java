package com.norvadex.needou.message.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 语音匹配
 */
public final class DialogLorsaFenBinding implements ViewBinding {
  /**
   * Exposes the rootView field as the root view that ViewBinding requires.
   */
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
