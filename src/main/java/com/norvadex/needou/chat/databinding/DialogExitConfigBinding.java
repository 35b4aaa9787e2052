/*
 * Wraps the dialog_exit_config layout and exposes only its ConstraintLayout root. inflate builds
 * the tree, bind checks and casts it, and getRoot returns it.
 */
package com.norvadex.needou.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.R;

public final class DialogExitConfigBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public DialogExitConfigBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute the root's layout parameters at this step; it becomes the
    // actual container only through addView below.
    View root = inflater.inflate(R.layout.dialog_exit_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitConfigBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the given view is not a ConstraintLayout, since there are no
    // child lookups that could fail earlier.
    return new DialogExitConfigBinding((ConstraintLayout) rootView);
  }
}
