/*
 * Binds the dialog_rights_reminder layout: a LinearLayout root with continue and exit buttons.
 * bind looks up both buttons by id and returns the binding, or throws a NullPointerException
 * naming whichever id it failed on first.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class DialogRightsReminderBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnExit;

  /**
   * Both buttons share a type, so bind must pass continue before exit, or the two fields swap
   * without any error.
   */
  public DialogRightsReminderBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull Button btnExit) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRightsReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRightsReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rights_reminder, parent, false);
    // attachToParent true needs a non-null parent, because the inflater call above never attaches
    // the root by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRightsReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      return new DialogRightsReminderBinding((LinearLayout) rootView, btnContinue, btnExit);
    }
    // For example, with btn_continue present and btn_exit absent, id is R.id.btn_exit here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
