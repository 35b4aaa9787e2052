/*
 * Typed wrapper for the layout_user_info_voice_party layout around its ConstraintLayout root. The
 * one-argument inflate passes a null parent and false, so the view is created detached; the
 * three-argument form can add it to parent. Both return bind's result, which only null-checks and
 * casts the root.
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

public final class LayoutUserInfoVoicePartyBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public LayoutUserInfoVoicePartyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoVoicePartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoVoicePartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root itself; attaching is done next, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_info_voice_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoVoicePartyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutUserInfoVoicePartyBinding((ConstraintLayout) rootView);
  }
}
