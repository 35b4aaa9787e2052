/*
 * Binds the pop_one_button_tips layout: a ConstraintLayout root with four required TextViews.
 * Either inflate overload builds the tree and calls bind. bind checks tv_desc, tv_desc2, tv_modify
 * and tv_title in that order, and throws a NullPointerException naming the first one absent.
 */
package com.norvadex.needou.commonres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;

public final class PopOneButtonTipsBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  /**
   * A second description view with its own id, tv_desc2, checked right after tv_desc.
   */
  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvTitle;

  public PopOneButtonTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc2, @NonNull TextView tvModify, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvModify = tvModify;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOneButtonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOneButtonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for LayoutParams. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.pop_one_button_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOneButtonTipsBinding bind(@NonNull View rootView) {
    int id;
    // A layout missing both tv_modify and tv_title reports only tv_modify, because the block exits
    // at the first null.
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = rootView.findViewById(id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopOneButtonTipsBinding((ConstraintLayout) rootView, tvDesc, tvDesc2, tvModify, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
