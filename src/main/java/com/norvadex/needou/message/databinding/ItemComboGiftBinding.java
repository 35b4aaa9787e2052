/*
 * Binds the item_combo_gift layout, a LinearLayout root with a nested LinearLayout, two ImageViews
 * and three TextViews, to typed fields. inflate creates the tree detached and passes its root to
 * bind, which searches the item_gift ids in declaration order and throws on the first one absent.
 * The binding keeps references only; filling the views is up to the caller.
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

public final class ItemComboGiftBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  /**
   * A LinearLayout nested inside the root; since lookups search the whole subtree from rootView,
   * views inside this container are found without going through it.
   */
  @NonNull
  public final LinearLayout itemGiftContent;

  @NonNull
  public final ImageView itemGiftIvGift;

  @NonNull
  public final ImageView itemGiftIvHeader;

  @NonNull
  public final TextView itemGiftTvComboNum;

  @NonNull
  public final TextView itemGiftTvInfo;

  @NonNull
  public final TextView itemGiftTvNickname;

  /**
   * Arguments are stored as given, with no null checks; bind supplies them in this order, and the
   * adjacent ImageView and TextView parameters would accept a swapped pair without error.
   */
  public ItemComboGiftBinding(@NonNull LinearLayout root, @NonNull LinearLayout itemGiftContent,
      @NonNull ImageView itemGiftIvGift, @NonNull ImageView itemGiftIvHeader,
      @NonNull TextView itemGiftTvComboNum, @NonNull TextView itemGiftTvInfo,
      @NonNull TextView itemGiftTvNickname) {
    this.root = root;
    this.itemGiftContent = itemGiftContent;
    this.itemGiftIvGift = itemGiftIvGift;
    this.itemGiftIvHeader = itemGiftIvHeader;
    this.itemGiftTvComboNum = itemGiftTvComboNum;
    this.itemGiftTvInfo = itemGiftTvInfo;
    this.itemGiftTvNickname = itemGiftTvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemComboGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation only; attachment happens in addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemComboGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_combo_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its local's type by the generic findViewById, so a view of the
   * wrong class under a correct id throws ClassCastException rather than a missing-view exception.
   */
  @NonNull
  public static ItemComboGiftBinding bind(@NonNull View rootView) {
    // Records the id being searched so that, after a break, the exception can name the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.item_gift_content;
      LinearLayout itemGiftContent = rootView.findViewById(id);
      if (itemGiftContent == null) {
        break missingId;
      }

      id = R.id.item_gift_iv_gift;
      ImageView itemGiftIvGift = rootView.findViewById(id);
      if (itemGiftIvGift == null) {
        break missingId;
      }

      id = R.id.item_gift_iv_header;
      ImageView itemGiftIvHeader = rootView.findViewById(id);
      if (itemGiftIvHeader == null) {
        break missingId;
      }

      id = R.id.item_gift_tv_combo_num;
      TextView itemGiftTvComboNum = rootView.findViewById(id);
      if (itemGiftTvComboNum == null) {
        break missingId;
      }

      id = R.id.item_gift_tv_info;
      TextView itemGiftTvInfo = rootView.findViewById(id);
      if (itemGiftTvInfo == null) {
        break missingId;
      }

      id = R.id.item_gift_tv_nickname;
      TextView itemGiftTvNickname = rootView.findViewById(id);
      if (itemGiftTvNickname == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is cast here, so a root that is not a
      // LinearLayout fails at this point.
      return new ItemComboGiftBinding((LinearLayout) rootView, itemGiftContent, itemGiftIvGift,
          itemGiftIvHeader, itemGiftTvComboNum, itemGiftTvInfo,
          itemGiftTvNickname);
    }
    // Example: if item_gift_iv_header is the first missing id, id holds R.id.item_gift_iv_header,
    // and getResourceName turns it into the package:type/entry text shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
