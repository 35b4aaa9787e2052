/*
 * Binds the fragment_free_chat_room layout through its ConstraintLayout root alone, with no child
 * lookups.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class FragmentFreeChatRoomBinding implements ViewBinding {
  /**
   * Not final, so it can be reassigned after bind, and getRoot follows it.
   */
  @NonNull
  public ConstraintLayout rootView;

  public FragmentFreeChatRoomBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_free_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeChatRoomBinding bind(@NonNull View rootView) {
    // A null root gets a NullPointerException with the message rootView; a root of another type
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentFreeChatRoomBinding((ConstraintLayout) rootView);
  }
}
