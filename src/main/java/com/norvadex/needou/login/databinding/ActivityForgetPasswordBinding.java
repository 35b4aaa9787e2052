/*
 * Binds the activity_forget_password layout, whose root is a ConstraintLayout. Both inflate
 * overloads end in bind, which resolves twenty child views in declaration order. These are two
 * buttons, a check box, a CodeTextView, three plain EditTexts, three TextInputEditTexts with three
 * TextInputLayouts, four image views and three text views. The constructor only stores what bind
 * found, and a missing view aborts binding with a NullPointerException naming it, so callers never
 * get a partly filled instance.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvadex.needou.commonsdk.widget.CodeTextView;
import com.norvadex.needou.login.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout after all children are found; getRoot returns
   * it.
   */
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * Custom view class from the commonsdk widget package; bind only requires a view of that class
   * under the id codeTextView.
   */
  @NonNull
  public final CodeTextView codeTextView;

  @NonNull
  public final EditText edtCode;

  /**
   * edtPhone, edtCode and edtPwd are plain EditTexts under edt_ ids, distinct from the etPhone,
   * etCode and etPassword views bound below; all six are required.
   */
  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivPwdClearPhone;

  @NonNull
  public final ImageView ivPwdClearPwd;

  @NonNull
  public final TextInputLayout textInputLayoutCode;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvTitleLoginInPwd;

  public ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnContinue, @NonNull CheckBox cbAgree, @NonNull CodeTextView codeTextView,
      @NonNull EditText edtCode, @NonNull EditText edtPhone, @NonNull EditText edtPwd,
      @NonNull TextInputEditText etCode, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etPhone, @NonNull ImageView ivBack, @NonNull ImageView ivEye,
      @NonNull ImageView ivPwdClearPhone, @NonNull ImageView ivPwdClearPwd,
      @NonNull TextInputLayout textInputLayoutCode,
      @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextView tvCountryCode,
      @NonNull TextView tvLoginTips, @NonNull TextView tvTitleLoginInPwd) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnContinue = btnContinue;
    this.cbAgree = cbAgree;
    this.codeTextView = codeTextView;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.edtPwd = edtPwd;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivEye = ivEye;
    this.ivPwdClearPhone = ivPwdClearPhone;
    this.ivPwdClearPwd = ivPwdClearPwd;
    this.textInputLayoutCode = textInputLayoutCode;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.tvCountryCode = tvCountryCode;
    this.tvLoginTips = tvLoginTips;
    this.tvTitleLoginInPwd = tvTitleLoginInPwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the layout root for bind; parent, when
    // set, only provides the layout parameter type.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; at a break it names the view that was not found.
    int id;
    missingId: {
      // Order matters only for reporting: when several views are missing, the first one in this
      // sequence is the one named.
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      // The generic findViewById casts on assignment, so a view of another class under this id
      // raises ClassCastException here rather than the missing-view error.
      id = R.id.codeTextView;
      CodeTextView codeTextView = rootView.findViewById(id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      EditText edtPwd = rootView.findViewById(id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_pwd_clear_phone;
      ImageView ivPwdClearPhone = rootView.findViewById(id);
      if (ivPwdClearPhone == null) {
        break missingId;
      }

      id = R.id.iv_pwd_clear_pwd;
      ImageView ivPwdClearPwd = rootView.findViewById(id);
      if (ivPwdClearPwd == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCode;
      TextInputLayout textInputLayoutCode = rootView.findViewById(id);
      if (textInputLayoutCode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = rootView.findViewById(id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPhone;
      TextInputLayout textInputLayoutPhone = rootView.findViewById(id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      // Example: if all seventeen earlier lookups succeed and tvCountryCode is absent, id is
      // R.id.tvCountryCode at the break. The message then ends with that id's resource name.
      id = R.id.tvCountryCode;
      TextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvLoginTips;
      TextView tvLoginTips = rootView.findViewById(id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tvTitleLoginInPwd;
      TextView tvTitleLoginInPwd = rootView.findViewById(id);
      if (tvTitleLoginInPwd == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned a view.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, btnLogin, btnContinue, cbAgree,
          codeTextView, edtCode, edtPhone, edtPwd, etCode, etPassword, etPhone,
          ivBack, ivEye, ivPwdClearPhone, ivPwdClearPwd, textInputLayoutCode,
          textInputLayoutPassword, textInputLayoutPhone, tvCountryCode,
          tvLoginTips, tvTitleLoginInPwd);
    }
    // getResourceName gives the package-qualified name, or throws Resources.NotFoundException for
    // an id without one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
