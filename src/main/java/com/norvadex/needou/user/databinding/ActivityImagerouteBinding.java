/*
 * Binds the activity_imageroute layout, whose root must be a RelativeLayout and which exposes no
 * child views. Both inflate methods end in bind, and bind can also wrap a root that was inflated
 * elsewhere, so every path produces the binding through the same cast.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityImagerouteBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  public ActivityImagerouteBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagerouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagerouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_imageroute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagerouteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RelativeLayout fails this cast with ClassCastException. The null check
    // above makes a null root fail first, with a message naming rootView.
    return new ActivityImagerouteBinding((RelativeLayout) rootView);
  }
}
