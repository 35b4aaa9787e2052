/*
 * Exposes the layout_user_info_qa_item layout as a binding whose only member is its LinearLayout
 * root. Creation goes from inflate to bind to the constructor; bind rejects a null root with a
 * NullPointerException whose message is "rootView" and casts any other root.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class LayoutUserInfoQaItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  public LayoutUserInfoQaItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoQaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means the result is always the
    // inflated root, while attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_user_info_qa_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoQaItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutUserInfoQaItemBinding((LinearLayout) rootView);
  }
}
