/*
 * Binds the activity_girl_upload_avator layout, including two nested layouts that get bindings of
 * their own. bind looks up seventeen views in order. For the views under ic_girl_steps_layout and
 * toolbar, it calls IncludeGirlStepsLayoutBinding.bind and IncludeLlNavigateBinding.bind and keeps
 * those binding objects in the fields instead of the raw views. The root is cast to LinearLayout
 * once every lookup succeeds.
 */
package com.norvadex.needou.login.databinding;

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

import com.norvadex.needou.login.R;

public final class ActivityGirlUploadAvatorBinding implements ViewBinding {
  /**
   * Final; the constructor sets it to the view bind received, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnPic;

  /**
   * Holds the binding returned by IncludeGirlStepsLayoutBinding.bind for the view under
   * ic_girl_steps_layout, not that view itself.
   */
  @NonNull
  public final IncludeGirlStepsLayoutBinding icGirlStepsLayout;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivCurrent;

  @NonNull
  public final ImageView ivSample;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final LinearLayout llStep3;

  /**
   * Same pattern as icGirlStepsLayout: holds the binding from IncludeLlNavigateBinding.bind for
   * the view under the toolbar id.
   */
  @NonNull
  public final IncludeLlNavigateBinding toolbar;

  @NonNull
  public final TextView tvModifySex;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechatDesc;

  public ActivityGirlUploadAvatorBinding(@NonNull LinearLayout rootView, @NonNull Button btnAuth,
      @NonNull Button btnCamera, @NonNull Button btnConfirm, @NonNull Button btnPic,
      @NonNull IncludeGirlStepsLayoutBinding icGirlStepsLayout, @NonNull ImageView ivAuth,
      @NonNull ImageView ivCode, @NonNull ImageView ivCurrent, @NonNull ImageView ivSample,
      @NonNull LinearLayout llStep1, @NonNull LinearLayout llStep2, @NonNull LinearLayout llStep3,
      @NonNull IncludeLlNavigateBinding toolbar, @NonNull TextView tvModifySex,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvWechatDesc) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnCamera = btnCamera;
    this.btnConfirm = btnConfirm;
    this.btnPic = btnPic;
    this.icGirlStepsLayout = icGirlStepsLayout;
    this.ivAuth = ivAuth;
    this.ivCode = ivCode;
    this.ivCurrent = ivCurrent;
    this.ivSample = ivSample;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.llStep3 = llStep3;
    this.toolbar = toolbar;
    this.tvModifySex = tvModifySex;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWechatDesc = tvWechatDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGirlUploadAvatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGirlUploadAvatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind requires.
    View root = inflater.inflate(R.layout.activity_girl_upload_avator, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGirlUploadAvatorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup first assigns id, so a break leaves id pointing at the view that was absent.
    missingId: {
      id = R.id.btn_auth;
      Button btnAuth = rootView.findViewById(id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      Button btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_pic;
      Button btnPic = rootView.findViewById(id);
      if (btnPic == null) {
        break missingId;
      }

      id = R.id.ic_girl_steps_layout;
      // Typed as plain View because only its presence is checked here. The null check still
      // ensures the nested bind below never receives null.
      View icGirlStepsLayout = rootView.findViewById(id);
      if (icGirlStepsLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups; any exception it raises leaves this method directly
      // rather than through the missing-view message.
      IncludeGirlStepsLayoutBinding binding_icGirlStepsLayout = IncludeGirlStepsLayoutBinding.bind(icGirlStepsLayout);

      id = R.id.iv_auth;
      ImageView ivAuth = rootView.findViewById(id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_current;
      ImageView ivCurrent = rootView.findViewById(id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.iv_sample;
      ImageView ivSample = rootView.findViewById(id);
      if (ivSample == null) {
        break missingId;
      }

      id = R.id.ll_step1;
      LinearLayout llStep1 = rootView.findViewById(id);
      if (llStep1 == null) {
        break missingId;
      }

      id = R.id.ll_step2;
      LinearLayout llStep2 = rootView.findViewById(id);
      if (llStep2 == null) {
        break missingId;
      }

      id = R.id.ll_step3;
      LinearLayout llStep3 = rootView.findViewById(id);
      if (llStep3 == null) {
        break missingId;
      }

      // Example: if every view before this one is present but toolbar is absent, id is
      // R.id.toolbar at the break and IncludeLlNavigateBinding.bind is never called. The message
      // then names toolbar.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLlNavigateBinding binding_toolbar = IncludeLlNavigateBinding.bind(toolbar);

      id = R.id.tv_modify_sex;
      TextView tvModifySex = rootView.findViewById(id);
      if (tvModifySex == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat_desc;
      TextView tvWechatDesc = rootView.findViewById(id);
      if (tvWechatDesc == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups and both nested binds completed.
      return new ActivityGirlUploadAvatorBinding((LinearLayout) rootView, btnAuth, btnCamera,
          btnConfirm, btnPic, binding_icGirlStepsLayout, ivAuth, ivCode, ivCurrent, ivSample,
          llStep1, llStep2, llStep3, binding_toolbar, tvModifySex, tvTip, tvTitle, tvWechatDesc);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
