/*
 * Binds the float_call_layout layout, which exposes only its CardView root, so bind just checks
 * and casts the root.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class FloatCallLayoutBinding implements ViewBinding {
  /**
   * Not final, so getRoot returns whatever this field holds at the time of the call.
   */
  @NonNull
  public CardView rootView;

  public FloatCallLayoutBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatCallLayoutBinding bind(@NonNull View rootView) {
    // A null root gets a NullPointerException with the message rootView; a root that is not a
    // CardView fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FloatCallLayoutBinding((CardView) rootView);
  }
}
