/*
 * Binds the dialog_exclusive_call layout: a ConstraintLayout root holding a Button, an ImageView
 * and a TextView. inflate builds the tree and passes its root to bind. bind needs all three
 * children and throws a NullPointerException naming the first missing id.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class DialogExclusiveCallBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @NonNull
  public final Button btnSet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  /**
   * The three children differ in type, and none of the slots accepts a view passed for another, so
   * a reordered call in bind fails to compile rather than binding the wrong view.
   */
  public DialogExclusiveCallBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button btnSet,
      @NonNull ImageView ivClose, @NonNull TextView tvCancel) {
    this.rootLayout = rootLayout;
    this.btnSet = btnSet;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogExclusiveCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExclusiveCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exclusive_call, parent, false);
    // Attach is false, so parent only shapes the LayoutParams; when attachToParent is true, the
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExclusiveCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null rootView throws a plain NullPointerException here at the first lookup.
      id = R.id.btn_set;
      Button btnSet = rootView.findViewById(id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a ConstraintLayout.
      return new DialogExclusiveCallBinding((ConstraintLayout) rootView, btnSet, ivClose, tvCancel);
    }
    // Example: with btn_set present and iv_close missing, id is R.id.iv_close, and tv_cancel is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
