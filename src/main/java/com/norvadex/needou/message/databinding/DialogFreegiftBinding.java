/*
 * Wraps the dialog_freegift layout: a FrameLayout root with a send button, close and gift images,
 * and text views for free, num and title. Both inflate overloads delegate to bind, so every entry
 * point shares one validation path. bind resolves the six children in a fixed order and throws a
 * NullPointerException naming the first id with no matching view.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class DialogFreegiftBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * All fields are final except rootView. bind passes the views by position, so the two ImageViews
   * and the three TextViews must keep this order.
   */
  public DialogFreegiftBinding(@NonNull FrameLayout rootView, @NonNull Button btnSend,
      @NonNull ImageView ivClose, @NonNull ImageView ivGift, @NonNull TextView tvFree,
      @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.tvFree = tvFree;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreegiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreegiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_freegift, parent, false);
    // Setting attachToParent to true with a null parent throws from addView; inflate(inflater)
    // avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreegiftBinding bind(@NonNull View rootView) {
    int id;
    // This label is used only as a break target, so any absent view jumps past the return to the
    // throw below.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = rootView.findViewById(id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFreegiftBinding((FrameLayout) rootView, btnSend, ivClose, ivGift, tvFree, tvNum,
          tvTitle);
    }
    // Reached only through a break, with id holding the failed lookup. For example, it is
    // R.id.tv_free when that view is absent and the three before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
