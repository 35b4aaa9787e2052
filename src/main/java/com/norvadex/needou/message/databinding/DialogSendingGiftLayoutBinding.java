/*
 * Binds the dialog_sending_gift_layout layout: a LinearLayout root with an image and text views
 * for cancel, name, ok and price. The inflate overloads build the view tree and pass its root to
 * bind, which resolves the five children by id and builds the binding. The first id that resolves
 * to null becomes a NullPointerException carrying its resource name.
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

public final class DialogSendingGiftLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPrice;

  /**
   * Four TextView parameters follow ivImg, so only their position ties tvCancel, tvName, tvOk and
   * tvPrice to the right views.
   */
  public DialogSendingGiftLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvCancel, @NonNull TextView tvName, @NonNull TextView tvOk,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendingGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendingGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_sending_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendingGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so once one view is absent the later
    // ids are not searched.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type throws ClassCastException after
      // all children were found.
      return new DialogSendingGiftLayoutBinding((LinearLayout) rootView, ivImg, tvCancel, tvName,
          tvOk, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
