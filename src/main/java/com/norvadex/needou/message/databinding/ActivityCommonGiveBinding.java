/*
 * Binds activity_common_give, a LinearLayout root with a confirm Button and five TextViews, into
 * final fields. inflate builds the tree and passes it to bind. bind resolves the six views in a
 * fixed order and throws a NullPointerException naming the first ID that returns null, so no field
 * of a returned binding is null.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityCommonGiveBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvGiveCount;

  @NonNull
  public final TextView tvHint;

  /**
   * Five TextView parameters follow one another, so swapping two of them still compiles but points
   * fields at the wrong views; bind passes them in declaration order.
   */
  public ActivityCommonGiveBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull TextView tvClose,
      @NonNull TextView tvGiveCount, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvClose = tvClose;
    this.tvGiveCount = tvGiveCount;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonGiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonGiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches, so the root always comes back, and a true attachToParent adds it to
    // the parent afterwards.
    View root = inflater.inflate(R.layout.activity_common_give, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonGiveBinding bind(@NonNull View rootView) {
    int id;
    // Any failed check breaks out of this block to the shared error path below.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The IDs change to snake_case from here on: tv_close, tv_give_count and tv_hint fill
      // tvClose, tvGiveCount and tvHint.
      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_give_count;
      TextView tvGiveCount = rootView.findViewById(id);
      if (tvGiveCount == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // Only a complete set of six views reaches the constructor; the root cast to LinearLayout
      // happens here.
      return new ActivityCommonGiveBinding((LinearLayout) rootView, btnConfirm, tvMessage, tvTitle, tvClose,
          tvGiveCount, tvHint);
    }
    // id still holds the failing lookup's ID; a missing tv_hint, for example, would give a message
    // ending in id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
