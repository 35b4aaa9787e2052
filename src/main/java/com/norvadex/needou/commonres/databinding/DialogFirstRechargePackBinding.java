/*
 * Binds the dialog_first_recharge_pack layout: a ConstraintLayout root and four required
 * TextViews. The inflate overloads inflate the layout and then call bind. bind finds each child by
 * id in a fixed order and builds the holder. If any child is absent it throws a
 * NullPointerException naming that id, so no binding is ever returned with a null field.
 */
package com.norvadex.needou.commonres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;

public final class DialogFirstRechargePackBinding implements ViewBinding {
  /**
   * Unlike the child fields this one is not final, so getRoot returns whatever the field holds at
   * the time of the call.
   */
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  public DialogFirstRechargePackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvDesc, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_first_recharge_pack, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it. The
    // child lookups in bind only run after the root has been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargePackBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first miss. If both tv_desc and tv_ok are absent, only tv_desc
    // appears in the exception, because it is searched first.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFirstRechargePackBinding((ConstraintLayout) rootView, tvCancel, tvDesc, tvOk, tvTitle);
    }
    // Only reached through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
