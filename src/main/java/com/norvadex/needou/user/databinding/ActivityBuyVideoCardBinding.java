/*
 * Binds activity_buy_video_card, which has a ConstraintLayout root and 21 child views, one of them
 * an included toolbar. inflate hands the inflated root to bind, and bind resolves the children in
 * constructor order. The included view is turned into an IncludeToolbarBinding as soon as it is
 * found, and the nested binding is stored instead of the raw view. The first absent id ends the
 * lookups with a NullPointerException that names it, and nothing is returned.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.databinding.IncludeToolbarBinding;
import com.norvadex.needou.user.R;

public final class ActivityBuyVideoCardBinding implements ViewBinding {
  /**
   * Declared final here, so the root reference cannot be swapped after construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flTypeAli;

  @NonNull
  public final FrameLayout flTypeWx;

  /**
   * Holds the binding of the included toolbar rather than the included view itself. Its views are
   * reached through this object.
   */
  @NonNull
  public final IncludeToolbarBinding incTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivIc;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * statusView and viewPaySpace are plain Views, so any view type under status_view or
   * viewPaySpace passes bind.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayDesc;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeVideoCard;

  @NonNull
  public final View viewPaySpace;

  /**
   * Takes the already converted IncludeToolbarBinding, not the raw included view, and stores every
   * argument unchecked.
   */
  public ActivityBuyVideoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull FrameLayout flTypeAli,
      @NonNull FrameLayout flTypeWx, @NonNull IncludeToolbarBinding incTitle,
      @NonNull ImageView ivBg, @NonNull ImageView ivHead, @NonNull ImageView ivIc,
      @NonNull LinearLayout llPay, @NonNull LinearLayout llUserInfo,
      @NonNull RecyclerView recyclerView, @NonNull View statusView, @NonNull TextView tvAgreement,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvNote,
      @NonNull TextView tvPay, @NonNull TextView tvPayDesc, @NonNull TextView tvPayPrice,
      @NonNull TextView tvTime, @NonNull TextView tvTimeVideoCard, @NonNull View viewPaySpace) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flTypeAli = flTypeAli;
    this.flTypeWx = flTypeWx;
    this.incTitle = incTitle;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivIc = ivIc;
    this.llPay = llPay;
    this.llUserInfo = llUserInfo;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.tvAgreement = tvAgreement;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvPay = tvPay;
    this.tvPayDesc = tvPayDesc;
    this.tvPayPrice = tvPayPrice;
    this.tvTime = tvTime;
    this.tvTimeVideoCard = tvTimeVideoCard;
    this.viewPaySpace = viewPaySpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so that bind receives the layout root. Attaching, when asked for, is
    // a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_buy_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyVideoCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if cl_bottom and fl_type_ali are present but fl_type_wx is absent, id is left at
    // fl_type_wx, the include is never bound, and the message ends in id/fl_type_wx.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.fl_type_ali;
      FrameLayout flTypeAli = rootView.findViewById(id);
      if (flTypeAli == null) {
        break missingId;
      }

      id = R.id.fl_type_wx;
      FrameLayout flTypeWx = rootView.findViewById(id);
      if (flTypeWx == null) {
        break missingId;
      }

      id = R.id.inc_title;
      // The included view is first checked for presence like any other child, so a missing include
      // reports inc_title itself.
      View incTitle = rootView.findViewById(id);
      if (incTitle == null) {
        break missingId;
      }
      // This nested bind runs before the remaining 17 lookups. If one of those later fails, the
      // toolbar binding built here is simply dropped.
      IncludeToolbarBinding binding_incTitle = IncludeToolbarBinding.bind(incTitle);

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_ic;
      ImageView ivIc = rootView.findViewById(id);
      if (ivIc == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      // The id is recyclerview in lower case, while the field is recyclerView, so layout edits
      // must keep that exact id.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_desc;
      TextView tvPayDesc = rootView.findViewById(id);
      if (tvPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = rootView.findViewById(id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_video_card;
      TextView tvTimeVideoCard = rootView.findViewById(id);
      if (tvTimeVideoCard == null) {
        break missingId;
      }

      id = R.id.viewPaySpace;
      View viewPaySpace = rootView.findViewById(id);
      if (viewPaySpace == null) {
        break missingId;
      }

      // Reached only when all 21 lookups have passed. The cast requires a ConstraintLayout root.
      return new ActivityBuyVideoCardBinding((ConstraintLayout) rootView, clBottom, flTypeAli,
          flTypeWx, binding_incTitle, ivBg, ivHead, ivIc, llPay, llUserInfo, recyclerView,
          statusView, tvAgreement, tvDesc, tvName, tvNote, tvPay, tvPayDesc, tvPayPrice, tvTime,
          tvTimeVideoCard, viewPaySpace);
    }
    // Resolves the id of the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
