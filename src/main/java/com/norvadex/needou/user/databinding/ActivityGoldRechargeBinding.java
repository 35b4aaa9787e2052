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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvadex.needou.expose.wdget.RechargeLinearLayout;
import com.norvadex.needou.user.R;
import com.youth.banner.Banner;

/**
 * Holds the views of R.layout.activity_gold_recharge that have ids. An instance from bind or
 * inflate has every field set, because bind throws rather than return a partial binding. Fields
 * are final, so a view removed or replaced later in the hierarchy stays referenced here.
 */
public final class ActivityGoldRechargeBinding implements ViewBinding {
  /**
   * Typed as RechargeLinearLayout because bind casts the root to it, so the layout's top element
   * must be that class or a subclass.
   */
  @NonNull
  public final RechargeLinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnVideoCard;

  @NonNull
  public final CheckBox cbCoupon;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clNomal;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed as Banner, so the element with id iv_card in the layout must be a Banner or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final Banner ivCard;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final ImageView ivQuestionMark;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivVideoMore;

  @NonNull
  public final LinearLayout llAgree;

  /**
   * Typed as ConstraintLayout, so ll_card and ll_card_num in the layout must be ConstraintLayouts
   * despite the other ll fields being LinearLayouts.
   */
  @NonNull
  public final ConstraintLayout llCard;

  @NonNull
  public final ConstraintLayout llCardNum;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llCouponCard;

  @NonNull
  public final LinearLayout llMessageCard;

  @NonNull
  public final LinearLayout llOtherAccount;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llVideoCar;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final RecyclerView rvFirstRecharge;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Banner trendsBanner;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvCommerce;

  @NonNull
  public final TextView tvCouponCard;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponSameDay;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFreeGolds;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvGoldDescription;

  @NonNull
  public final TextView tvMessageCard;

  @NonNull
  public final TextView tvMessageSameDay;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMyGold;

  @NonNull
  public final TextView tvNoPay;

  @NonNull
  public final TextView tvOtherRecharge;

  @NonNull
  public final TextView tvRechargeTips;

  @NonNull
  public final TextView tvVideoCard;

  @NonNull
  public final TextView tvVideoCardContent;

  @NonNull
  public final TextView tvVideoLeft;

  @NonNull
  public final TextView tvVideoSameDay;

  @NonNull
  public final TextView tvWechat;

  /**
   * The only field of plain View type; bind accepts any view class for this id.
   */
  @NonNull
  public final View view;

  /**
   * Performs no checks, so the non-null promise on the fields holds only when the arguments come
   * from bind.
   */
  public ActivityGoldRechargeBinding(@NonNull RechargeLinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnVideoCard, @NonNull CheckBox cbCoupon,
      @NonNull ConstraintLayout cl, @NonNull ConstraintLayout clNomal,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBg, @NonNull Banner ivCard,
      @NonNull ImageView ivGold, @NonNull ImageView ivQuestionMark, @NonNull ImageView ivShadow,
      @NonNull ImageView ivTopBg, @NonNull ImageView ivVideoMore, @NonNull LinearLayout llAgree,
      @NonNull ConstraintLayout llCard, @NonNull ConstraintLayout llCardNum,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llCouponCard,
      @NonNull LinearLayout llMessageCard, @NonNull LinearLayout llOtherAccount,
      @NonNull LinearLayout llPay, @NonNull LinearLayout llVideoCar,
      @NonNull NestedScrollView nestScrollview, @NonNull RecyclerView rvFirstRecharge,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull Banner trendsBanner,
      @NonNull TextView tv, @NonNull TextView tvAgreement, @NonNull TextView tvAlipay,
      @NonNull TextView tvCommerce, @NonNull TextView tvCouponCard, @NonNull TextView tvCouponDesc,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponSameDay,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvCustom, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvDiscount, @NonNull TextView tvFreeGolds,
      @NonNull TextView tvGold, @NonNull TextView tvGoldDescription,
      @NonNull TextView tvMessageCard, @NonNull TextView tvMessageSameDay,
      @NonNull TextView tvMoney, @NonNull TextView tvMyGold, @NonNull TextView tvNoPay,
      @NonNull TextView tvOtherRecharge, @NonNull TextView tvRechargeTips,
      @NonNull TextView tvVideoCard, @NonNull TextView tvVideoCardContent,
      @NonNull TextView tvVideoLeft, @NonNull TextView tvVideoSameDay, @NonNull TextView tvWechat,
      @NonNull View view) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnVideoCard = btnVideoCard;
    this.cbCoupon = cbCoupon;
    this.cl = cl;
    this.clNomal = clNomal;
    this.constraintLayout = constraintLayout;
    this.ivBg = ivBg;
    this.ivCard = ivCard;
    this.ivGold = ivGold;
    this.ivQuestionMark = ivQuestionMark;
    this.ivShadow = ivShadow;
    this.ivTopBg = ivTopBg;
    this.ivVideoMore = ivVideoMore;
    this.llAgree = llAgree;
    this.llCard = llCard;
    this.llCardNum = llCardNum;
    this.llCoupon = llCoupon;
    this.llCouponCard = llCouponCard;
    this.llMessageCard = llMessageCard;
    this.llOtherAccount = llOtherAccount;
    this.llPay = llPay;
    this.llVideoCar = llVideoCar;
    this.nestScrollview = nestScrollview;
    this.rvFirstRecharge = rvFirstRecharge;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.trendsBanner = trendsBanner;
    this.tv = tv;
    this.tvAgreement = tvAgreement;
    this.tvAlipay = tvAlipay;
    this.tvCommerce = tvCommerce;
    this.tvCouponCard = tvCouponCard;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponSameDay = tvCouponSameDay;
    this.tvCouponTitle = tvCouponTitle;
    this.tvCustom = tvCustom;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvFreeGolds = tvFreeGolds;
    this.tvGold = tvGold;
    this.tvGoldDescription = tvGoldDescription;
    this.tvMessageCard = tvMessageCard;
    this.tvMessageSameDay = tvMessageSameDay;
    this.tvMoney = tvMoney;
    this.tvMyGold = tvMyGold;
    this.tvNoPay = tvNoPay;
    this.tvOtherRecharge = tvOtherRecharge;
    this.tvRechargeTips = tvRechargeTips;
    this.tvVideoCard = tvVideoCard;
    this.tvVideoCardContent = tvVideoCardContent;
    this.tvVideoLeft = tvVideoLeft;
    this.tvVideoSameDay = tvVideoSameDay;
    this.tvWechat = tvWechat;
    this.view = view;
  }

  /**
   * Returns the same object on every call; this is the view to hand to setContentView.
   */
  @Override
  @NonNull
  public RechargeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoldRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoldRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so inflate returns the layout root rather than the parent; the parent
    // is still given so the root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.activity_gold_recharge, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the root stays in the parent while the
    // exception propagates.
    return bind(root);
  }

  /**
   * rootView must be a RechargeLinearLayout whose subtree holds every id looked up below. A view
   * found under an id but of another class raises ClassCastException, not the missing-view error.
   */
  @NonNull
  public static ActivityGoldRechargeBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    // Every break jumps past the return to the throw after this block, with id still set to the
    // lookup that failed.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing; only the
      // first one is named.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_video_card;
      Button btnVideoCard = (Button) rootView.findViewById(id);
      if (btnVideoCard == null) {
        break missingId;
      }

      id = R.id.cb_coupon;
      CheckBox cbCoupon = (CheckBox) rootView.findViewById(id);
      if (cbCoupon == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = (ConstraintLayout) rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_nomal;
      ConstraintLayout clNomal = (ConstraintLayout) rootView.findViewById(id);
      if (clNomal == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_card;
      Banner ivCard = (Banner) rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_gold;
      ImageView ivGold = (ImageView) rootView.findViewById(id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.iv_question_mark;
      ImageView ivQuestionMark = (ImageView) rootView.findViewById(id);
      if (ivQuestionMark == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = (ImageView) rootView.findViewById(id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = (ImageView) rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_video_more;
      ImageView ivVideoMore = (ImageView) rootView.findViewById(id);
      if (ivVideoMore == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = (LinearLayout) rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_card;
      ConstraintLayout llCard = (ConstraintLayout) rootView.findViewById(id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_card_num;
      ConstraintLayout llCardNum = (ConstraintLayout) rootView.findViewById(id);
      if (llCardNum == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = (LinearLayout) rootView.findViewById(id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_coupon_card;
      LinearLayout llCouponCard = (LinearLayout) rootView.findViewById(id);
      if (llCouponCard == null) {
        break missingId;
      }

      id = R.id.ll_message_card;
      LinearLayout llMessageCard = (LinearLayout) rootView.findViewById(id);
      if (llMessageCard == null) {
        break missingId;
      }

      id = R.id.ll_other_account;
      LinearLayout llOtherAccount = (LinearLayout) rootView.findViewById(id);
      if (llOtherAccount == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = (LinearLayout) rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_video_car;
      LinearLayout llVideoCar = (LinearLayout) rootView.findViewById(id);
      if (llVideoCar == null) {
        break missingId;
      }

      id = R.id.nest_scrollview;
      NestedScrollView nestScrollview = (NestedScrollView) rootView.findViewById(id);
      if (nestScrollview == null) {
        break missingId;
      }

      id = R.id.rv_first_recharge;
      RecyclerView rvFirstRecharge = (RecyclerView) rootView.findViewById(id);
      if (rvFirstRecharge == null) {
        break missingId;
      }

      // R.id.toolbar is shared across the module's layouts; in this layout it must be a Toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.trendsBanner;
      Banner trendsBanner = (Banner) rootView.findViewById(id);
      if (trendsBanner == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = (TextView) rootView.findViewById(id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_commerce;
      TextView tvCommerce = (TextView) rootView.findViewById(id);
      if (tvCommerce == null) {
        break missingId;
      }

      id = R.id.tv_coupon_card;
      TextView tvCouponCard = (TextView) rootView.findViewById(id);
      if (tvCouponCard == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = (TextView) rootView.findViewById(id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = (TextView) rootView.findViewById(id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_same_day;
      TextView tvCouponSameDay = (TextView) rootView.findViewById(id);
      if (tvCouponSameDay == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = (TextView) rootView.findViewById(id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = (TextView) rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_free_golds;
      TextView tvFreeGolds = (TextView) rootView.findViewById(id);
      if (tvFreeGolds == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = (TextView) rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_gold_description;
      TextView tvGoldDescription = (TextView) rootView.findViewById(id);
      if (tvGoldDescription == null) {
        break missingId;
      }

      id = R.id.tv_message_card;
      TextView tvMessageCard = (TextView) rootView.findViewById(id);
      if (tvMessageCard == null) {
        break missingId;
      }

      id = R.id.tv_message_same_day;
      TextView tvMessageSameDay = (TextView) rootView.findViewById(id);
      if (tvMessageSameDay == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_my_gold;
      TextView tvMyGold = (TextView) rootView.findViewById(id);
      if (tvMyGold == null) {
        break missingId;
      }

      id = R.id.tv_no_pay;
      TextView tvNoPay = (TextView) rootView.findViewById(id);
      if (tvNoPay == null) {
        break missingId;
      }

      id = R.id.tv_other_recharge;
      TextView tvOtherRecharge = (TextView) rootView.findViewById(id);
      if (tvOtherRecharge == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tips;
      TextView tvRechargeTips = (TextView) rootView.findViewById(id);
      if (tvRechargeTips == null) {
        break missingId;
      }

      id = R.id.tv_video_card;
      TextView tvVideoCard = (TextView) rootView.findViewById(id);
      if (tvVideoCard == null) {
        break missingId;
      }

      id = R.id.tv_video_card_content;
      TextView tvVideoCardContent = (TextView) rootView.findViewById(id);
      if (tvVideoCardContent == null) {
        break missingId;
      }

      id = R.id.tv_video_left;
      TextView tvVideoLeft = (TextView) rootView.findViewById(id);
      if (tvVideoLeft == null) {
        break missingId;
      }

      id = R.id.tv_video_same_day;
      TextView tvVideoSameDay = (TextView) rootView.findViewById(id);
      if (tvVideoSameDay == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = (TextView) rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast, so any View subclass satisfies this lookup.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root class combined with a
      // missing child reports the missing child.
      return new ActivityGoldRechargeBinding((RechargeLinearLayout) rootView, appBarLayout,
          btnVideoCard, cbCoupon, cl, clNomal, constraintLayout, ivBg, ivCard, ivGold,
          ivQuestionMark, ivShadow, ivTopBg, ivVideoMore, llAgree, llCard, llCardNum, llCoupon,
          llCouponCard, llMessageCard, llOtherAccount, llPay, llVideoCar, nestScrollview,
          rvFirstRecharge, toolbar, toolbarTitle, trendsBanner, tv, tvAgreement, tvAlipay,
          tvCommerce, tvCouponCard, tvCouponDesc, tvCouponPrice, tvCouponSameDay, tvCouponTitle,
          tvCustom, tvDate, tvDesc, tvDiscount, tvFreeGolds, tvGold, tvGoldDescription, tvMessageCard,
          tvMessageSameDay, tvMoney, tvMyGold, tvNoPay, tvOtherRecharge, tvRechargeTips,
          tvVideoCard, tvVideoCardContent, tvVideoLeft, tvVideoSameDay, tvWechat, view);
    }
    // Turns the numeric id into its resource name, so for R.id.tv_wechat the message ends in
    // "id/tv_wechat" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; no binding is returned when any required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
