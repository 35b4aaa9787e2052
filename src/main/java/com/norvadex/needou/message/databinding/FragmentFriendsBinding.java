/*
 * Binds the fragment_friends layout by its LinearLayout root only, so bind has nothing to look up.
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

public final class FragmentFriendsBinding implements ViewBinding {
  /**
   * Not final; getRoot returns its current value.
   */
  @NonNull
  public LinearLayout rootView;

  public FragmentFriendsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView here; a root that is not
    // a LinearLayout throws on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentFriendsBinding((LinearLayout) rootView);
  }
}
