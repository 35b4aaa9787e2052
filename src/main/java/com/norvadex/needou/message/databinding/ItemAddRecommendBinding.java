/*
 * Binds the item_add_recommend layout, a ConstraintLayout with one Button, one ImageView and one
 * TextView, to typed fields. inflate produces a detached root and calls bind, which finds
 * bt_refresh, iv_delete and tv_content in that order and throws on the first one that is missing.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ItemAddRecommendBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  @NonNull
  public final Button btRefresh;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores its arguments without checks; bind is the path that guarantees they are non-null.
   */
  public ItemAddRecommendBinding(@NonNull ConstraintLayout root, @NonNull Button btRefresh,
      @NonNull ImageView ivDelete, @NonNull TextView tvContent) {
    this.root = root;
    this.btRefresh = btRefresh;
    this.ivDelete = ivDelete;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAddRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it after detached
   * inflation.
   */
  @NonNull
  public static ItemAddRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with bt_refresh present but iv_delete absent, id holds R.id.iv_delete at the break,
   * the exception names it, and tv_content is never searched; a view of the wrong class under a
   * found id throws ClassCastException instead.
   */
  @NonNull
  public static ItemAddRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_refresh;
      Button btRefresh = rootView.findViewById(id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Cast after all three lookups; a root that is not a ConstraintLayout fails here.
      return new ItemAddRecommendBinding((ConstraintLayout) rootView, btRefresh, ivDelete, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
