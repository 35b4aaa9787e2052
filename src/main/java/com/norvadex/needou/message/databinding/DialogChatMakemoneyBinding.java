/*
 * Binds the dialog_chat_makemoney layout: a ConstraintLayout root holding a Button, an ImageView
 * and five TextViews. inflate builds the tree and calls bind. bind finds the seven children in a
 * fixed order or throws a NullPointerException naming the first missing id. getRoot returns the
 * ConstraintLayout.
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

public final class DialogChatMakemoneyBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvUser;

  /**
   * Five TextView parameters sit together, so bind's argument order alone keeps tvDesc, tvIncome,
   * tvLevel, tvOnline and tvUser on their own views.
   */
  public DialogChatMakemoneyBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button btnComplete, @NonNull ImageView ivClose, @NonNull TextView tvDesc,
      @NonNull TextView tvIncome, @NonNull TextView tvLevel, @NonNull TextView tvOnline,
      @NonNull TextView tvUser) {
    this.rootLayout = rootLayout;
    this.btnComplete = btnComplete;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvIncome = tvIncome;
    this.tvLevel = tvLevel;
    this.tvOnline = tvOnline;
    this.tvUser = tvUser;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogChatMakemoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMakemoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only shapes the root's LayoutParams. addView below runs only when
    // attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_makemoney, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMakemoneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null rootView throws a plain NullPointerException at this first lookup.
      id = R.id.btn_complete;
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      // iv_close is also looked up by DialogExclusiveCallBinding and ActivityWeiwangBinding. Each
      // binding searches only the tree it is given, so the shared name causes no clash.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a ConstraintLayout.
      return new DialogChatMakemoneyBinding((ConstraintLayout) rootView, btnComplete, ivClose, tvDesc, tvIncome,
          tvLevel, tvOnline, tvUser);
    }
    // Example: with tv_income missing and the three earlier views present, id is R.id.tv_income,
    // and the three later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
