/*
 * Binds the layout_left_right_pop layout: a LinearLayout root with two Buttons, a CheckBox and
 * three TextViews, all required. The inflate overloads inflate the layout and pass its root to
 * bind. bind resolves the six ids in order and builds the binding only when every one is found,
 * otherwise throwing a NullPointerException that names the first missing id.
 */
package com.norvadex.needou.commonres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;

public final class LayoutLeftRightPopBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Stored as found. This class never reads or sets its checked state.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the passed views unchecked. Callers that bypass bind must make sure every argument comes
   * from the same inflated tree.
   */
  public LayoutLeftRightPopBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull CheckBox checkbox, @NonNull TextView tvDesc,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.checkbox = checkbox;
    this.tvDesc = tvDesc;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftRightPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeftRightPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only shapes the LayoutParams. A true
    // attachToParent then requires that parent for addView.
    View root = inflater.inflate(R.layout.layout_left_right_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeftRightPopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order btnCancel, btnConfirm, checkbox, tvDesc, tvMessage, tvTitle, and
    // the first miss ends the block.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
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

      // Reached only when all six views were found. The root cast to LinearLayout is the last step
      // that can throw.
      return new LayoutLeftRightPopBinding((LinearLayout) rootView, btnCancel, btnConfirm, checkbox, tvDesc,
          tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
