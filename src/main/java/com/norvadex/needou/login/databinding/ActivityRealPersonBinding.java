/*
 * Binds the activity_real_person layout, which has a LinearLayout root. Both inflate overloads
 * hand the root to bind, which casts the root only after all fifteen children are found. The
 * children are a button, a check box, two EditTexts, two image views, five layout containers and
 * four text views. The constructor only stores them.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.login.R;

public final class ActivityRealPersonBinding implements ViewBinding {
  /**
   * Final and returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ImageView ivAuthHead;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llAgree;

  /**
   * Bound as a FrameLayout under ll_birthday_tips; a view of another class there fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final FrameLayout llBirthdayTips;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final TextView tvAgreenTips;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvModifySex;

  @NonNull
  public final TextView tvTitle;

  public ActivityRealPersonBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull CheckBox checkbox, @NonNull EditText etName, @NonNull EditText etNumber,
      @NonNull ImageView ivAuthHead, @NonNull ImageView ivHead, @NonNull LinearLayout llAgree,
      @NonNull FrameLayout llBirthdayTips, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llName, @NonNull LinearLayout llNumber, @NonNull TextView tvAgreenTips,
      @NonNull TextView tvDesc, @NonNull TextView tvModifySex, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkbox = checkbox;
    this.etName = etName;
    this.etNumber = etNumber;
    this.ivAuthHead = ivAuthHead;
    this.ivHead = ivHead;
    this.llAgree = llAgree;
    this.llBirthdayTips = llBirthdayTips;
    this.llHead = llHead;
    this.llName = llName;
    this.llNumber = llNumber;
    this.tvAgreenTips = tvAgreenTips;
    this.tvDesc = tvDesc;
    this.tvModifySex = tvModifySex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_real_person, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealPersonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Every lookup assigns id first, so a break leaves it at the absent view's id for the message
    // below.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.iv_auth_head;
      ImageView ivAuthHead = rootView.findViewById(id);
      if (ivAuthHead == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      // findViewById is generic, so the FrameLayout cast happens on this assignment, not in a
      // separate step.
      id = R.id.ll_birthday_tips;
      FrameLayout llBirthdayTips = rootView.findViewById(id);
      if (llBirthdayTips == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = rootView.findViewById(id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.tv_agreen_tips;
      TextView tvAgreenTips = rootView.findViewById(id);
      if (tvAgreenTips == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_modify_sex;
      TextView tvModifySex = rootView.findViewById(id);
      if (tvModifySex == null) {
        break missingId;
      }

      // Looked up by tv_title with an underscore, a different id from tvTitle. Example: if the
      // fourteen earlier views exist and only tv_title is missing, id is R.id.tv_title at the
      // break and the message names it.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root cast comes last.
      return new ActivityRealPersonBinding((LinearLayout) rootView, btnConfirm, checkbox, etName,
          etNumber, ivAuthHead, ivHead, llAgree, llBirthdayTips, llHead, llName, llNumber,
          tvAgreenTips, tvDesc, tvModifySex, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
