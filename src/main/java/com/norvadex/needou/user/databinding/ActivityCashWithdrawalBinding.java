/*
 * Binds activity_cash_withdrawal, which has a LinearLayout root and five children: a submit
 * Button, a type ImageView, an account LinearLayout and two TextViews. bind looks them up in that
 * order. The binding is produced only when all five are present, and otherwise a
 * NullPointerException names the first missing id.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityCashWithdrawalBinding implements ViewBinding {
  /**
   * Not final, unlike the five child fields, and returned as is by getRoot.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivWithdrawalType;

  @NonNull
  public final LinearLayout linearWithdrawalAccount;

  @NonNull
  public final TextView tvWithdrawalAccount;

  @NonNull
  public final TextView tvWithdrawalAmount;

  /**
   * Assigns the references directly. Null checks and the shared tree come only from bind.
   */
  public ActivityCashWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView ivWithdrawalType, @NonNull LinearLayout linearWithdrawalAccount,
      @NonNull TextView tvWithdrawalAccount, @NonNull TextView tvWithdrawalAmount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivWithdrawalType = ivWithdrawalType;
    this.linearWithdrawalAccount = linearWithdrawalAccount;
    this.tvWithdrawalAccount = tvWithdrawalAccount;
    this.tvWithdrawalAmount = tvWithdrawalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. The root is added by addView below,
    // so bind still gets the layout root.
    View root = inflater.inflate(R.layout.activity_cash_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashWithdrawalBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so after a break it holds the id that was absent.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Example: with btnSubmit present and ivWithdrawalType absent, the break happens at the
      // second lookup and the message ends in id/ivWithdrawalType.
      id = R.id.ivWithdrawalType;
      ImageView ivWithdrawalType = rootView.findViewById(id);
      if (ivWithdrawalType == null) {
        break missingId;
      }

      id = R.id.linearWithdrawalAccount;
      LinearLayout linearWithdrawalAccount = rootView.findViewById(id);
      if (linearWithdrawalAccount == null) {
        break missingId;
      }

      id = R.id.tvWithdrawalAccount;
      TextView tvWithdrawalAccount = rootView.findViewById(id);
      if (tvWithdrawalAccount == null) {
        break missingId;
      }

      id = R.id.tvWithdrawalAmount;
      TextView tvWithdrawalAmount = rootView.findViewById(id);
      if (tvWithdrawalAmount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, else ClassCastException.
      return new ActivityCashWithdrawalBinding((LinearLayout) rootView, btnSubmit, ivWithdrawalType,
          linearWithdrawalAccount, tvWithdrawalAccount, tvWithdrawalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
