/*
 * Binds the dialog_take_tips layout: a ConstraintLayout root with one required Button and one
 * required TextView. Either inflate overload builds the tree and calls bind. bind checks
 * btn_complete and then tv_cancel, and throws a NullPointerException naming the first id that is
 * missing.
 */
package com.norvadex.needou.commonres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;

public final class DialogTakeTipsBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final TextView tvCancel;

  public DialogTakeTipsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnComplete,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for LayoutParams. If attachToParent
    // is true, addView runs before bind, so a failing bind leaves the root already added to
    // parent.
    View root = inflater.inflate(R.layout.dialog_take_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakeTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_complete;
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new DialogTakeTipsBinding((ConstraintLayout) rootView, btnComplete, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
