/*
 * Binds the dialog_join_family layout: a FrameLayout root with five required children, namely a
 * Button, a nested FrameLayout, an ImageView and two TextViews. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves each child id in a fixed order, builds the
 * binding only when all five are present, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.norvadex.needou.commonres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;

public final class DialogJoinFamilyBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so the root of dialog_join_family must be one, or the cast in bind
   * throws. The field is not final, so getRoot reflects any later assignment.
   */
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvNickName;

  public DialogJoinFamilyBinding(@NonNull FrameLayout rootView, @NonNull Button btnJoin,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivLogo, @NonNull TextView tvFamilyName,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.flContainer = flContainer;
    this.ivLogo = ivLogo;
    this.tvFamilyName = tvFamilyName;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies LayoutParams. A true attachToParent then
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_join_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinFamilyBinding bind(@NonNull View rootView) {
    int id;
    // The children are checked in the order btn_join, fl_container, iv_logo, tv_family_name,
    // tv_nick_name. If two are missing, the earlier one in this order is the one reported.
    missingId: {
      id = R.id.btn_join;
      Button btnJoin = rootView.findViewById(id);
      if (btnJoin == null) {
        break missingId;
      }

      // findViewById also tests the view it is called on. fl_container therefore resolves to a
      // child unless the FrameLayout root itself carries that id, in which case flContainer and
      // rootView would be the same object.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      TextView tvFamilyName = rootView.findViewById(id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      return new DialogJoinFamilyBinding((FrameLayout) rootView, btnJoin, flContainer, ivLogo, tvFamilyName,
          tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
