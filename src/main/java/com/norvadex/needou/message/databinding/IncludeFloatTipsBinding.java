/*
 * Binds a LinearLayout subtree with a close ImageView and three TextViews;
 * FragmentTopMessageBinding builds it from its rl_notify view. It has only bind, so the subtree
 * must already exist, and its root and rootView fields refer to the same object.
 */
package com.norvadex.needou.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class IncludeFloatTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The same LinearLayout as rootView, taken from the cast in bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvNoticeMessage;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvOpenNotice;

  public IncludeFloatTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout root, @NonNull TextView tvNoticeMessage,
      @NonNull TextView tvNoticeTitle, @NonNull TextView tvOpenNotice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.root = root;
    this.tvNoticeMessage = tvNoticeMessage;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvOpenNotice = tvOpenNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Example: a root that holds ivClose and tvNoticeMessage but not tvNoticeTitle reaches the break
   * with id set to R.id.tvNoticeTitle, so that name appears in the exception and tvOpenNotice is
   * never searched.
   */
  @NonNull
  public static IncludeFloatTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after ivClose
      // has been found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvNoticeMessage;
      TextView tvNoticeMessage = rootView.findViewById(id);
      if (tvNoticeMessage == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenNotice;
      TextView tvOpenNotice = rootView.findViewById(id);
      if (tvOpenNotice == null) {
        break missingId;
      }

      return new IncludeFloatTipsBinding((LinearLayout) rootView, ivClose, root, tvNoticeMessage,
          tvNoticeTitle, tvOpenNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
