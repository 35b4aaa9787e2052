/*
 * Binds the dialog_exit_voice layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up both buttons by id and wraps them, together with the root, in one
 * object. When a lookup fails, bind throws a NullPointerException naming that id, so a binding it
 * returns holds two non-null buttons.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class DialogExitVoiceBinding implements ViewBinding {
  /**
   * Unlike the two buttons, this field is not final, so it can be reassigned after construction
   * and getRoot returns whatever it currently holds.
   */
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnHangUp;

  /**
   * Both parameters are Buttons, so bind must pass dismiss before hang-up; swapping them still
   * compiles but puts each view in the other field.
   */
  public DialogExitVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDismiss,
      @NonNull Button btnHangUp) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnHangUp = btnHangUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater only builds LayoutParams for
    // the root from it and does not add it. The branch below does the attaching, and a null parent
    // with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.dialog_exit_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitVoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dismiss;
      Button btnDismiss = rootView.findViewById(id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_hang_up;
      Button btnHangUp = rootView.findViewById(id);
      if (btnHangUp == null) {
        break missingId;
      }

      return new DialogExitVoiceBinding((ConstraintLayout) rootView, btnDismiss, btnHangUp);
    }
    // id still holds the lookup that failed. For example, with btn_dismiss present and btn_hang_up
    // absent it is R.id.btn_hang_up, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
