package com.norvadex.needou.message.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.mvp.ui.widget.GestureDetectorView;

/**
 * Root-only binding whose root is the custom GestureDetectorView; assign rootView before getRoot.
 */
public final class ActivityChatGroupBinding implements ViewBinding {
  @NonNull
  public GestureDetectorView rootView;

  @Override
  @NonNull
  public GestureDetectorView getRoot() {
    return rootView;
  }
}
