/*
 * Binds the fragment_fast_pay_dialog tree, rooted at a FrameLayout, to twenty-one child
 * references: a button, a check box, LinearLayout and ConstraintLayout containers, an image, a
 * ProgressBar, a RecyclerView, eight text views and a plain View. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout and hands its root to bind. bind
 * looks up every child by id under that root and throws on the first one absent, so a returned
 * binding has every child field non-null.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class FragmentFastPayDialogBinding implements ViewBinding {
  /**
   * Unlike the child fields, this one is not final, so getRoot returns whatever the field holds at
   * call time rather than a value fixed at construction.
   */
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final Button btnVideoCard;

  @NonNull
  public final CheckBox cbCoupon;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * Found by an id search under rootView, and findViewById also matches the root itself, so this
   * is the same object as rootView only if the layout's root carries the fl_root id.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivVideoMore;

  @NonNull
  public final LinearLayout llAli;

  @NonNull
  public final ConstraintLayout llCard;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayTips;

  @NonNull
  public final TextView tvVideoCardContent;

  /**
   * Typed as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View viewSpance;

  /**
   * Several parameters share a type, so swapping two of them would still compile; bind's final
   * call passes them in declaration order.
   */
  public FragmentFastPayDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnVideoCard,
      @NonNull CheckBox cbCoupon, @NonNull ConstraintLayout clLoading, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivVideoMore, @NonNull LinearLayout llAli, @NonNull ConstraintLayout llCard,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llWechat, @NonNull ProgressBar loading,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvCouponDesc,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvError, @NonNull TextView tvPayMoney, @NonNull TextView tvPayTips,
      @NonNull TextView tvVideoCardContent, @NonNull View viewSpance) {
    this.rootView = rootView;
    this.btnVideoCard = btnVideoCard;
    this.cbCoupon = cbCoupon;
    this.clLoading = clLoading;
    this.flRoot = flRoot;
    this.ivVideoMore = ivVideoMore;
    this.llAli = llAli;
    this.llCard = llCard;
    this.llContent = llContent;
    this.llCoupon = llCoupon;
    this.llWechat = llWechat;
    this.loading = loading;
    this.recyclerview = recyclerview;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponTitle = tvCouponTitle;
    this.tvDesc = tvDesc;
    this.tvError = tvError;
    this.tvPayMoney = tvPayMoney;
    this.tvPayTips = tvPayTips;
    this.tvVideoCardContent = tvVideoCardContent;
    this.viewSpance = viewSpance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFastPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params derived from a parent and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view directly; attaching happens below only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_fast_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastPayDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id left at the view that was not found. For example, if
    // btn_video_card and cb_coupon are present but cl_loading is absent, the third check breaks
    // and the error names cl_loading. Reaching the end of the block means all twenty-one lookups
    // returned views.
    missingId: {
      id = R.id.btn_video_card;
      Button btnVideoCard = rootView.findViewById(id);
      if (btnVideoCard == null) {
        break missingId;
      }

      id = R.id.cb_coupon;
      CheckBox cbCoupon = rootView.findViewById(id);
      if (cbCoupon == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = rootView.findViewById(id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_video_more;
      ImageView ivVideoMore = rootView.findViewById(id);
      if (ivVideoMore == null) {
        break missingId;
      }

      id = R.id.ll_ali;
      LinearLayout llAli = rootView.findViewById(id);
      if (llAli == null) {
        break missingId;
      }

      id = R.id.ll_card;
      ConstraintLayout llCard = rootView.findViewById(id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.loading;
      // The result is assigned to a ProgressBar variable, so a view of an unrelated class under
      // this id throws ClassCastException here rather than being reported as missing.
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = rootView.findViewById(id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = rootView.findViewById(id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = rootView.findViewById(id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_tips;
      TextView tvPayTips = rootView.findViewById(id);
      if (tvPayTips == null) {
        break missingId;
      }

      id = R.id.tv_video_card_content;
      TextView tvVideoCardContent = rootView.findViewById(id);
      if (tvVideoCardContent == null) {
        break missingId;
      }

      id = R.id.view_spance;
      View viewSpance = rootView.findViewById(id);
      if (viewSpance == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a wrong root type is detected only after every child
      // lookup has passed.
      return new FragmentFastPayDialogBinding((FrameLayout) rootView, btnVideoCard, cbCoupon, clLoading, flRoot,
          ivVideoMore, llAli, llCard, llContent, llCoupon, llWechat, loading,
          recyclerview, tvCouponDesc, tvCouponPrice, tvCouponTitle, tvDesc,
          tvError, tvPayMoney, tvPayTips, tvVideoCardContent, viewSpance);
    }
    // Turns the id left by the failing check into its full resource name for the message; if these
    // resources do not know the id, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
