/*
 * Binds the activity_setting layout, a LinearLayout root holding seventeen OptionView children,
 * one plain View and one TextView. Both inflate overloads create the tree and pass it to bind,
 * which fetches the nineteen children in a fixed order. It constructs the binding only once every
 * one is found; the first missing child stops the run and is named in the thrown exception.
 * Because so many children share the OptionView type, the constructor and the call in bind must
 * keep the same argument order.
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

import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.user.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Not final, so getRoot returns whatever this field holds at the time of the call.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final OptionView aboutLayout;

  @NonNull
  public final OptionView beautyLayout;

  @NonNull
  public final OptionView blackListLayout;

  @NonNull
  public final OptionView chargeLayout;

  @NonNull
  public final OptionView checkUpdateLayout;

  @NonNull
  public final OptionView clearCache;

  @NonNull
  public final OptionView feedbackLayout;

  @NonNull
  public final OptionView layoutAccountSecurity;

  /**
   * lineCharge is the only child typed as a plain View, so any widget type may back line_charge.
   */
  @NonNull
  public final View lineCharge;

  @NonNull
  public final OptionView notificationMessageLayout;

  @NonNull
  public final OptionView opChildModel;

  @NonNull
  public final OptionView optionThirtyShare;

  @NonNull
  public final OptionView optionUserInfoCollect;

  @NonNull
  public final OptionView permissionLayout;

  @NonNull
  public final OptionView privacyLayout;

  @NonNull
  public final OptionView secretLayout;

  @NonNull
  public final OptionView selectLanguage;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final OptionView userHelperLayout;

  /**
   * With seventeen OptionView parameters, the compiler cannot catch two swapped options such as
   * privacyLayout and secretLayout; each argument is matched by position only.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull OptionView aboutLayout,
      @NonNull OptionView beautyLayout, @NonNull OptionView blackListLayout,
      @NonNull OptionView chargeLayout, @NonNull OptionView checkUpdateLayout,
      @NonNull OptionView clearCache, @NonNull OptionView feedbackLayout,
      @NonNull OptionView layoutAccountSecurity, @NonNull View lineCharge,
      @NonNull OptionView notificationMessageLayout, @NonNull OptionView opChildModel,
      @NonNull OptionView optionThirtyShare, @NonNull OptionView optionUserInfoCollect,
      @NonNull OptionView permissionLayout, @NonNull OptionView privacyLayout,
      @NonNull OptionView secretLayout, @NonNull OptionView selectLanguage,
      @NonNull TextView tvLogout, @NonNull OptionView userHelperLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.beautyLayout = beautyLayout;
    this.blackListLayout = blackListLayout;
    this.chargeLayout = chargeLayout;
    this.checkUpdateLayout = checkUpdateLayout;
    this.clearCache = clearCache;
    this.feedbackLayout = feedbackLayout;
    this.layoutAccountSecurity = layoutAccountSecurity;
    this.lineCharge = lineCharge;
    this.notificationMessageLayout = notificationMessageLayout;
    this.opChildModel = opChildModel;
    this.optionThirtyShare = optionThirtyShare;
    this.optionUserInfoCollect = optionUserInfoCollect;
    this.permissionLayout = permissionLayout;
    this.privacyLayout = privacyLayout;
    this.secretLayout = secretLayout;
    this.selectLanguage = selectLanguage;
    this.tvLogout = tvLogout;
    this.userHelperLayout = userHelperLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes a null parent and false, producing a detached root without parent
   * layout params.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The explicit attach below runs when attachToParent is
    // true and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field names in alphabetical order, so when several options are absent,
    // the one reported is the first by name.
    missingId: {
      id = R.id.aboutLayout;
      OptionView aboutLayout = rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.beautyLayout;
      OptionView beautyLayout = rootView.findViewById(id);
      if (beautyLayout == null) {
        break missingId;
      }

      id = R.id.blackListLayout;
      OptionView blackListLayout = rootView.findViewById(id);
      if (blackListLayout == null) {
        break missingId;
      }

      id = R.id.chargeLayout;
      OptionView chargeLayout = rootView.findViewById(id);
      if (chargeLayout == null) {
        break missingId;
      }

      id = R.id.checkUpdateLayout;
      OptionView checkUpdateLayout = rootView.findViewById(id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      // clearCache lacks the Layout suffix that most option fields carry, but it is an OptionView
      // like them and is just as required.
      id = R.id.clearCache;
      OptionView clearCache = rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      OptionView feedbackLayout = rootView.findViewById(id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.layoutAccountSecurity;
      OptionView layoutAccountSecurity = rootView.findViewById(id);
      if (layoutAccountSecurity == null) {
        break missingId;
      }

      // line_charge and the snake_case ids op_child_model, option_thirty_share and
      // option_user_info_collect differ in style from the camelCase ids around them. The fields
      // are camelCase regardless.
      id = R.id.line_charge;
      View lineCharge = rootView.findViewById(id);
      if (lineCharge == null) {
        break missingId;
      }

      id = R.id.notificationMessageLayout;
      OptionView notificationMessageLayout = rootView.findViewById(id);
      if (notificationMessageLayout == null) {
        break missingId;
      }

      id = R.id.op_child_model;
      OptionView opChildModel = rootView.findViewById(id);
      if (opChildModel == null) {
        break missingId;
      }

      id = R.id.option_thirty_share;
      OptionView optionThirtyShare = rootView.findViewById(id);
      if (optionThirtyShare == null) {
        break missingId;
      }

      id = R.id.option_user_info_collect;
      OptionView optionUserInfoCollect = rootView.findViewById(id);
      if (optionUserInfoCollect == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      OptionView permissionLayout = rootView.findViewById(id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      OptionView privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.secretLayout;
      OptionView secretLayout = rootView.findViewById(id);
      if (secretLayout == null) {
        break missingId;
      }

      id = R.id.selectLanguage;
      OptionView selectLanguage = rootView.findViewById(id);
      if (selectLanguage == null) {
        break missingId;
      }

      // tvLogout is a TextView, so the view under this id may be any TextView subclass, including
      // a Button.
      id = R.id.tvLogout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.userHelperLayout;
      OptionView userHelperLayout = rootView.findViewById(id);
      if (userHelperLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nineteen lookups pass, so a missing child
      // is reported ahead of a wrong root type.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutLayout, beautyLayout, blackListLayout,
          chargeLayout, checkUpdateLayout, clearCache, feedbackLayout,
          layoutAccountSecurity, lineCharge, notificationMessageLayout,
          opChildModel, optionThirtyShare, optionUserInfoCollect,
          permissionLayout, privacyLayout, secretLayout, selectLanguage,
          tvLogout, userHelperLayout);
    }
    // Example: if secretLayout and tvLogout are both missing, the run stops at secretLayout, id
    // holds R.id.secretLayout, and the message ends in id/secretLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
