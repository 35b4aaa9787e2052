/*
 * Binds the fragment_wechat_public_account_dialog tree, rooted at a ConstraintLayout, to a confirm
 * button, a content ConstraintLayout, two images and six text views, plus a rootLayout field that
 * is the root itself. inflate creates the tree and passes it to bind. bind finds each child by id
 * and stops at the first one absent, reporting its resource name; otherwise it constructs the
 * binding, whose fields are all final and non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class FragmentWechatPublicAccountDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Always the same object as rootView, because bind assigns the cast root here instead of
   * searching for an id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView tvCodeDesc;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView warnText;

  public FragmentWechatPublicAccountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView cancelImage, @NonNull ImageView codeImage,
      @NonNull TextView cancelText, @NonNull TextView tvCodeDesc, @NonNull TextView descText,
      @NonNull TextView tipsText, @NonNull TextView titleText, @NonNull TextView warnText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.cancelImage = cancelImage;
    this.codeImage = codeImage;
    this.cancelText = cancelText;
    this.tvCodeDesc = tvCodeDesc;
    this.descText = descText;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.warnText = warnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWechatPublicAccountDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWechatPublicAccountDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is attached below when attachToParent is
    // true, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_wechat_public_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWechatPublicAccountDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported.
    int id;
    // The rootLayout step cannot break and leaves id untouched, so a break always reports one of
    // the ten ids that are actually searched.
    missingId: {
      id = R.id.btnConfirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast here, after the btnConfirm and cl_content checks but before the rest. A
      // root that is not a ConstraintLayout therefore throws ClassCastException ahead of any later
      // missing-view error, even when every view is present.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ivCancel;
      ImageView cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView codeImage = rootView.findViewById(id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_code_desc;
      TextView tvCodeDesc = rootView.findViewById(id);
      if (tvCodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView warnText = rootView.findViewById(id);
      if (warnText == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same ConstraintLayout, so the two fields are
      // interchangeable references.
      return new FragmentWechatPublicAccountDialogBinding((ConstraintLayout) rootView, confirmButton,
          contentLayout, rootLayout, cancelImage, codeImage, cancelText, tvCodeDesc, descText, tipsText, titleText,
          warnText);
    }
    // getResourceName maps the failing id to its package:type/entry name; for example,
    // R.id.tv_warn is reported when only that lookup fails. An id unknown to these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
