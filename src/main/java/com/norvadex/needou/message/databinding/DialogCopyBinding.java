/*
 * Binds the dialog_copy layout, whose FrameLayout root must contain a CopyText with the id text;
 * if that view is absent, bind throws a NullPointerException naming the id.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.ui.widget.CopyText;

public final class DialogCopyBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootLayout;

  /**
   * A view under the id text that is not a CopyText or a subclass makes the lookup in bind fail
   * with ClassCastException.
   */
  @NonNull
  public final CopyText text;

  public DialogCopyBinding(@NonNull FrameLayout rootLayout, @NonNull CopyText text) {
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_copy, parent, false);
    // parent receives the root before bind runs, so a missing text view still leaves the root
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      CopyText text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new DialogCopyBinding((FrameLayout) rootView, text);
    }
    // There is only one lookup, so the message can only end in :id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
