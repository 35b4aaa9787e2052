/*
 * Wraps the root ConstraintLayout of include_voice_waiting with no child fields; both inflate
 * overloads end in bind, which only rejects null and casts.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class IncludeVoiceWaitingBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  public IncludeVoiceWaitingBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes produce no layout params and the view is
   * returned unattached.
   */
  @NonNull
  public static IncludeVoiceWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVoiceWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_voice_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVoiceWaitingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeVoiceWaitingBinding((ConstraintLayout) rootView);
  }
}
