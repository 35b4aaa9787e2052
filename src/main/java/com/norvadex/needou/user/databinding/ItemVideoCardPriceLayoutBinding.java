/*
 * Binds the item_video_card_price_layout layout with no named children, so the binding only
 * carries its ConstraintLayout root. inflate creates the tree and bind wraps it after a null
 * check.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ItemVideoCardPriceLayoutBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  public ItemVideoCardPriceLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCardPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCardPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, but the root, not the parent, is returned. attachToParent
    // adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_card_price_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCardPriceLayoutBinding bind(@NonNull View rootView) {
    // bind has no children to resolve, so this null test and the cast are its only validation. A
    // null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemVideoCardPriceLayoutBinding((ConstraintLayout) rootView);
  }
}
