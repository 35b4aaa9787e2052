/*
 * Binds the dialog_match_fail layout: a FrameLayout root with a certification button and next-time
 * and title text views. bind resolves these three by id and returns the binding, or throws a
 * NullPointerException naming the first id not found in the tree.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class DialogMatchFailBinding implements ViewBinding {
  /**
   * The only field without final; getRoot returns it as it stands.
   */
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final Button btnCertification;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvTitle;

  public DialogMatchFailBinding(@NonNull FrameLayout rootView, @NonNull Button btnCertification,
      @NonNull TextView tvNextTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCertification = btnCertification;
    this.tvNextTime = tvNextTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_match_fail, parent, false);
    // Adding happens here, after inflation, and only when asked; a null parent together with
    // attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchFailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_certification;
      Button btnCertification = rootView.findViewById(id);
      if (btnCertification == null) {
        break missingId;
      }

      id = R.id.tv_next_time;
      TextView tvNextTime = rootView.findViewById(id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout and is applied only after all three
      // children are found.
      return new DialogMatchFailBinding((FrameLayout) rootView, btnCertification, tvNextTime, tvTitle);
    }
    // getResourceName turns the saved id back into its readable package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
