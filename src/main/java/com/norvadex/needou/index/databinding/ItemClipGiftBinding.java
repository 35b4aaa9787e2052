/*
 * Binds the item_clip_gift layout, a RelativeLayout root, to a Button, two ImageViews, a nested
 * RelativeLayout and three TextViews. inflate produces the view and passes it to bind. bind finds
 * each child by id in a fixed order and throws naming the first id not found.
 */
package com.norvadex.needou.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.index.R;

public final class ItemClipGiftBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivSelect;

  /**
   * A RelativeLayout separate from rootView. bind needs a view with id rl_clip_gift_item under the
   * root, or the root itself if it carries that id, because findViewById also checks the view it
   * is called on.
   */
  @NonNull
  public final RelativeLayout rlClipGiftItem;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGold;

  public ItemClipGiftBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSend,
      @NonNull ImageView ivGift, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout rlClipGiftItem, @NonNull TextView tvCancel,
      @NonNull TextView tvGiftName, @NonNull TextView tvGold) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivGift = ivGift;
    this.ivSelect = ivSelect;
    this.rlClipGiftItem = rlClipGiftItem;
    this.tvCancel = tvCancel;
    this.tvGiftName = tvGiftName;
    this.tvGold = tvGold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step parent is used only for LayoutParams. The addView below attaches the view when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_clip_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClipGiftBinding bind(@NonNull View rootView) {
    // If btn_send and iv_gift exist but iv_select does not, the block is left with id set to
    // iv_select, and the message names it.
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      // btn_send, iv_select, rl_clip_gift_item and tv_cancel are also looked up by
      // FragmentClipGiftBinding, but each binding searches only under its own root.
      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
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

      id = R.id.tv_gift_name;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new ItemClipGiftBinding((RelativeLayout) rootView, btnSend, ivGift, ivSelect, rlClipGiftItem,
          tvCancel, tvGiftName, tvGold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
