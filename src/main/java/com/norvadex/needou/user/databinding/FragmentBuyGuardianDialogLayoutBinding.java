package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.databinding.IncludeLoadingBinding;
import com.norvadex.needou.user.R;

/**
 * Binding for fragment_buy_guardian_dialog_layout. Every field is a required view, so bind fails
 * unless all nineteen views are present.
 */
public final class FragmentBuyGuardianDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btGuardian;

  @NonNull
  public final CheckBox cbGuardian;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivHead2;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWings;

  /**
   * Holds the included layout's own binding, not a View. Reach the loading views through it.
   */
  @NonNull
  public final IncludeLoadingBinding loadingLayout;

  @NonNull
  public final Barrier payBarrier;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementTips;

  @NonNull
  public final TextView tvBuyTips;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvTips;

  public FragmentBuyGuardianDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btGuardian, @NonNull CheckBox cbGuardian, @NonNull FrameLayout flContent,
      @NonNull ImageView ivAli, @NonNull ImageView ivClose, @NonNull ImageView ivHead1,
      @NonNull ImageView ivHead2, @NonNull ImageView ivTopBg, @NonNull ImageView ivWechat,
      @NonNull ImageView ivWings, @NonNull IncludeLoadingBinding loadingLayout,
      @NonNull Barrier payBarrier, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAgreement, @NonNull TextView tvAgreementTips,
      @NonNull TextView tvBuyTips, @NonNull TextView tvDesc, @NonNull TextView tvPayWay,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btGuardian = btGuardian;
    this.cbGuardian = cbGuardian;
    this.flContent = flContent;
    this.ivAli = ivAli;
    this.ivClose = ivClose;
    this.ivHead1 = ivHead1;
    this.ivHead2 = ivHead2;
    this.ivTopBg = ivTopBg;
    this.ivWechat = ivWechat;
    this.ivWings = ivWings;
    this.loadingLayout = loadingLayout;
    this.payBarrier = payBarrier;
    this.recyclerView = recyclerView;
    this.tvAgreement = tvAgreement;
    this.tvAgreementTips = tvAgreementTips;
    this.tvBuyTips = tvBuyTips;
    this.tvDesc = tvDesc;
    this.tvPayWay = tvPayWay;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentBuyGuardianDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent, which bind needs.
    // Parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_buy_guardian_dialog_layout, parent, false);
    if (attachToParent) {
      // The root is added after inflation, so it becomes parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root. Another type passes every lookup, then
   * throws ClassCastException at construction.
   */
  @NonNull
  public static FragmentBuyGuardianDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported.
    int id;
    // id always holds the most recent lookup's id, so after a break it names the view that came
    // back null.
    missingId: {
      id = R.id.bt_guardian;
      Button btGuardian = rootView.findViewById(id);
      if (btGuardian == null) {
        break missingId;
      }

      id = R.id.cb_guardian;
      CheckBox cbGuardian = rootView.findViewById(id);
      if (cbGuardian == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_ali;
      ImageView ivAli = rootView.findViewById(id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      ImageView ivHead1 = rootView.findViewById(id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.iv_head2;
      ImageView ivHead2 = rootView.findViewById(id);
      if (ivHead2 == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_wings;
      ImageView ivWings = rootView.findViewById(id);
      if (ivWings == null) {
        break missingId;
      }

      // An include tag's id lands on the included root view. That view is then wrapped by its own
      // binding class.
      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      IncludeLoadingBinding binding_loadingLayout = IncludeLoadingBinding.bind(loadingLayout);

      id = R.id.pay_barrier;
      // A Barrier is a View in the hierarchy, so findViewById returns it like any widget.
      Barrier payBarrier = rootView.findViewById(id);
      if (payBarrier == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement_tips;
      TextView tvAgreementTips = rootView.findViewById(id);
      if (tvAgreementTips == null) {
        break missingId;
      }

      id = R.id.tv_buy_tips;
      TextView tvBuyTips = rootView.findViewById(id);
      if (tvBuyTips == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = rootView.findViewById(id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new FragmentBuyGuardianDialogLayoutBinding((LinearLayout) rootView, btGuardian,
          cbGuardian, flContent, ivAli, ivClose, ivHead1, ivHead2, ivTopBg, ivWechat, ivWings,
          binding_loadingLayout, payBarrier, recyclerView, tvAgreement, tvAgreementTips, tvBuyTips,
          tvDesc, tvPayWay, tvTips);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException instead
    // of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, although no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
