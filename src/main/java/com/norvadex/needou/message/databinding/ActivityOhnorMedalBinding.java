/*
 * Binds the activity_ohnor_medal layout: a LinearLayout root holding two ImageViews and two
 * TextViews. inflate builds the tree and passes its root to bind. bind finds all four children or
 * throws a NullPointerException naming the first missing id. getRoot returns the root.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityOhnorMedalBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  @NonNull
  public final ImageView ivMedalClose;

  @NonNull
  public final ImageView ivMedalImg;

  @NonNull
  public final TextView tvMedalDesc;

  @NonNull
  public final TextView tvMedalName;

  /**
   * The parameter order is the root, the two images, then the two texts. ivMedalClose and
   * ivMedalImg share a type, as do tvMedalDesc and tvMedalName, so swapping either pair would
   * compile.
   */
  public ActivityOhnorMedalBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView ivMedalClose, @NonNull ImageView ivMedalImg, @NonNull TextView tvMedalDesc,
      @NonNull TextView tvMedalName) {
    this.rootLayout = rootLayout;
    this.ivMedalClose = ivMedalClose;
    this.ivMedalImg = ivMedalImg;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalName = tvMedalName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOhnorMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOhnorMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ohnor_medal, parent, false);
    // addView runs before bind, so a bind failure still leaves the inflated root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOhnorMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMedalClose;
      ImageView ivMedalClose = rootView.findViewById(id);
      if (ivMedalClose == null) {
        break missingId;
      }

      id = R.id.ivMedalImg;
      ImageView ivMedalImg = rootView.findViewById(id);
      if (ivMedalImg == null) {
        break missingId;
      }

      // Reached only when both images were found. If tvMedalDesc is absent, the message names
      // tvMedalDesc, and tvMedalName is never searched.
      id = R.id.tvMedalDesc;
      TextView tvMedalDesc = rootView.findViewById(id);
      if (tvMedalDesc == null) {
        break missingId;
      }

      id = R.id.tvMedalName;
      TextView tvMedalName = rootView.findViewById(id);
      if (tvMedalName == null) {
        break missingId;
      }

      return new ActivityOhnorMedalBinding((LinearLayout) rootView, ivMedalClose, ivMedalImg, tvMedalDesc,
          tvMedalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
