/*
 * Wraps an inflated include_chang_chat tree whose root must be a ConstraintLayout, and exposes
 * only that root, because bind looks up no children. The one-argument inflate delegates with a
 * null parent. The three-argument form inflates the layout, adds it to the parent only on request,
 * and passes the view to bind.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class IncludeChangChatBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public IncludeChangChatBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChangChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChangChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_chang_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChangChatBinding bind(@NonNull View rootView) {
    // Null input throws NullPointerException with the message "rootView"; a non-null view of
    // another root type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeChangChatBinding((ConstraintLayout) rootView);
  }
}
