/*
 * Binds the fragment_system_recommend layout through its FrameLayout root alone, so bind only
 * checks and casts the root.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class FragmentSystemRecommendBinding implements ViewBinding {
  /**
   * Not final, so getRoot returns whatever this field was last set to.
   */
  @NonNull
  public FrameLayout rootView;

  public FragmentSystemRecommendBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_system_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemRecommendBinding bind(@NonNull View rootView) {
    // A null root gets a NullPointerException with the message rootView; a root that is not a
    // FrameLayout fails the cast on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSystemRecommendBinding((FrameLayout) rootView);
  }
}
