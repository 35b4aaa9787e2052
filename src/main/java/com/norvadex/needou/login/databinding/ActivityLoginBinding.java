/*
 * Binds the activity_login layout, whose root is a ConstraintLayout. bind finds thirteen required
 * children in declaration order, casts the root and hands everything to the constructor; both
 * inflate overloads end there. The fields give screen code two buttons, a check box, a nested
 * ConstraintLayout, image views, three LinearLayouts and a text view. Any missing child stops
 * binding with a NullPointerException naming it.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.login.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnMobileLogin;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Found by the id cl_root. findViewById also matches the view it is called on, so this is the
   * root itself if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView icWechatLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivCheckPrompt;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llMobileLogin;

  @NonNull
  public final LinearLayout llWechatLogin;

  @NonNull
  public final ImageView loginPlaceholder;

  /**
   * Declared and looked up as an ImageView despite the tv prefix. A TextView under tvLastLogin
   * would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ImageView tvLastLogin;

  @NonNull
  public final TextView tvLoginTips;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull Button btnMobileLogin, @NonNull CheckBox checkbox, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView icWechatLogin, @NonNull ImageView ivLogo, @NonNull ImageView ivCheckPrompt,
      @NonNull LinearLayout llAgree, @NonNull LinearLayout llMobileLogin,
      @NonNull LinearLayout llWechatLogin, @NonNull ImageView loginPlaceholder,
      @NonNull ImageView tvLastLogin, @NonNull TextView tvLoginTips) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnMobileLogin = btnMobileLogin;
    this.checkbox = checkbox;
    this.clRoot = clRoot;
    this.icWechatLogin = icWechatLogin;
    this.ivLogo = ivLogo;
    this.ivCheckPrompt = ivCheckPrompt;
    this.llAgree = llAgree;
    this.llMobileLogin = llMobileLogin;
    this.llWechatLogin = llWechatLogin;
    this.loginPlaceholder = loginPlaceholder;
    this.tvLastLogin = tvLastLogin;
    this.tvLoginTips = tvLoginTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; at a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_mobile_login;
      Button btnMobileLogin = rootView.findViewById(id);
      if (btnMobileLogin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ic_wechat_login;
      ImageView icWechatLogin = rootView.findViewById(id);
      if (icWechatLogin == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_check_prompt;
      ImageView ivCheckPrompt = rootView.findViewById(id);
      if (ivCheckPrompt == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_mobile_login;
      LinearLayout llMobileLogin = rootView.findViewById(id);
      if (llMobileLogin == null) {
        break missingId;
      }

      id = R.id.ll_wechat_login;
      LinearLayout llWechatLogin = rootView.findViewById(id);
      if (llWechatLogin == null) {
        break missingId;
      }

      id = R.id.login_placeholder;
      ImageView loginPlaceholder = rootView.findViewById(id);
      if (loginPlaceholder == null) {
        break missingId;
      }

      // Example: if the eleven lookups before this one succeed and tvLastLogin is absent, id is
      // R.id.tvLastLogin at the break. tvLoginTips is never checked, and the message names
      // tvLastLogin.
      id = R.id.tvLastLogin;
      ImageView tvLastLogin = rootView.findViewById(id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginTips;
      TextView tvLoginTips = rootView.findViewById(id);
      if (tvLoginTips == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the root cast then decides whether a root
      // that is not a ConstraintLayout fails.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnContinue, btnMobileLogin, checkbox,
          clRoot, icWechatLogin, ivLogo, ivCheckPrompt, llAgree, llMobileLogin,
          llWechatLogin, loginPlaceholder, tvLastLogin, tvLoginTips);
    }
    // getResourceName throws Resources.NotFoundException instead for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
