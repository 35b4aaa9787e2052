/*
 * Wraps the dialog_fragment_chat_guide layout, whose only bound view is its RelativeLayout root,
 * so bind needs no child lookups.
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

public final class DialogFragmentChatGuideBinding implements ViewBinding {
  /**
   * Not final, so getRoot returns whatever was last assigned here.
   */
  @NonNull
  public RelativeLayout rootView;

  public DialogFragmentChatGuideBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_chat_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChatGuideBinding bind(@NonNull View rootView) {
    // A null root gets a NullPointerException with the message rootView before the cast is
    // reached; a root of any other type than RelativeLayout fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogFragmentChatGuideBinding((RelativeLayout) rootView);
  }
}
