/*
 * Wraps the activity_lorsa_fen layout, whose RelativeLayout root is the only view exposed; inflate
 * builds the tree, bind stores its root, and getRoot returns it.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityLorsaFenBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootLayout;

  public ActivityLorsaFenBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLorsaFenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLorsaFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lorsa_fen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLorsaFenBinding bind(@NonNull View rootView) {
    // This check matters because casting null to RelativeLayout is legal in Java. Without it, a
    // null root would yield a binding whose getRoot returns null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityLorsaFenBinding((RelativeLayout) rootView);
  }
}
