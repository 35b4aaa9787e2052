/*
 * Binds the activity_photo_submit_real_people layout: a LinearLayout root with a Button and two
 * ImageView fields. inflate builds the tree and delegates to bind, which needs all three children
 * before constructing the binding.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityPhotoSubmitRealPeopleBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView rivAvatar;

  @NonNull
  public final ImageView rivPicture;

  public ActivityPhotoSubmitRealPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView rivAvatar, @NonNull ImageView rivPicture) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rivAvatar = rivAvatar;
    this.rivPicture = rivPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSubmitRealPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSubmitRealPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means parent affects only layout params. The attach is
    // done below and needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_submit_real_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSubmitRealPeopleBinding bind(@NonNull View rootView) {
    int id;
    // The ids btn_submit, riv_avatar and riv_picture are reused in
    // ActivitySubmitRealPeopleBinding. Each bind searches only its own root, so the two bindings
    // stay independent.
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

      // Both images are plain ImageView fields, so a view of any ImageView subclass under
      // riv_avatar or riv_picture is accepted.
      return new ActivityPhotoSubmitRealPeopleBinding((LinearLayout) rootView, btnSubmit, rivAvatar, rivPicture);
    }
    // If riv_picture alone is missing, the first two lookups pass, id holds R.id.riv_picture, and
    // the message ends in id/riv_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
