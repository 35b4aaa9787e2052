/*
 * Binds the activity_mobile_bind layout. bind resolves seven required children: a button, a
 * CodeTextView, two TextInputEditTexts, their two TextInputLayouts and a country code text view.
 * It then casts the root to LinearLayout and builds the instance. Both inflate overloads end in
 * bind, and a missing child stops it with a NullPointerException naming its id.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvadex.needou.commonsdk.widget.CodeTextView;
import com.norvadex.needou.login.R;

public final class ActivityMobileBindBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CodeTextView codeTextView;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputLayout textInputLayoutCode;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextView tvCountryCode;

  public ActivityMobileBindBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CodeTextView codeTextView, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etPhone, @NonNull TextInputLayout textInputLayoutCode,
      @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.codeTextView = codeTextView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.textInputLayoutCode = textInputLayoutCode;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_mobile_bind, parent, false);
    // A non-null parent is needed when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileBindBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it names the missing view when the block is left by break.
    int id;
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // Example: if btnLogin exists but codeTextView does not, id is R.id.codeTextView at the
      // break and the five later lookups are skipped. The message then names codeTextView.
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

      id = R.id.etPhone;
      TextInputEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCode;
      TextInputLayout textInputLayoutCode = rootView.findViewById(id);
      if (textInputLayoutCode == null) {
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

      // Reached only when all seven lookups succeed; the root cast comes last.
      return new ActivityMobileBindBinding((LinearLayout) rootView, btnLogin, codeTextView, etCode, etPhone,
          textInputLayoutCode, textInputLayoutPhone, tvCountryCode);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
