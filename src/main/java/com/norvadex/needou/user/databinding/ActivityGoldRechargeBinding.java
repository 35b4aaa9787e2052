/*
 * Binds the gold recharge screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_gold_recharge and hands its root to bind. bind looks up each required child by
 * id in a fixed order and throws at the first one that is absent, naming that id's resource name;
 * when all are found it passes them to the constructor in the same order. The resulting object
 * keeps nothing but these final references, and callers read the public fields and use getRoot as
 * the screen's root view. bind can also be called directly on a tree inflated elsewhere, provided
 * its root is a RechargeLinearLayout and every id is present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvadex.needou.expose.wdget.RechargeLinearLayout;
import com.norvadex.needou.user.R;
import com.youth.banner.Banner;

/**
 * Holds one final reference per required view; bind checks every lookup for null before calling
 * the constructor, so objects built through it have no null fields, while the public constructor
 * itself checks nothing.
 */
public final class ActivityGoldRechargeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as the custom RechargeLinearLayout because bind casts the
   * view it is given to that class; getRoot returns this same reference.
   */
  @NonNull
  public final RechargeLinearLayout rootView;

  /**
   * Looked up first in bind, so when it is absent the error names R.id.appBarLayout even if later
   * ids are missing as well.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnVideoCard;

  /**
   * Bound from R.id.cb_coupon; this class copies no checked state, so callers read and change it
   * on the view itself.
   */
  @NonNull
  public final CheckBox cbCoupon;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Bound from R.id.cl_nomal; the field name and the id differ, so search the layout by the id
   * when tracing this view.
   */
  @NonNull
  public final ConstraintLayout normalContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBg;

  /**
   * A Banner found under R.id.iv_card, so whatever the layout places at that id must stay a Banner
   * or the cast in bind fails.
   */
  @NonNull
  public final Banner cardBanner;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final ImageView questionMarkImage;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * Bound from R.id.iv_video_more.
   */
  @NonNull
  public final ImageView videoMoreImage;

  @NonNull
  public final LinearLayout llAgree;

  /**
   * Typed ConstraintLayout although its id is R.id.ll_card; if the layout element at that id
   * becomes another class, bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * Same situation as cardLayout: id R.id.ll_card_num, but the cast in bind expects a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cardNumLayout;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout couponCardLayout;

  @NonNull
  public final LinearLayout messageCardLayout;

  @NonNull
  public final LinearLayout otherAccountLayout;

  @NonNull
  public final LinearLayout llPay;

  /**
   * Bound from R.id.ll_video_car, not from an id ending in _card.
   */
  @NonNull
  public final LinearLayout videoCardLayout;

  /**
   * Bound from R.id.nest_scrollview.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Bound from R.id.rv_first_recharge; no adapter or layout manager is set here, so callers must
   * supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView firstRechargeList;

  /**
   * The androidx.appcompat Toolbar class; the element at R.id.toolbar must be that class or a
   * subclass for bind's cast to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Second Banner of the screen, found under R.id.trendsBanner and held apart from cardBanner.
   */
  @NonNull
  public final Banner trendsBanner;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView alipayText;

  @NonNull
  public final TextView commerceText;

  @NonNull
  public final TextView couponCardText;

  @NonNull
  public final TextView couponDescText;

  @NonNull
  public final TextView couponPriceText;

  @NonNull
  public final TextView tvCouponSameDay;

  @NonNull
  public final TextView couponTitleText;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView freeGoldsText;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final TextView tvGoldDescription;

  @NonNull
  public final TextView messageCardText;

  @NonNull
  public final TextView messageSameDayText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView myGoldText;

  @NonNull
  public final TextView tvNoPay;

  @NonNull
  public final TextView otherRechargeText;

  @NonNull
  public final TextView rechargeTipsText;

  @NonNull
  public final TextView videoCardText;

  @NonNull
  public final TextView videoCardContentText;

  @NonNull
  public final TextView tvVideoLeft;

  @NonNull
  public final TextView videoSameDayText;

  @NonNull
  public final TextView wechatText;

  /**
   * Declared as a plain View and bound from R.id.view, so any element class at that id is accepted
   * without a type check.
   */
  @NonNull
  public final View divider;

  /**
   * Bound from R.id.coupon_tip_text; it and trendsBannerLayout are looked up last in bind and
   * passed last to the constructor.
   */
  @NonNull
  public final TextView couponTipText;

  /**
   * Bound from R.id.trends_banner_layout, the final lookup in bind.
   */
  @NonNull
  public final LinearLayout trendsBannerLayout;

  /**
   * Takes every view positionally in exactly the order bind passes them; many neighbouring
   * parameters share a type, mostly TextView, so swapping two arguments still compiles but wires a
   * field to the wrong view.
   */
  public ActivityGoldRechargeBinding(@NonNull RechargeLinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnVideoCard, @NonNull CheckBox cbCoupon,
      @NonNull ConstraintLayout cl, @NonNull ConstraintLayout normalContainer,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBg, @NonNull Banner cardBanner,
      @NonNull ImageView ivGold, @NonNull ImageView questionMarkImage, @NonNull ImageView shadowImage,
      @NonNull ImageView ivTopBg, @NonNull ImageView videoMoreImage, @NonNull LinearLayout llAgree,
      @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout cardNumLayout,
      @NonNull LinearLayout couponLayout, @NonNull LinearLayout couponCardLayout,
      @NonNull LinearLayout messageCardLayout, @NonNull LinearLayout otherAccountLayout,
      @NonNull LinearLayout llPay, @NonNull LinearLayout videoCardLayout,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView firstRechargeList,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull Banner trendsBanner,
      @NonNull TextView tv, @NonNull TextView agreementText, @NonNull TextView alipayText,
      @NonNull TextView commerceText, @NonNull TextView couponCardText, @NonNull TextView couponDescText,
      @NonNull TextView couponPriceText, @NonNull TextView tvCouponSameDay,
      @NonNull TextView couponTitleText, @NonNull TextView tvCustom, @NonNull TextView dateText,
      @NonNull TextView tvDesc, @NonNull TextView discountText, @NonNull TextView freeGoldsText,
      @NonNull TextView goldText, @NonNull TextView tvGoldDescription,
      @NonNull TextView messageCardText, @NonNull TextView messageSameDayText,
      @NonNull TextView moneyText, @NonNull TextView myGoldText, @NonNull TextView tvNoPay,
      @NonNull TextView otherRechargeText, @NonNull TextView rechargeTipsText,
      @NonNull TextView videoCardText, @NonNull TextView videoCardContentText,
      @NonNull TextView tvVideoLeft, @NonNull TextView videoSameDayText, @NonNull TextView wechatText,
      @NonNull View divider, @NonNull TextView couponTipText, @NonNull LinearLayout trendsBannerLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnVideoCard = btnVideoCard;
    this.cbCoupon = cbCoupon;
    this.cl = cl;
    this.normalContainer = normalContainer;
    this.constraintLayout = constraintLayout;
    this.ivBg = ivBg;
    this.cardBanner = cardBanner;
    this.ivGold = ivGold;
    this.questionMarkImage = questionMarkImage;
    this.shadowImage = shadowImage;
    this.ivTopBg = ivTopBg;
    this.videoMoreImage = videoMoreImage;
    this.llAgree = llAgree;
    this.cardLayout = cardLayout;
    this.cardNumLayout = cardNumLayout;
    this.couponLayout = couponLayout;
    this.couponCardLayout = couponCardLayout;
    this.messageCardLayout = messageCardLayout;
    this.otherAccountLayout = otherAccountLayout;
    this.llPay = llPay;
    this.videoCardLayout = videoCardLayout;
    this.scrollView = scrollView;
    this.firstRechargeList = firstRechargeList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.trendsBanner = trendsBanner;
    this.tv = tv;
    this.agreementText = agreementText;
    this.alipayText = alipayText;
    this.commerceText = commerceText;
    this.couponCardText = couponCardText;
    this.couponDescText = couponDescText;
    this.couponPriceText = couponPriceText;
    this.tvCouponSameDay = tvCouponSameDay;
    this.couponTitleText = couponTitleText;
    this.tvCustom = tvCustom;
    this.dateText = dateText;
    this.tvDesc = tvDesc;
    this.discountText = discountText;
    this.freeGoldsText = freeGoldsText;
    this.goldText = goldText;
    this.tvGoldDescription = tvGoldDescription;
    this.messageCardText = messageCardText;
    this.messageSameDayText = messageSameDayText;
    this.moneyText = moneyText;
    this.myGoldText = myGoldText;
    this.tvNoPay = tvNoPay;
    this.otherRechargeText = otherRechargeText;
    this.rechargeTipsText = rechargeTipsText;
    this.videoCardText = videoCardText;
    this.videoCardContentText = videoCardContentText;
    this.tvVideoLeft = tvVideoLeft;
    this.videoSameDayText = videoSameDayText;
    this.wechatText = wechatText;
    this.divider = divider;
    this.couponTipText = couponTipText;
    this.trendsBannerLayout = trendsBannerLayout;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the narrower RechargeLinearLayout type,
   * so callers reach that class's own methods without casting.
   */
  @Override
  @NonNull
  public RechargeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root is created with no parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityGoldRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoldRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; with true, inflate would return parent itself, and bind would then
    // run on the wrong root.
    View root = inflater.inflate(R.layout.activity_gold_recharge, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces here as bind's exception, after the view may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RechargeLinearLayout whose tree contains every id below;
   * findViewById searches rootView and its descendants and returns the first match it finds, so a
   * duplicated id binds only one of its views.
   */
  @NonNull
  public static ActivityGoldRechargeBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    // Labeled block: every lookup that returns null breaks out to the error path after it, so the
    // first missing id in this order is the one reported; for example, if both iv_card and tv_gold
    // were absent, the message would name iv_card because it is checked earlier.
    missingId: {
      id = R.id.appBarLayout;
      // The cast checks only the type: a view that is present under this id but of another class
      // throws ClassCastException rather than the missing-view error below.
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
      ConstraintLayout normalContainer = (ConstraintLayout) rootView.findViewById(id);
      if (normalContainer == null) {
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
      Banner cardBanner = (Banner) rootView.findViewById(id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.iv_gold;
      ImageView ivGold = (ImageView) rootView.findViewById(id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.iv_question_mark;
      ImageView questionMarkImage = (ImageView) rootView.findViewById(id);
      if (questionMarkImage == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView shadowImage = (ImageView) rootView.findViewById(id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = (ImageView) rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_video_more;
      ImageView videoMoreImage = (ImageView) rootView.findViewById(id);
      if (videoMoreImage == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = (LinearLayout) rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_card;
      ConstraintLayout cardLayout = (ConstraintLayout) rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.ll_card_num;
      ConstraintLayout cardNumLayout = (ConstraintLayout) rootView.findViewById(id);
      if (cardNumLayout == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout couponLayout = (LinearLayout) rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.ll_coupon_card;
      LinearLayout couponCardLayout = (LinearLayout) rootView.findViewById(id);
      if (couponCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_message_card;
      LinearLayout messageCardLayout = (LinearLayout) rootView.findViewById(id);
      if (messageCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_other_account;
      LinearLayout otherAccountLayout = (LinearLayout) rootView.findViewById(id);
      if (otherAccountLayout == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = (LinearLayout) rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      // The id is ll_video_car; renaming it in the layout alone makes this lookup return null and
      // bind throw.
      id = R.id.ll_video_car;
      LinearLayout videoCardLayout = (LinearLayout) rootView.findViewById(id);
      if (videoCardLayout == null) {
        break missingId;
      }

      id = R.id.nest_scrollview;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rv_first_recharge;
      RecyclerView firstRechargeList = (RecyclerView) rootView.findViewById(id);
      if (firstRechargeList == null) {
        break missingId;
      }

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
      TextView agreementText = (TextView) rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView alipayText = (TextView) rootView.findViewById(id);
      if (alipayText == null) {
        break missingId;
      }

      id = R.id.tv_commerce;
      TextView commerceText = (TextView) rootView.findViewById(id);
      if (commerceText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_card;
      TextView couponCardText = (TextView) rootView.findViewById(id);
      if (couponCardText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView couponDescText = (TextView) rootView.findViewById(id);
      if (couponDescText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView couponPriceText = (TextView) rootView.findViewById(id);
      if (couponPriceText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_same_day;
      TextView tvCouponSameDay = (TextView) rootView.findViewById(id);
      if (tvCouponSameDay == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView couponTitleText = (TextView) rootView.findViewById(id);
      if (couponTitleText == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = (TextView) rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView discountText = (TextView) rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tv_free_golds;
      TextView freeGoldsText = (TextView) rootView.findViewById(id);
      if (freeGoldsText == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView goldText = (TextView) rootView.findViewById(id);
      if (goldText == null) {
        break missingId;
      }

      id = R.id.tv_gold_description;
      TextView tvGoldDescription = (TextView) rootView.findViewById(id);
      if (tvGoldDescription == null) {
        break missingId;
      }

      id = R.id.tv_message_card;
      TextView messageCardText = (TextView) rootView.findViewById(id);
      if (messageCardText == null) {
        break missingId;
      }

      id = R.id.tv_message_same_day;
      TextView messageSameDayText = (TextView) rootView.findViewById(id);
      if (messageSameDayText == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = (TextView) rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tv_my_gold;
      TextView myGoldText = (TextView) rootView.findViewById(id);
      if (myGoldText == null) {
        break missingId;
      }

      id = R.id.tv_no_pay;
      TextView tvNoPay = (TextView) rootView.findViewById(id);
      if (tvNoPay == null) {
        break missingId;
      }

      id = R.id.tv_other_recharge;
      TextView otherRechargeText = (TextView) rootView.findViewById(id);
      if (otherRechargeText == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tips;
      TextView rechargeTipsText = (TextView) rootView.findViewById(id);
      if (rechargeTipsText == null) {
        break missingId;
      }

      id = R.id.tv_video_card;
      TextView videoCardText = (TextView) rootView.findViewById(id);
      if (videoCardText == null) {
        break missingId;
      }

      id = R.id.tv_video_card_content;
      TextView videoCardContentText = (TextView) rootView.findViewById(id);
      if (videoCardContentText == null) {
        break missingId;
      }

      id = R.id.tv_video_left;
      TextView tvVideoLeft = (TextView) rootView.findViewById(id);
      if (tvVideoLeft == null) {
        break missingId;
      }

      id = R.id.tv_video_same_day;
      TextView videoSameDayText = (TextView) rootView.findViewById(id);
      if (videoSameDayText == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView wechatText = (TextView) rootView.findViewById(id);
      if (wechatText == null) {
        break missingId;
      }

      // No cast is needed because divider is a plain View, so only absence can fail this step.
      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.coupon_tip_text;
      // No explicit cast: the generic return type of findViewById is inferred from the TextView
      // variable, so a mismatched element still fails at this assignment with ClassCastException.
      TextView couponTipText = rootView.findViewById(id);
      if (couponTipText == null) {
        break missingId;
      }

      id = R.id.trends_banner_layout;
      LinearLayout trendsBannerLayout = rootView.findViewById(id);
      if (trendsBannerLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView itself is cast to RechargeLinearLayout
      // here, so a tree with another root class fails at this point even with all ids present, and
      // the argument order must match the constructor's parameters one for one.
      return new ActivityGoldRechargeBinding((RechargeLinearLayout) rootView, appBarLayout,
          btnVideoCard, cbCoupon, cl, normalContainer, constraintLayout, ivBg, cardBanner, ivGold,
          questionMarkImage, shadowImage, ivTopBg, videoMoreImage, llAgree, cardLayout, cardNumLayout, couponLayout,
          couponCardLayout, messageCardLayout, otherAccountLayout, llPay, videoCardLayout, scrollView,
          firstRechargeList, toolbar, toolbarTitle, trendsBanner, tv, agreementText, alipayText,
          commerceText, couponCardText, couponDescText, couponPriceText, tvCouponSameDay, couponTitleText,
          tvCustom, dateText, tvDesc, discountText, freeGoldsText, goldText, tvGoldDescription, messageCardText,
          messageSameDayText, moneyText, myGoldText, tvNoPay, otherRechargeText, rechargeTipsText,
          videoCardText, videoCardContentText, tvVideoLeft, videoSameDayText, wechatText, divider, couponTipText, trendsBannerLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so a missing tv_money would produce a message ending in
    // id/tv_money.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, and nothing is returned, so no partly bound object ever reaches the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
