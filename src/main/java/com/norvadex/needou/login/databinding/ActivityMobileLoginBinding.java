/*
 * Binds the activity_mobile_login layout, which has a ConstraintLayout root. Both inflate
 * overloads pass the layout root to bind, which resolves nineteen required children in declaration
 * order and only then casts the root. Among them are a CardView, a CodeTextView, three
 * TextInputEditTexts with their TextInputLayouts, a plain View for include_input_number, a
 * ViewStub and a ViewSwitcher. The constructor stores what bind found, and a missing child aborts
 * with a NullPointerException naming it, so the ViewStub must still be in the tree when bind runs.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvadex.needou.commonsdk.widget.CodeTextView;
import com.norvadex.needou.login.R;

public final class ActivityMobileLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the passed view cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CodeTextView codeTextView;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  /**
   * Kept as a plain View: bind only checks that something carries the include_input_number id,
   * whatever its class.
   */
  @NonNull
  public final View includeInputNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextInputLayout textInputLayoutCode;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLoginOtherWay;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvTitleLoginInPwd;

  /**
   * Found only while the stub is unused. ViewStub.inflate removes the stub from its parent, so a
   * bind on this root after that would not succeed at this lookup.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * A ViewSwitcher shows one of its children at a time; only the switcher itself is bound, not its
   * children.
   */
  @NonNull
  public final ViewSwitcher viewSwitcher;

  public ActivityMobileLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnContinue, @NonNull CardView cardView, @NonNull CodeTextView codeTextView,
      @NonNull TextInputEditText etCode, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etPhone, @NonNull View includeInputNumber,
      @NonNull ImageView ivBack, @NonNull TextInputLayout textInputLayoutCode,
      @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextView tvCountryCode,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLoginOtherWay,
      @NonNull TextView tvLoginTips, @NonNull TextView tvTitleLoginInPwd,
      @NonNull ViewStub viewStub, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnContinue = btnContinue;
    this.cardView = cardView;
    this.codeTextView = codeTextView;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.includeInputNumber = includeInputNumber;
    this.ivBack = ivBack;
    this.textInputLayoutCode = textInputLayoutCode;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.tvCountryCode = tvCountryCode;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginOtherWay = tvLoginOtherWay;
    this.tvLoginTips = tvLoginTips;
    this.tvTitleLoginInPwd = tvTitleLoginInPwd;
    this.viewStub = viewStub;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root that bind needs; the parent, if given, only picks
    // the layout parameter type.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path names the view that was absent.
    int id;
    missingId: {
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

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      CodeTextView codeTextView = rootView.findViewById(id);
      if (codeTextView == null) {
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

      // Only a null result breaks here; any view class is accepted for this id.
      id = R.id.include_input_number;
      View includeInputNumber = rootView.findViewById(id);
      if (includeInputNumber == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.tvCountryCode;
      TextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvLoginOtherWay;
      TextView tvLoginOtherWay = rootView.findViewById(id);
      if (tvLoginOtherWay == null) {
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

      // Example: if the seventeen earlier lookups pass but no view carries the viewStub id, the
      // break leaves id at R.id.viewStub and viewSwitcher is never looked up.
      id = R.id.viewStub;
      ViewStub viewStub = rootView.findViewById(id);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = rootView.findViewById(id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned views.
      return new ActivityMobileLoginBinding((ConstraintLayout) rootView, btnLogin, btnContinue, cardView,
          codeTextView, etCode, etPassword, etPhone, includeInputNumber,
          ivBack, textInputLayoutCode, textInputLayoutPassword,
          textInputLayoutPhone, tvCountryCode, tvForgetPassword,
          tvLoginOtherWay, tvLoginTips, tvTitleLoginInPwd, viewStub,
          viewSwitcher);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
