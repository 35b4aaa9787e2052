/*
 * Binds the activity_set_new_password layout. bind requires a button, a CodeTextView, two
 * EditTexts and a text view, casts the root to LinearLayout and builds the instance. Both inflate
 * overloads end in bind, and a missing child stops it with a NullPointerException naming its id.
 */
package com.norvadex.needou.login.databinding;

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

import com.norvadex.needou.commonsdk.widget.CodeTextView;
import com.norvadex.needou.login.R;

public final class ActivitySetNewPasswordBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btGoRecharge;

  @NonNull
  public final CodeTextView codeTextView;

  /**
   * Plain EditText under the etCode id; it is bound with that class here, so any EditText subclass
   * in the layout is accepted.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvAccount;

  public ActivitySetNewPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btGoRecharge,
      @NonNull CodeTextView codeTextView, @NonNull EditText etCode, @NonNull EditText etPassword,
      @NonNull TextView tvAccount) {
    this.rootView = rootView;
    this.btGoRecharge = btGoRecharge;
    this.codeTextView = codeTextView;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind.
    View root = inflater.inflate(R.layout.activity_set_new_password, parent, false);
    // A non-null parent is needed when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetNewPasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup so it names the missing view after a break.
    int id;
    missingId: {
      id = R.id.bt_go_recharge;
      Button btGoRecharge = rootView.findViewById(id);
      if (btGoRecharge == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      CodeTextView codeTextView = rootView.findViewById(id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      // Example: if the first four views exist but tvAccount does not, id is R.id.tvAccount at the
      // break and the message names tvAccount.
      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      return new ActivitySetNewPasswordBinding((LinearLayout) rootView, btGoRecharge, codeTextView, etCode,
          etPassword, tvAccount);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
