/*
 * Gives typed access to the activity_female_guidance layout, where only the ConstraintLayout root
 * is exposed. Both inflate overloads build the view tree and pass it to bind, which wraps it. A
 * view inflated elsewhere can go straight to bind, and getRoot returns the wrapped root.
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

public final class ActivityFemaleGuidanceBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public ActivityFemaleGuidanceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFemaleGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFemaleGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout parameters, while inflate
    // still returns the layout's own root rather than the parent, which the cast in bind needs.
    View root = inflater.inflate(R.layout.activity_female_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFemaleGuidanceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityFemaleGuidanceBinding((ConstraintLayout) rootView);
  }
}
