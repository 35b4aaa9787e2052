/*
 * View binding for the girl steps layout. Its root LinearLayout has no bound children, so the
 * binding holds only the root.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.login.R;

public final class IncludeGirlStepsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public IncludeGirlStepsLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGirlStepsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGirlStepsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params still apply; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.include_girl_steps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGirlStepsLayoutBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not a
    // LinearLayout fails in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeGirlStepsLayoutBinding((LinearLayout) rootView);
  }
}
