/*
 * Wraps the dialog_say_hello_prompt_layout layout and exposes only its LinearLayout root. The
 * inflate overloads create the tree, optionally add it to a parent, and pass it to bind, which
 * rejects null and casts.
 */
package com.norvadex.needou.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.R;

public final class DialogSayHelloPromptLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  public DialogSayHelloPromptLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSayHelloPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSayHelloPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_say_hello_prompt_layout, parent, false);
    // Runs only when requested and only after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSayHelloPromptLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookups happen, so any LinearLayout root is accepted; another root type throws
    // ClassCastException.
    return new DialogSayHelloPromptLayoutBinding((LinearLayout) rootView);
  }
}
