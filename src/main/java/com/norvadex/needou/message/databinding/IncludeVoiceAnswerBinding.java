/*
 * Gives include_voice_answer a binding that holds just its LinearLayout root, made either by
 * inflating the layout or by wrapping a view that already exists.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class IncludeVoiceAnswerBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  public IncludeVoiceAnswerBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent ends in a NullPointerException from parent.addView, since
   * inflation itself runs detached.
   */
  @NonNull
  public static IncludeVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_voice_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Without this check a null view would pass the cast and yield a binding whose root is null.
   */
  @NonNull
  public static IncludeVoiceAnswerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeVoiceAnswerBinding((LinearLayout) rootView);
  }
}
