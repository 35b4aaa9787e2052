/*
 * Binds the activity_girl_auth_nameid layout, which has a LinearLayout root. The inflate overloads
 * inflate it and pass the root to bind. bind requires twelve children: a button, a CodeTextView,
 * two EditTexts, a back image, three LinearLayout groups and four text views. The constructor only
 * stores what bind found; any missing child ends binding with a NullPointerException naming it.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonsdk.widget.CodeTextView;
import com.norvadex.needou.login.R;

public final class ActivityGirlAuthNameidBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to LinearLayout.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Custom widget from the commonsdk package; bind needs a view of this class or a subclass under
   * the codeTextView id.
   */
  @NonNull
  public final CodeTextView codeTextView;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llIndexName;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvIndexName;

  @NonNull
  public final TextView tvModifySex;

  @NonNull
  public final TextView tvTip;

  public ActivityGirlAuthNameidBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull CodeTextView codeTextView, @NonNull EditText edtCode, @NonNull EditText edtPhone,
      @NonNull ImageView ivBack, @NonNull LinearLayout llIndexName, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPhone, @NonNull TextView tvTitle, @NonNull TextView tvIndexName,
      @NonNull TextView tvModifySex, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.codeTextView = codeTextView;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.ivBack = ivBack;
    this.llIndexName = llIndexName;
    this.llName = llName;
    this.llPhone = llPhone;
    this.tvTitle = tvTitle;
    this.tvIndexName = tvIndexName;
    this.tvModifySex = tvModifySex;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGirlAuthNameidBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root element are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGirlAuthNameidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; bind depends on receiving that root.
    View root = inflater.inflate(R.layout.activity_girl_auth_nameid, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGirlAuthNameidBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      CodeTextView codeTextView = rootView.findViewById(id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_index_name;
      LinearLayout llIndexName = rootView.findViewById(id);
      if (llIndexName == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_index_name;
      TextView tvIndexName = rootView.findViewById(id);
      if (tvIndexName == null) {
        break missingId;
      }

      id = R.id.tv_modify_sex;
      TextView tvModifySex = rootView.findViewById(id);
      if (tvModifySex == null) {
        break missingId;
      }

      // Example: with the first eleven views present and tv_tip absent, the break leaves id at
      // R.id.tv_tip. The exception message then ends with its resource name.
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root cast comes last, so a root that is
      // not a LinearLayout fails only at this point.
      return new ActivityGirlAuthNameidBinding((LinearLayout) rootView, btnNext, codeTextView, edtCode, edtPhone,
          ivBack, llIndexName, llName, llPhone, tvTitle, tvIndexName,
          tvModifySex, tvTip);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
