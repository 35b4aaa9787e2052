/*
 * Binds the activity_simple_info_edit layout, an EditText and an ImageView under a LinearLayout
 * root; inflate builds the tree and bind returns a binding only when both are present.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivitySimpleInfoEditBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivClear;

  public ActivitySimpleInfoEditBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params during inflation. The attach below happens when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_simple_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleInfoEditBinding bind(@NonNull View rootView) {
    int id;
    // editText is checked before iv_clear, so if both are missing the message names editText.
    missingId: {
      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      return new ActivitySimpleInfoEditBinding((LinearLayout) rootView, editText, ivClear);
    }
    // The editText id is shared with ActivityLongTextEditBinding, but each bind searches only
    // under its own root. So a missing iv_clear here is reported as id/iv_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
