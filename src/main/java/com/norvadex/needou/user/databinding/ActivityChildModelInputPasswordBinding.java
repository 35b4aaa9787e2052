/*
 * Binds activity_child_model_input_password, which has a LinearLayout root, a
 * VerificationCodeEditText input and four TextViews. bind resolves et_password, tv_desc,
 * tv_forget_password, tv_ok and tv_title in that order. The first one absent aborts with a
 * NullPointerException naming it, and no binding is built.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;
import com.norvadex.needou.user.widget.VerificationCodeEditText;

public final class ActivityChildModelInputPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Comes from the id et_password. The view found there must be a VerificationCodeEditText or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final VerificationCodeEditText passwordInput;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  public ActivityChildModelInputPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull VerificationCodeEditText passwordInput, @NonNull TextView descText,
      @NonNull TextView forgetPasswordText, @NonNull TextView okText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.descText = descText;
    this.forgetPasswordText = forgetPasswordText;
    this.okText = okText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildModelInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildModelInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching is a separate addView
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_child_model_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildModelInputPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if et_password and tv_desc exist but tv_forget_password does not, the break leaves
    // id at tv_forget_password and the message ends in id/tv_forget_password.
    missingId: {
      id = R.id.et_password;
      VerificationCodeEditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView forgetPasswordText = rootView.findViewById(id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all five lookups; the cast requires a LinearLayout root.
      return new ActivityChildModelInputPasswordBinding((LinearLayout) rootView, passwordInput,
          descText, forgetPasswordText, okText, titleText);
    }
    // Converts the id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
