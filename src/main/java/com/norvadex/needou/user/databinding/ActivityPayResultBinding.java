/*
 * Binds the activity_pay_result layout, a LinearLayout root with twenty-three required child
 * views. These include Button and CheckBox controls, ImageView images, nested LinearLayout groups,
 * a RecyclerView, a Toolbar with its title TextView and many more TextView labels. inflate creates
 * the tree and hands the root to bind, which fetches each child in a fixed order. It builds the
 * binding only when all are found and otherwise throws with the resource name of the first gap.
 * All fields, rootView included, are final, so a binding stays tied to the views it was built
 * from.
 */
package com.norvadex.needou.user.databinding;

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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityPayResultBinding implements ViewBinding {
  /**
   * Declared final here, so getRoot returns the same root for the life of the binding.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btPay;

  /**
   * btnComplete is declared as a TextView despite its prefix, so the view under btn_complete may
   * be any TextView subclass, a Button included.
   */
  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivGoldWelfare;

  @NonNull
  public final ImageView ivResult2Img;

  @NonNull
  public final ImageView ivResultImg;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llPayResult1;

  @NonNull
  public final LinearLayout llResult2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAgreent;

  @NonNull
  public final TextView tvAli;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPay2Result;

  @NonNull
  public final TextView tvPayResult;

  @NonNull
  public final TextView tvPayResultRechargeDesc;

  @NonNull
  public final TextView tvPayResultRechargeTips;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final View viewLine;

  /**
   * Many of these parameters share TextView, ImageView or LinearLayout, so a swapped pair compiles
   * silently. Keep the argument order in bind identical to this list.
   */
  public ActivityPayResultBinding(@NonNull LinearLayout rootView, @NonNull Button btPay,
      @NonNull TextView btnComplete, @NonNull CheckBox checkBox, @NonNull ImageView ivGoldWelfare,
      @NonNull ImageView ivResult2Img, @NonNull ImageView ivResultImg, @NonNull LinearLayout llAgree,
      @NonNull LinearLayout llPayResult1, @NonNull LinearLayout llResult2,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvAgreent, @NonNull TextView tvAli, @NonNull TextView tvBack,
      @NonNull TextView tvDesc, @NonNull TextView tvPay2Result, @NonNull TextView tvPayResult,
      @NonNull TextView tvPayResultRechargeDesc, @NonNull TextView tvPayResultRechargeTips,
      @NonNull TextView tvPayWay, @NonNull TextView tvWechat, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btPay = btPay;
    this.btnComplete = btnComplete;
    this.checkBox = checkBox;
    this.ivGoldWelfare = ivGoldWelfare;
    this.ivResult2Img = ivResult2Img;
    this.ivResultImg = ivResultImg;
    this.llAgree = llAgree;
    this.llPayResult1 = llPayResult1;
    this.llResult2 = llResult2;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAgreent = tvAgreent;
    this.tvAli = tvAli;
    this.tvBack = tvBack;
    this.tvDesc = tvDesc;
    this.tvPay2Result = tvPay2Result;
    this.tvPayResult = tvPayResult;
    this.tvPayResultRechargeDesc = tvPayResultRechargeDesc;
    this.tvPayResultRechargeTips = tvPayResultRechargeTips;
    this.tvPayWay = tvPayWay;
    this.tvWechat = tvWechat;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes a null parent and false, so the root is created detached and
   * without parent layout params.
   */
  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater reads layout params from parent without adding the
    // root. Adding happens below and needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A null from any of the twenty-three lookups breaks out here and skips the constructor, so no
    // binding is ever returned with a missing child.
    missingId: {
      id = R.id.bt_pay;
      Button btPay = rootView.findViewById(id);
      if (btPay == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      TextView btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      // The id is spelled checkbox while the field is checkBox; search the layout for the
      // lowercase id.
      id = R.id.checkbox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_gold_welfare;
      ImageView ivGoldWelfare = rootView.findViewById(id);
      if (ivGoldWelfare == null) {
        break missingId;
      }

      // iv_result2_img is looked up before iv_result_img because lookups run in sorted id order.
      // That order also decides which one is reported when both are absent.
      id = R.id.iv_result2_img;
      ImageView ivResult2Img = rootView.findViewById(id);
      if (ivResult2Img == null) {
        break missingId;
      }

      id = R.id.iv_result_img;
      ImageView ivResultImg = rootView.findViewById(id);
      if (ivResultImg == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_pay_result1;
      LinearLayout llPayResult1 = rootView.findViewById(id);
      if (llPayResult1 == null) {
        break missingId;
      }

      id = R.id.ll_result2;
      LinearLayout llResult2 = rootView.findViewById(id);
      if (llResult2 == null) {
        break missingId;
      }

      // recyclerView and toolbar use camelCase ids, unlike their snake_case neighbours, and the
      // toolbar id appears in other bindings too; the lookup is scoped to this root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_agreent;
      TextView tvAgreent = rootView.findViewById(id);
      if (tvAgreent == null) {
        break missingId;
      }

      id = R.id.tv_ali;
      TextView tvAli = rootView.findViewById(id);
      if (tvAli == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // tv_pay2_result sorts ahead of tv_pay_result because the digit comes before the underscore.
      // This matches the constructor order, tvPay2Result then tvPayResult.
      id = R.id.tv_pay2_result;
      TextView tvPay2Result = rootView.findViewById(id);
      if (tvPay2Result == null) {
        break missingId;
      }

      id = R.id.tv_pay_result;
      TextView tvPayResult = rootView.findViewById(id);
      if (tvPayResult == null) {
        break missingId;
      }

      id = R.id.tv_pay_result_recharge_desc;
      TextView tvPayResultRechargeDesc = rootView.findViewById(id);
      if (tvPayResultRechargeDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_result_recharge_tips;
      TextView tvPayResultRechargeTips = rootView.findViewById(id);
      if (tvPayResultRechargeTips == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = rootView.findViewById(id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // view_line is kept as a plain View, so any widget may stand under this id.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityPayResultBinding((LinearLayout) rootView, btPay, btnComplete, checkBox,
          ivGoldWelfare, ivResult2Img, ivResultImg, llAgree, llPayResult1, llResult2, recyclerView,
          toolbar, toolbarTitle, tvAgreent, tvAli, tvBack, tvDesc, tvPay2Result, tvPayResult,
          tvPayResultRechargeDesc, tvPayResultRechargeTips, tvPayWay, tvWechat, viewLine);
    }
    // If both tv_ali and tv_back are absent, the run stops at tv_ali, id holds R.id.tv_ali, and
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
