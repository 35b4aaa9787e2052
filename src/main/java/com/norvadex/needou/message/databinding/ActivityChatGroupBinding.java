/*
 * Wraps activity_chat_group, whose root is the module's GestureDetectorView, as a ViewBinding with
 * no child references. bind only checks the root for null and casts it, and both inflate overloads
 * lead into bind.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.ui.widget.GestureDetectorView;

public final class ActivityChatGroupBinding implements ViewBinding {
  @NonNull
  public GestureDetectorView rootView;

  public ActivityChatGroupBinding(@NonNull GestureDetectorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GestureDetectorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's LayoutParams, but the view is attached only below,
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupBinding bind(@NonNull View rootView) {
    // A null root is reported by name here, before the cast; a root of any class other than
    // GestureDetectorView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityChatGroupBinding((GestureDetectorView) rootView);
  }
}
