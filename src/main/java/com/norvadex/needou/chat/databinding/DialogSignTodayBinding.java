/*
 * Binds the dialog_sign_today layout: a LinearLayout root containing a sign Button, a CheckBox, a
 * nested ConstraintLayout, a constraint Flow helper, two images and two text views. bind finds
 * each of the eight by id in declaration order and stops at the first one missing, reporting its
 * resource name. The inflate overloads inflate without attaching and then delegate to bind.
 */
package com.norvadex.needou.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.R;

public final class DialogSignTodayBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnSign;

  @NonNull
  public final CheckBox cbOpenCalendar;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Flow is a ConstraintLayout helper rather than a container, but it still has an id and is
   * looked up like any other view.
   */
  @NonNull
  public final Flow flowSign;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTag;

  /**
   * Arguments are stored unchecked. Keep their order aligned with the return statement in bind,
   * because the two ImageViews and the two TextViews share types and a swap would compile.
   */
  public DialogSignTodayBinding(@NonNull LinearLayout rootView, @NonNull Button btnSign,
      @NonNull CheckBox cbOpenCalendar, @NonNull ConstraintLayout clContent, @NonNull Flow flowSign,
      @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull TextView tvDesc,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.cbOpenCalendar = cbOpenCalendar;
    this.clContent = clContent;
    this.flowSign = flowSign;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignTodayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses R.id.btn_sign, a different id from the btnSign id read by ActivitySignInBinding,
      // though both fill a field named btnSign.
      id = R.id.btn_sign;
      Button btnSign = rootView.findViewById(id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.cb_open_calendar;
      CheckBox cbOpenCalendar = rootView.findViewById(id);
      if (cbOpenCalendar == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flow_sign;
      Flow flowSign = rootView.findViewById(id);
      if (flowSign == null) {
        break missingId;
      }

      // R.id.iv_close is also read by ActivityWebBinding; ids are shared across layouts, and each
      // binding searches only inside its own root.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all eight children were found.
      return new DialogSignTodayBinding((LinearLayout) rootView, btnSign, cbOpenCalendar, clContent,
          flowSign, ivClose, ivIcon, tvDesc, tvTag);
    }
    // id holds the value from the last assignment before the break, so the message names that
    // view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
