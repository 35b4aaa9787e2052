/*
 * Binds the item_dating layout, a ConstraintLayout root, to an ImageView, a TextureView and four
 * TextViews. The inflate overloads inflate the view and call bind. bind looks up each child by id
 * in order and throws NullPointerException naming the first one missing, so a returned binding has
 * all six child fields set.
 */
package com.norvadex.needou.index.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.index.R;

public final class ItemDatingBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOld;

  public ItemDatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead,
      @NonNull TextureView textureView, @NonNull TextView tvOnline, @NonNull TextView tvCity,
      @NonNull TextView tvNickname, @NonNull TextView tvOld) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.textureView = textureView;
    this.tvOnline = tvOnline;
    this.tvCity = tvCity;
    this.tvNickname = tvNickname;
    this.tvOld = tvOld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only provides LayoutParams. Attaching happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDatingBinding bind(@NonNull View rootView) {
    // On the first null lookup the block ends with id still holding that id. With iv_head present
    // and textureView absent, the message names textureView.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // textureView is the same id that FragmentDatingBinding looks up; each binding searches only
      // under the root it is given.
      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      // Ids mix camel and snake case, as in tvOnline and tv_city, and each must match the layout's
      // id exactly.
      id = R.id.tvOnline;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_old;
      TextView tvOld = rootView.findViewById(id);
      if (tvOld == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemDatingBinding((ConstraintLayout) rootView, ivHead, textureView, tvOnline, tvCity,
          tvNickname, tvOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
