/*
 * Binds the activity_account_and_safe layout, with a LinearLayout root and four child views. bind
 * fetches them in the order ov_cancellation, ov_mobile_verify, ov_modify_password, ov_modify_phone
 * and stops at the first one that is absent. A failed lookup gives no binding and throws an
 * exception that names the missing id.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.user.R;

public final class ActivityAccountAndSafeBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final OptionView ovCancellation;

  @NonNull
  public final OptionView ovMobileVerify;

  @NonNull
  public final OptionView ovModifyPassword;

  /**
   * Held as a plain View rather than an OptionView, so bind accepts any view type under
   * ov_modify_phone, and callers must cast before using anything beyond View methods.
   */
  @NonNull
  public final View ovModifyPhone;

  /**
   * Stores the references without checking them. bind is the path that ensures each one is
   * non-null and comes from one inflated tree.
   */
  public ActivityAccountAndSafeBinding(@NonNull LinearLayout rootView,
      @NonNull OptionView ovCancellation, @NonNull OptionView ovMobileVerify,
      @NonNull OptionView ovModifyPassword, @NonNull View ovModifyPhone) {
    this.rootView = rootView;
    this.ovCancellation = ovCancellation;
    this.ovMobileVerify = ovMobileVerify;
    this.ovModifyPassword = ovModifyPassword;
    this.ovModifyPhone = ovModifyPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_and_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the exception,
    // with id still set to the view being sought.
    missingId: {
      id = R.id.ov_cancellation;
      OptionView ovCancellation = rootView.findViewById(id);
      if (ovCancellation == null) {
        break missingId;
      }

      id = R.id.ov_mobile_verify;
      OptionView ovMobileVerify = rootView.findViewById(id);
      if (ovMobileVerify == null) {
        break missingId;
      }

      id = R.id.ov_modify_password;
      OptionView ovModifyPassword = rootView.findViewById(id);
      if (ovModifyPassword == null) {
        break missingId;
      }

      id = R.id.ov_modify_phone;
      View ovModifyPhone = rootView.findViewById(id);
      if (ovModifyPhone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here even when all four children were found.
      return new ActivityAccountAndSafeBinding((LinearLayout) rootView, ovCancellation, ovMobileVerify,
          ovModifyPassword, ovModifyPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
