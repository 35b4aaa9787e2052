/*
 * Binds the activity_my_auth layout. It has five parallel groups that each pair a title TextView,
 * a status ImageView and a Button; one group also has a background View, an icon and a
 * description. A Toolbar completes the set. All inflation goes through bind, which resolves
 * nineteen child views in a fixed order and throws naming the first missing one, so a returned
 * binding holds every group in full. The constructor's parameter order matches the lookup order in
 * bind.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityMyAuthBinding implements ViewBinding {
  /**
   * rootView is not final, so getRoot returns whatever this field holds at the time of the call.
   */
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final View bgWechatAuth;

  @NonNull
  public final Button btnMobileAuth;

  @NonNull
  public final Button btnRealNameAuth;

  @NonNull
  public final Button btnRealPersonAuth;

  @NonNull
  public final Button btnVoiceAuth;

  @NonNull
  public final Button btnWechatAuth;

  @NonNull
  public final TextView descWechatAuth;

  @NonNull
  public final ImageView iconWechatAuth;

  @NonNull
  public final ImageView statusMobileAuth;

  @NonNull
  public final ImageView statusRealNameAuth;

  @NonNull
  public final ImageView statusRealPersonAuth;

  @NonNull
  public final ImageView statusVoiceAuth;

  @NonNull
  public final ImageView statusWechatAuth;

  @NonNull
  public final TextView titleMobileAuth;

  @NonNull
  public final TextView titleRealNameAuth;

  @NonNull
  public final TextView titleRealPersonAuth;

  @NonNull
  public final TextView titleVoiceAuth;

  @NonNull
  public final TextView titleWechatAuth;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The five groups share the same three types, so parameters such as statusMobileAuth and
   * statusVoiceAuth can be swapped without a compile error. Keep the order identical to the
   * constructor call in bind.
   */
  public ActivityMyAuthBinding(@NonNull ConstraintLayout rootView, @NonNull View bgWechatAuth,
      @NonNull Button btnMobileAuth, @NonNull Button btnRealNameAuth,
      @NonNull Button btnRealPersonAuth, @NonNull Button btnVoiceAuth,
      @NonNull Button btnWechatAuth, @NonNull TextView descWechatAuth,
      @NonNull ImageView iconWechatAuth, @NonNull ImageView statusMobileAuth,
      @NonNull ImageView statusRealNameAuth, @NonNull ImageView statusRealPersonAuth,
      @NonNull ImageView statusVoiceAuth, @NonNull ImageView statusWechatAuth,
      @NonNull TextView titleMobileAuth, @NonNull TextView titleRealNameAuth,
      @NonNull TextView titleRealPersonAuth, @NonNull TextView titleVoiceAuth,
      @NonNull TextView titleWechatAuth, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bgWechatAuth = bgWechatAuth;
    this.btnMobileAuth = btnMobileAuth;
    this.btnRealNameAuth = btnRealNameAuth;
    this.btnRealPersonAuth = btnRealPersonAuth;
    this.btnVoiceAuth = btnVoiceAuth;
    this.btnWechatAuth = btnWechatAuth;
    this.descWechatAuth = descWechatAuth;
    this.iconWechatAuth = iconWechatAuth;
    this.statusMobileAuth = statusMobileAuth;
    this.statusRealNameAuth = statusRealNameAuth;
    this.statusRealPersonAuth = statusRealPersonAuth;
    this.statusVoiceAuth = statusVoiceAuth;
    this.statusWechatAuth = statusWechatAuth;
    this.titleMobileAuth = titleMobileAuth;
    this.titleRealNameAuth = titleRealNameAuth;
    this.titleRealPersonAuth = titleRealPersonAuth;
    this.titleVoiceAuth = titleVoiceAuth;
    this.titleWechatAuth = titleWechatAuth;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes a null parent and false, so the root is created detached and
   * without parent layout params.
   */
  @NonNull
  public static ActivityMyAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent here. Attaching is done below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and breaks out, the
    // throw below can name exactly that view.
    missingId: {
      id = R.id.bg_wechat_auth;
      View bgWechatAuth = rootView.findViewById(id);
      if (bgWechatAuth == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase, as here, with snake_case for one group. The Java field
      // names are camelCase either way, so search the layout for the id as spelled in these
      // lookups.
      id = R.id.btnMobileAuth;
      Button btnMobileAuth = rootView.findViewById(id);
      if (btnMobileAuth == null) {
        break missingId;
      }

      id = R.id.btnRealNameAuth;
      Button btnRealNameAuth = rootView.findViewById(id);
      if (btnRealNameAuth == null) {
        break missingId;
      }

      id = R.id.btnRealPersonAuth;
      Button btnRealPersonAuth = rootView.findViewById(id);
      if (btnRealPersonAuth == null) {
        break missingId;
      }

      id = R.id.btnVoiceAuth;
      Button btnVoiceAuth = rootView.findViewById(id);
      if (btnVoiceAuth == null) {
        break missingId;
      }

      id = R.id.btn_wechat_auth;
      Button btnWechatAuth = rootView.findViewById(id);
      if (btnWechatAuth == null) {
        break missingId;
      }

      id = R.id.desc_wechat_auth;
      TextView descWechatAuth = rootView.findViewById(id);
      if (descWechatAuth == null) {
        break missingId;
      }

      id = R.id.icon_wechat_auth;
      ImageView iconWechatAuth = rootView.findViewById(id);
      if (iconWechatAuth == null) {
        break missingId;
      }

      // Lookups go in alphabetical order of field name, not group by group. The status images are
      // checked only after all buttons, description and icon, so views of one group are checked
      // far apart.
      id = R.id.statusMobileAuth;
      ImageView statusMobileAuth = rootView.findViewById(id);
      if (statusMobileAuth == null) {
        break missingId;
      }

      id = R.id.statusRealNameAuth;
      ImageView statusRealNameAuth = rootView.findViewById(id);
      if (statusRealNameAuth == null) {
        break missingId;
      }

      id = R.id.statusRealPersonAuth;
      ImageView statusRealPersonAuth = rootView.findViewById(id);
      if (statusRealPersonAuth == null) {
        break missingId;
      }

      id = R.id.statusVoiceAuth;
      ImageView statusVoiceAuth = rootView.findViewById(id);
      if (statusVoiceAuth == null) {
        break missingId;
      }

      id = R.id.status_wechat_auth;
      ImageView statusWechatAuth = rootView.findViewById(id);
      if (statusWechatAuth == null) {
        break missingId;
      }

      id = R.id.titleMobileAuth;
      TextView titleMobileAuth = rootView.findViewById(id);
      if (titleMobileAuth == null) {
        break missingId;
      }

      id = R.id.titleRealNameAuth;
      TextView titleRealNameAuth = rootView.findViewById(id);
      if (titleRealNameAuth == null) {
        break missingId;
      }

      id = R.id.titleRealPersonAuth;
      TextView titleRealPersonAuth = rootView.findViewById(id);
      if (titleRealPersonAuth == null) {
        break missingId;
      }

      id = R.id.titleVoiceAuth;
      TextView titleVoiceAuth = rootView.findViewById(id);
      if (titleVoiceAuth == null) {
        break missingId;
      }

      id = R.id.title_wechat_auth;
      TextView titleWechatAuth = rootView.findViewById(id);
      if (titleWechatAuth == null) {
        break missingId;
      }

      // The field is the androidx Toolbar, so a framework android.widget.Toolbar placed under this
      // id would fail the assignment with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all nineteen lookups succeed,
      // so a missing child is reported even when the root is also the wrong type.
      return new ActivityMyAuthBinding((ConstraintLayout) rootView, bgWechatAuth, btnMobileAuth,
          btnRealNameAuth, btnRealPersonAuth, btnVoiceAuth, btnWechatAuth,
          descWechatAuth, iconWechatAuth, statusMobileAuth, statusRealNameAuth,
          statusRealPersonAuth, statusVoiceAuth, statusWechatAuth,
          titleMobileAuth, titleRealNameAuth, titleRealPersonAuth,
          titleVoiceAuth, titleWechatAuth, toolbar);
    }
    // If titleVoiceAuth alone is missing, every earlier lookup passes, id ends as
    // R.id.titleVoiceAuth, and the message ends in id/titleVoiceAuth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
