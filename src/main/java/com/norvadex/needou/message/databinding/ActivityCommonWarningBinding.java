/*
 * Binds activity_common_warning, a LinearLayout root holding a confirm Button, an icon ImageView,
 * a message view and a title TextView. inflate builds the hierarchy and hands it to bind. bind
 * looks up the four children in order and throws a NullPointerException naming the first missing
 * ID, so a returned binding always holds all four.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.tencent.qcloud.tim.uikit.component.qumui.QMUISpanTouchFixTextView;

public final class ActivityCommonWarningBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as the chat kit's QMUISpanTouchFixTextView rather than TextView, so callers get that
   * subclass's methods without casting.
   */
  @NonNull
  public final QMUISpanTouchFixTextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public ActivityCommonWarningBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivIcon, @NonNull QMUISpanTouchFixTextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the new root, never the parent.
    View root = inflater.inflate(R.layout.activity_common_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      // The generic lookup casts to QMUISpanTouchFixTextView at this assignment, so a plain
      // TextView under R.id.tvMessage would throw ClassCastException rather than take the
      // missing-ID path.
      QMUISpanTouchFixTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views were found; the root is cast to LinearLayout only at this point.
      return new ActivityCommonWarningBinding((LinearLayout) rootView, btnConfirm, ivIcon, tvMessage, tvTitle);
    }
    // getResourceName turns the failing ID into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
