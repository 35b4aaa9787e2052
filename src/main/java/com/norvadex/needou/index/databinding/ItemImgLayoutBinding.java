/*
 * Binds the item_img_layout layout, whose root is an ImageView. It exposes that view as rootView
 * and as iv, where iv is the result of looking up id iv from the root.
 */
package com.norvadex.needou.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.index.R;

public final class ItemImgLayoutBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @NonNull
  public final ImageView iv;

  public ItemImgLayoutBinding(@NonNull ImageView rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // An ImageView has no children, so findViewById returns the root itself when its id is iv
      // and null otherwise. A successful bind therefore gives iv and rootView the same view.
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      return new ItemImgLayoutBinding((ImageView) rootView, iv);
    }
    // When the root lacks id iv, this reports iv as the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
