/*
 * Binds activity_common_with_image, a ConstraintLayout root with a banner, a confirm Button, two
 * ImageViews and three TextViews. inflate builds the tree and passes it to bind. bind finds each
 * view by ID in a fixed order and throws a NullPointerException naming the first one that is
 * missing, so a returned binding has all seven children.
 */
package com.norvadex.needou.message.databinding;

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

import com.norvadex.needou.message.R;
import com.youth.banner.Banner;

public final class ActivityCommonWithImageBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnConfirm;

  /**
   * Filled from R.id.ivCancel, which is separate from the R.id.tvCancel TextView stored in
   * tvCancel; the two IDs differ only in their prefix.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Two ImageView and three TextView parameters sit side by side, so argument order is what ties
   * each field to its view; bind passes them in declaration order.
   */
  public ActivityCommonWithImageBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Button btnConfirm, @NonNull ImageView ivCancel, @NonNull ImageView ivImg,
      @NonNull TextView tvCancel, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnConfirm = btnConfirm;
    this.ivCancel = ivCancel;
    this.ivImg = ivImg;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but is not attached by inflate; attaching happens below,
    // only when requested.
    View root = inflater.inflate(R.layout.activity_common_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWithImageBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check exits this block and skips the return.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      // R.id.iv_img is the only snake_case ID in this layout and maps to the field ivImg.
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups return views; the root is cast to ConstraintLayout
      // here.
      return new ActivityCommonWithImageBinding((ConstraintLayout) rootView, banner, btnConfirm, ivCancel, ivImg,
          tvCancel, tvMessage, tvTitle);
    }
    // For a missing iv_img, for example, the message would end in id/iv_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
