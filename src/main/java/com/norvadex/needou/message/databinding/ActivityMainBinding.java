/*
 * Exposes the LinearLayout root of the activity_main layout and nothing else; inflate builds the
 * tree, and bind wraps its root after a null check.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  public ActivityMainBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching happens after inflation and before bind, and addView appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Needed because a null cast succeeds in Java. A null rootView is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityMainBinding((LinearLayout) rootView);
  }
}
