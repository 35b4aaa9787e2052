/*
 * Binds the activity_submit_real_people layout, a LinearLayout root holding a Button, two
 * ImageView fields and three TextView labels. Both inflate overloads end in bind. It resolves the
 * six children in a fixed order and either builds the binding or throws, naming the first absent
 * one.
 */
package com.norvadex.needou.user.databinding;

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

import com.norvadex.needou.user.R;

public final class ActivitySubmitRealPeopleBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView rivAvatar;

  @NonNull
  public final ImageView rivPicture;

  @NonNull
  public final TextView tvFailureTip;

  @NonNull
  public final TextView tvFailureTip2;

  @NonNull
  public final TextView tvSuccessTips;

  /**
   * The three TextView parameters tvFailureTip, tvFailureTip2 and tvSuccessTips have no
   * compile-time check on position. Keep their order aligned with the call in bind.
   */
  public ActivitySubmitRealPeopleBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView rivAvatar, @NonNull ImageView rivPicture, @NonNull TextView tvFailureTip,
      @NonNull TextView tvFailureTip2, @NonNull TextView tvSuccessTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rivAvatar = rivAvatar;
    this.rivPicture = rivPicture;
    this.tvFailureTip = tvFailureTip;
    this.tvFailureTip2 = tvFailureTip2;
    this.tvSuccessTips = tvSuccessTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitRealPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitRealPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent affects only layout params during inflation. The root is attached below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_submit_real_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitRealPeopleBinding bind(@NonNull View rootView) {
    int id;
    // The first three ids match those in ActivityPhotoSubmitRealPeopleBinding, but each bind
    // searches only under its own root.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      ImageView rivAvatar = rootView.findViewById(id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.riv_picture;
      ImageView rivPicture = rootView.findViewById(id);
      if (rivPicture == null) {
        break missingId;
      }

      // tv_failure_tip is checked before tv_failure_tip2, so if both are missing the message names
      // tv_failure_tip.
      id = R.id.tv_failure_tip;
      TextView tvFailureTip = rootView.findViewById(id);
      if (tvFailureTip == null) {
        break missingId;
      }

      id = R.id.tv_failure_tip2;
      TextView tvFailureTip2 = rootView.findViewById(id);
      if (tvFailureTip2 == null) {
        break missingId;
      }

      id = R.id.tv_success_tips;
      TextView tvSuccessTips = rootView.findViewById(id);
      if (tvSuccessTips == null) {
        break missingId;
      }

      return new ActivitySubmitRealPeopleBinding((LinearLayout) rootView, btnSubmit, rivAvatar, rivPicture,
          tvFailureTip, tvFailureTip2, tvSuccessTips);
    }
    // Example: with only tv_success_tips absent, five lookups succeed, id ends as
    // R.id.tv_success_tips, and the message ends in id/tv_success_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
