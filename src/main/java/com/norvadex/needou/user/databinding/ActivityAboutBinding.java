/*
 * Gives typed access to the views of the activity_about layout. Both inflate overloads end in
 * bind, and bind can also be called directly on a tree that is already inflated. bind looks up
 * nine child views by id in a fixed order and builds the binding around the root, cast to
 * LinearLayout, only when all nine are found. The first absent id stops the lookups and raises a
 * NullPointerException that names it.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.user.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the child fields it is not final, so code holding the binding can
   * reassign it.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final OptionView opCaseNumber;

  @NonNull
  public final View opLicense;

  @NonNull
  public final View opWechatPublicAccount;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionTime;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final LinearLayout userHelperLayout;

  @NonNull
  public final LinearLayout userPrivacyPolicyLayout;

  public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppLogo,
      @NonNull OptionView opCaseNumber, @NonNull View opLicense,
      @NonNull View opWechatPublicAccount, @NonNull TextView tvVersionName,
      @NonNull TextView tvVersionTime, @NonNull LinearLayout userAgreementLayout,
      @NonNull LinearLayout userHelperLayout, @NonNull LinearLayout userPrivacyPolicyLayout) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.opCaseNumber = opCaseNumber;
    this.opLicense = opLicense;
    this.opWechatPublicAccount = opWechatPublicAccount;
    this.tvVersionName = tvVersionName;
    this.tvVersionTime = tvVersionTime;
    this.userAgreementLayout = userAgreementLayout;
    this.userHelperLayout = userHelperLayout;
    this.userPrivacyPolicyLayout = userPrivacyPolicyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout params, and bind receives the layout's own root rather than the parent that inflate
    // would return on attaching.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // A true attachToParent needs a non-null parent, because a null parent makes this addView call
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_app_logo;
      // findViewById searches rootView and its descendants. A view that has this id but a
      // different type fails here with ClassCastException and never reaches the missing-id
      // message.
      ImageView ivAppLogo = rootView.findViewById(id);
      if (ivAppLogo == null) {
        break missingId;
      }

      // Example: if iv_app_logo is found but op_case_number is not, the break leaves id at
      // op_case_number, the remaining seven lookups never run, and the message ends in
      // id/op_case_number.
      id = R.id.op_case_number;
      OptionView opCaseNumber = rootView.findViewById(id);
      if (opCaseNumber == null) {
        break missingId;
      }

      id = R.id.op_license;
      View opLicense = rootView.findViewById(id);
      if (opLicense == null) {
        break missingId;
      }

      id = R.id.op_wechat_public_account;
      View opWechatPublicAccount = rootView.findViewById(id);
      if (opWechatPublicAccount == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_version_time;
      TextView tvVersionTime = rootView.findViewById(id);
      if (tvVersionTime == null) {
        break missingId;
      }

      id = R.id.userAgreementLayout;
      LinearLayout userAgreementLayout = rootView.findViewById(id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      id = R.id.userHelperLayout;
      LinearLayout userHelperLayout = rootView.findViewById(id);
      if (userHelperLayout == null) {
        break missingId;
      }

      id = R.id.userPrivacyPolicyLayout;
      LinearLayout userPrivacyPolicyLayout = rootView.findViewById(id);
      if (userPrivacyPolicyLayout == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, ivAppLogo, opCaseNumber, opLicense,
          opWechatPublicAccount, tvVersionName, tvVersionTime,
          userAgreementLayout, userHelperLayout, userPrivacyPolicyLayout);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
