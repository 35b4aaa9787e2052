/*
 * Binds the activity_submit_real_name_auth layout, a LinearLayout root with a Button, three
 * EditText inputs and a TextView. inflate creates and optionally attaches the tree, and bind
 * resolves the five children in order. It throws with the resource name of the first missing id.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivitySubmitRealNameAuthBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final TextView tvTips;

  /**
   * The three EditText parameters are positional and interchangeable to the compiler. The order
   * here, etIdCard before etAccount and etRealName, must match the call in bind.
   */
  public ActivitySubmitRealNameAuthBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etIdCard, @NonNull EditText etAccount,
      @NonNull EditText etRealName, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIdCard = etIdCard;
    this.etAccount = etAccount;
    this.etRealName = etRealName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so parent gives layout params only. Attaching below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_submit_real_name_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitRealNameAuthBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw without building a binding, and id at that point
    // names the failed lookup.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // etIdCard uses a camelCase id while et_account and et_real_name are snake_case; the field
      // spelling matches the camelCase id.
      id = R.id.etIdCard;
      EditText etIdCard = rootView.findViewById(id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      EditText etRealName = rootView.findViewById(id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivitySubmitRealNameAuthBinding((LinearLayout) rootView, btnSubmit, etIdCard, etAccount, etRealName,
          tvTips);
    }
    // If et_account is missing, the message ends in id/et_account and tv_tips is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
