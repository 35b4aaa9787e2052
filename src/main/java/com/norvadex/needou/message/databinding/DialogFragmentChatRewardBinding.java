/*
 * Wraps the dialog_fragment_chat_reward layout: a FrameLayout root with a cancel image button, a
 * send-gift button, a gift image and three text views. inflate creates the tree and passes its
 * root to bind, which resolves each child by id and builds the binding in one step. If any lookup
 * returns null, bind stops and throws with the resource name of that id rather than returning a
 * partly filled object.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class DialogFragmentChatRewardBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final ImageButton btCancel;

  @NonNull
  public final Button btnSendGift;

  @NonNull
  public final ImageView ivGiftPhoto;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three parameters share the TextView type, so arguments given in the wrong order compile but
   * bind the wrong views; the call in bind follows this order.
   */
  public DialogFragmentChatRewardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btCancel, @NonNull Button btnSendGift, @NonNull ImageView ivGiftPhoto,
      @NonNull TextView tvContent, @NonNull TextView tvGiftName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btnSendGift = btnSendGift;
    this.ivGiftPhoto = ivGiftPhoto;
    this.tvContent = tvContent;
    this.tvGiftName = tvGiftName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChatRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChatRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. The parent is used only for
    // LayoutParams, and addView attaches afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_chat_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChatRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_cancel;
      // findViewById checks the root and then its descendants. If two views share bt_cancel, the
      // first one found is taken.
      ImageButton btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btn_send_gift;
      Button btnSendGift = rootView.findViewById(id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_photo;
      ImageView ivGiftPhoto = rootView.findViewById(id);
      if (ivGiftPhoto == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFragmentChatRewardBinding((FrameLayout) rootView, btCancel, btnSendGift, ivGiftPhoto,
          tvContent, tvGiftName, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/name form. For example, the
    // name ends in id/tv_gift_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
