/*
 * Binds the fragment_clip_gift layout, whose root is a FrameLayout, to typed fields for a Button,
 * two ImageViews, a LinearLayout, a RelativeLayout and three TextViews. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each child by id in a fixed order
 * and throws on the first one missing, so a returned binding has every child field set.
 */
package com.norvadex.needou.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.index.R;

public final class FragmentClipGiftBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final RelativeLayout rlClipGiftItem;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNickName;

  public FragmentClipGiftBinding(@NonNull FrameLayout rootView, @NonNull Button btnSend,
      @NonNull ImageView ivHead, @NonNull ImageView ivSelect, @NonNull LinearLayout llGift,
      @NonNull RelativeLayout rlClipGiftItem, @NonNull TextView tvCancel, @NonNull TextView tvHint,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivHead = ivHead;
    this.ivSelect = ivSelect;
    this.llGift = llGift;
    this.rlClipGiftItem = rlClipGiftItem;
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, parent only supplies LayoutParams here. The addView below does the
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_clip_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClipGiftBinding bind(@NonNull View rootView) {
    // The labeled block is left early on the first null lookup, with id still set to that view's
    // id. For example, if btn_send is found but iv_head is not, the exception names iv_head.
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = rootView.findViewById(id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.rl_clip_gift_item;
      RelativeLayout rlClipGiftItem = rootView.findViewById(id);
      if (rlClipGiftItem == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException after all
      // eight lookups have succeeded.
      return new FragmentClipGiftBinding((FrameLayout) rootView, btnSend, ivHead, ivSelect, llGift,
          rlClipGiftItem, tvCancel, tvHint, tvNickName);
    }
    // getResourceName gives the package:id/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
