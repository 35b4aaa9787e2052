/*
 * Holds the root and four named children of the item_user_detail_album layout: a RelativeLayout
 * with two image views and two text views. The inflate overloads create the layout and pass its
 * root to bind. bind finds each child by ID and fails on the first one that is missing.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ItemUserDetailAlbumBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView tvAuth;

  @NonNull
  public final TextView tvCount;

  public ItemUserDetailAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView text, @NonNull ImageView tvAuth, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.tvAuth = tvAuth;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDetailAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent, so the root keeps no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDetailAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params, while the false flag
    // keeps the return value as the root itself. Attaching, when asked, happens on the next lines
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_detail_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDetailAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is set before each one, so a break leaves id on the
    // missing child. If image and text exist but tvAuth does not, the error names the tvAuth
    // resource and tv_count is never searched.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      ImageView tvAuth = rootView.findViewById(id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException for a root of another class.
      return new ItemUserDetailAlbumBinding((RelativeLayout) rootView, image, text, tvAuth, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
