/*
 * Binds the dialog_fragment_login_out layout: a LinearLayout root plus an inner LinearLayout and
 * three text views for confirm, message and title. bind looks them up in that order and returns a
 * binding only if all four exist; otherwise it throws, naming the first absent id.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class DialogFragmentLoginOutBinding implements ViewBinding {
  /**
   * Not final here, so the root can be replaced after construction and getRoot follows it.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoginOut;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public DialogFragmentLoginOutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoginOut, @NonNull TextView tvConfirm, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llLoginOut = llLoginOut;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_login_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLoginOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_login_out;
      LinearLayout llLoginOut = rootView.findViewById(id);
      if (llLoginOut == null) {
        break missingId;
      }

      // This id and the next two are camel case, unlike ll_login_out. Each R.id name must match
      // the layout exactly, or the lookup returns null and bind throws.
      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, only after all four
      // child lookups have succeeded.
      return new DialogFragmentLoginOutBinding((LinearLayout) rootView, llLoginOut, tvConfirm, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
