/*
 * Binds the activity_complete_info layout. Both inflate paths feed the root to bind, which looks
 * up twenty-five required child views in declaration order and passes them to the constructor,
 * with the root cast to FrameLayout. Screen code then works with the public fields, among them two
 * buttons, two plain EditTexts, a TextInputEditText next to a pair of TextInputLayouts, image
 * views and grouping LinearLayouts. Lookups stop at the first absent view, which is named in a
 * NullPointerException, so a partly bound instance never exists.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvadex.needou.login.R;

public final class ActivityCompleteInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to FrameLayout, so the layout's top
   * element must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRandom;

  /**
   * edtCode and etCode are separate views under the ids edt_code and etCode, with different types;
   * bind requires both.
   */
  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivMan;

  @NonNull
  public final ImageView ivNewHead;

  @NonNull
  public final ImageView ivWomen;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llMan;

  @NonNull
  public final LinearLayout llWomen;

  /**
   * Kept as a plain View, so any widget class carrying the testbtn id satisfies bind. Callers must
   * cast it to use type-specific methods.
   */
  @NonNull
  public final View testbtn;

  /**
   * The two TextInputLayouts are looked up by their own ids; bind does not check that etCode sits
   * inside either of them.
   */
  @NonNull
  public final TextInputLayout textInputLayoutCode;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitleLoginInPwd;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvNTitle;

  @NonNull
  public final TextView tvWomen;

  public ActivityCompleteInfoBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnRandom, @NonNull EditText edtCode, @NonNull EditText edtName,
      @NonNull TextInputEditText etCode, @NonNull ImageView ivBack, @NonNull ImageView ivCardBg,
      @NonNull ImageView ivMan, @NonNull ImageView ivNewHead, @NonNull ImageView ivWomen,
      @NonNull LinearLayout ll, @NonNull LinearLayout llAge, @NonNull LinearLayout llMan,
      @NonNull LinearLayout llWomen, @NonNull View testbtn,
      @NonNull TextInputLayout textInputLayoutCode, @NonNull TextInputLayout textInputLayoutPhone,
      @NonNull TextView tvLoginTips, @NonNull TextView tvMessage,
      @NonNull TextView tvTitleLoginInPwd, @NonNull TextView tvAge, @NonNull TextView tvCode,
      @NonNull TextView tvMan, @NonNull TextView tvNTitle, @NonNull TextView tvWomen) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRandom = btnRandom;
    this.edtCode = edtCode;
    this.edtName = edtName;
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.ivCardBg = ivCardBg;
    this.ivMan = ivMan;
    this.ivNewHead = ivNewHead;
    this.ivWomen = ivWomen;
    this.ll = ll;
    this.llAge = llAge;
    this.llMan = llMan;
    this.llWomen = llWomen;
    this.testbtn = testbtn;
    this.textInputLayoutCode = textInputLayoutCode;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.tvLoginTips = tvLoginTips;
    this.tvMessage = tvMessage;
    this.tvTitleLoginInPwd = tvTitleLoginInPwd;
    this.tvAge = tvAge;
    this.tvCode = tvCode;
    this.tvMan = tvMan;
    this.tvNTitle = tvNTitle;
    this.tvWomen = tvWomen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes do not become layout parameters. Use the
    // other overload with a parent when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // parent's type. It still returns the layout root itself, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_complete_info, parent, false);
    // parent may be null only when this is false; when it is true, addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteInfoBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so the error path below can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_random;
      Button btnRandom = rootView.findViewById(id);
      if (btnRandom == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to TextInputEditText happens on assignment. A view of
      // another class under etCode throws ClassCastException here instead of being reported as
      // missing.
      id = R.id.etCode;
      TextInputEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCardBg;
      ImageView ivCardBg = rootView.findViewById(id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.iv_man;
      ImageView ivMan = rootView.findViewById(id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.iv_new_head;
      ImageView ivNewHead = rootView.findViewById(id);
      if (ivNewHead == null) {
        break missingId;
      }

      id = R.id.iv_women;
      ImageView ivWomen = rootView.findViewById(id);
      if (ivWomen == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_age;
      LinearLayout llAge = rootView.findViewById(id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.ll_man;
      LinearLayout llMan = rootView.findViewById(id);
      if (llMan == null) {
        break missingId;
      }

      id = R.id.ll_women;
      LinearLayout llWomen = rootView.findViewById(id);
      if (llWomen == null) {
        break missingId;
      }

      // Found by id alone with no type requirement, so this lookup can fail only when no view
      // carries the id.
      id = R.id.testbtn;
      View testbtn = rootView.findViewById(id);
      if (testbtn == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCode;
      TextInputLayout textInputLayoutCode = rootView.findViewById(id);
      if (textInputLayoutCode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPhone;
      TextInputLayout textInputLayoutPhone = rootView.findViewById(id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.tvLoginTips;
      TextView tvLoginTips = rootView.findViewById(id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitleLoginInPwd;
      TextView tvTitleLoginInPwd = rootView.findViewById(id);
      if (tvTitleLoginInPwd == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_man;
      TextView tvMan = rootView.findViewById(id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tv_n_title;
      TextView tvNTitle = rootView.findViewById(id);
      if (tvNTitle == null) {
        break missingId;
      }

      // Example: if only tv_women is absent, the twenty-four lookups before it succeed and the
      // break leaves id at R.id.tv_women. The exception then names tv_women.
      id = R.id.tv_women;
      TextView tvWomen = rootView.findViewById(id);
      if (tvWomen == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast is done last, so a wrong
      // root type shows up only after all children were found.
      return new ActivityCompleteInfoBinding((FrameLayout) rootView, btnConfirm, btnRandom, edtCode, edtName,
          etCode, ivBack, ivCardBg, ivMan, ivNewHead, ivWomen, ll, llAge,
          llMan, llWomen, testbtn, textInputLayoutCode, textInputLayoutPhone,
          tvLoginTips, tvMessage, tvTitleLoginInPwd, tvAge, tvCode, tvMan,
          tvNTitle, tvWomen);
    }
    // Resolves the remembered id to a package-qualified name. An id without a resource name makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
