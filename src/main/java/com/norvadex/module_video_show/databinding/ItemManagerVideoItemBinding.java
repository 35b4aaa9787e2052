/*
 * Binds the item_manager_video_item layout, which exposes no child views, so the binding carries
 * only its ConstraintLayout root.
 */
package com.norvadex.module_video_show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.module_video_show.R;

public final class ItemManagerVideoItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public ItemManagerVideoItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the new root, not the parent, comes back for bind;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_manager_video_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerVideoItemBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so this explicit check fails fast with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // With no children to find, the only failure left is a ClassCastException when the root is not
    // a ConstraintLayout.
    return new ItemManagerVideoItemBinding((ConstraintLayout) rootView);
  }
}
