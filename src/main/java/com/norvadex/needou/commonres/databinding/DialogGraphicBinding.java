/*
 * Binds the dialog_graphic layout: a LinearLayout root with one ImageView and two TextViews.
 * Inflating through either overload ends in bind. bind checks the three ids in order and throws a
 * NullPointerException naming the first one that is missing, so a returned binding always has
 * every child.
 */
package com.norvadex.needou.commonres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;

public final class DialogGraphicBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final ImageView ivNoticeIcon;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public DialogGraphicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoticeIcon,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivNoticeIcon = ivNoticeIcon;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGraphicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout's ids are camelCase (ivNoticeIcon, tvCancel, tvConfirm) and match the field
      // names exactly. Other layouts here use snake_case ids such as tv_cancel for a field of the
      // same name.
      id = R.id.ivNoticeIcon;
      ImageView ivNoticeIcon = rootView.findViewById(id);
      if (ivNoticeIcon == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The root must also be a LinearLayout, or
      // the cast throws.
      return new DialogGraphicBinding((LinearLayout) rootView, ivNoticeIcon, tvCancel, tvConfirm);
    }
    // The id left by the failed lookup is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
