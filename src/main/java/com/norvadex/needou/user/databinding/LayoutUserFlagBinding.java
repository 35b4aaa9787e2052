/*
 * Binds the layout_user_flag layout: a LinearLayout root holding one image view and one text view.
 * inflate builds the tree and passes it to bind. bind finds ivFlagIcon and then tvFlagUser by ID,
 * builds the holder, or throws naming the first one absent.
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

import com.norvadex.needou.user.R;

public final class LayoutUserFlagBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final ImageView ivFlagIcon;

  @NonNull
  public final TextView tvFlagUser;

  public LayoutUserFlagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlagIcon,
      @NonNull TextView tvFlagUser) {
    this.rootView = rootView;
    this.ivFlagIcon = ivFlagIcon;
    this.tvFlagUser = tvFlagUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params but never attaches to it. attachToParent adds
    // the root afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserFlagBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break identifies the missing child. With ivFlagIcon
    // present and tvFlagUser absent, the error names tvFlagUser; with ivFlagIcon absent,
    // tvFlagUser is never searched.
    missingId: {
      id = R.id.ivFlagIcon;
      ImageView ivFlagIcon = rootView.findViewById(id);
      if (ivFlagIcon == null) {
        break missingId;
      }

      id = R.id.tvFlagUser;
      TextView tvFlagUser = rootView.findViewById(id);
      if (tvFlagUser == null) {
        break missingId;
      }

      // Both children were found at this point. The cast requires a LinearLayout root and throws
      // ClassCastException otherwise.
      return new LayoutUserFlagBinding((LinearLayout) rootView, ivFlagIcon, tvFlagUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
