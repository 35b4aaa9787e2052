/*
 * Binds the activity_photo_auth_tips layout, whose root is a FrameLayout holding a Button, an
 * example image, four numbered tip images and two LinearLayout groups. Creation always passes
 * through bind. It resolves the eight children in a fixed order and throws naming the first one it
 * cannot find, so a returned binding has every field set.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityPhotoAuthTipsBinding implements ViewBinding {
  /**
   * getRoot returns this field, typed FrameLayout, so callers get the frame without casting.
   */
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final ImageView ivTips1;

  @NonNull
  public final ImageView ivTips2;

  @NonNull
  public final ImageView ivTips3;

  @NonNull
  public final ImageView ivTips4;

  @NonNull
  public final LinearLayout linMan;

  @NonNull
  public final LinearLayout linWoman;

  /**
   * Four ImageView tip parameters sit side by side and two LinearLayout parameters follow, so
   * swapped arguments would compile. Keep this order aligned with the call in bind.
   */
  public ActivityPhotoAuthTipsBinding(@NonNull FrameLayout rootView, @NonNull Button btnAuth,
      @NonNull ImageView ivExample, @NonNull ImageView ivTips1, @NonNull ImageView ivTips2,
      @NonNull ImageView ivTips3, @NonNull ImageView ivTips4, @NonNull LinearLayout linMan,
      @NonNull LinearLayout linWoman) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.ivExample = ivExample;
    this.ivTips1 = ivTips1;
    this.ivTips2 = ivTips2;
    this.ivTips3 = ivTips3;
    this.ivTips4 = ivTips4;
    this.linMan = linMan;
    this.linWoman = linWoman;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoAuthTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoAuthTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. The root is added below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_auth_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoAuthTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so on a null result the labeled break leaves id
    // naming the view that failed.
    missingId: {
      id = R.id.btn_auth;
      Button btnAuth = rootView.findViewById(id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.iv_example;
      ImageView ivExample = rootView.findViewById(id);
      if (ivExample == null) {
        break missingId;
      }

      // Tip images are looked up as iv_tips1 through iv_tips4 in ascending order, so the lowest
      // missing number is the one reported.
      id = R.id.iv_tips1;
      ImageView ivTips1 = rootView.findViewById(id);
      if (ivTips1 == null) {
        break missingId;
      }

      id = R.id.iv_tips2;
      ImageView ivTips2 = rootView.findViewById(id);
      if (ivTips2 == null) {
        break missingId;
      }

      id = R.id.iv_tips3;
      ImageView ivTips3 = rootView.findViewById(id);
      if (ivTips3 == null) {
        break missingId;
      }

      id = R.id.iv_tips4;
      ImageView ivTips4 = rootView.findViewById(id);
      if (ivTips4 == null) {
        break missingId;
      }

      id = R.id.lin_man;
      LinearLayout linMan = rootView.findViewById(id);
      if (linMan == null) {
        break missingId;
      }

      id = R.id.lin_woman;
      LinearLayout linWoman = rootView.findViewById(id);
      if (linWoman == null) {
        break missingId;
      }

      return new ActivityPhotoAuthTipsBinding((FrameLayout) rootView, btnAuth, ivExample, ivTips1, ivTips2,
          ivTips3, ivTips4, linMan, linWoman);
    }
    // Example: if lin_woman is the only missing view, seven lookups succeed, id is R.id.lin_woman,
    // and the message ends in id/lin_woman.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
