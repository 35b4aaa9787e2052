/*
 * Wraps the dialog_privacy layout, whose root is a FrameLayout and which exposes no child views.
 * The inflate overloads go through bind, which checks for null and casts.
 */
package com.norvadex.needou.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  public DialogPrivacyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root of dialog_privacy even when a parent is given, because attaching is left to
    // the addView call.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root of dialog_privacy must be a FrameLayout for this cast to succeed.
    return new DialogPrivacyBinding((FrameLayout) rootView);
  }
}
