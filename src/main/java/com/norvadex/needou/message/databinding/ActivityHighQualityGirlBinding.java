/*
 * Holds typed references to the views of the activity_high_quality_girl layout: a LinearLayout
 * root with one button, three images and four text views. Both inflate overloads build the tree
 * and pass its root to bind, which finds each child by id and only then calls the constructor. If
 * any child is absent, bind throws a NullPointerException that names the first missing id, so it
 * never returns a half-filled binding.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityHighQualityGirlBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivRealAuth;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMsgText;

  @NonNull
  public final TextView tvNickname;

  public ActivityHighQualityGirlBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button btnConfirm, @NonNull ImageView ivAvatar, @NonNull ImageView ivCancel,
      @NonNull ImageView ivRealAuth, @NonNull TextView tvGender, @NonNull TextView tvGroupName,
      @NonNull TextView tvMsgText, @NonNull TextView tvNickname) {
    this.rootLayout = rootLayout;
    this.btnConfirm = btnConfirm;
    this.ivAvatar = ivAvatar;
    this.ivCancel = ivCancel;
    this.ivRealAuth = ivRealAuth;
    this.tvGender = tvGender;
    this.tvGroupName = tvGroupName;
    this.tvMsgText = tvMsgText;
    this.tvNickname = tvNickname;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHighQualityGirlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighQualityGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false. The inflater can still build
    // fitting LayoutParams from it, while attaching is left to the flag below. If attachToParent
    // is true and parent is null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_high_quality_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighQualityGirlBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value is still readable after a break. The
    // block's first statement assigns it, so it is definitely assigned on every path to the name
    // lookup below.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      // Lookups stop at the first gap. With btnConfirm present but ivAvatar absent, id is
      // R.id.ivAvatar when this break runs, and the six later views are never searched.
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivRealAuth;
      ImageView ivRealAuth = rootView.findViewById(id);
      if (ivRealAuth == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvMsgText;
      TextView tvMsgText = rootView.findViewById(id);
      if (tvMsgText == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ActivityHighQualityGirlBinding((LinearLayout) rootView, btnConfirm, ivAvatar, ivCancel, ivRealAuth,
          tvGender, tvGroupName, tvMsgText, tvNickname);
    }
    // getResourceName returns the package:type/entry form, so in that case the message ends in
    // :id/ivAvatar. This local shares its name with the label, which Java allows because labels
    // and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
