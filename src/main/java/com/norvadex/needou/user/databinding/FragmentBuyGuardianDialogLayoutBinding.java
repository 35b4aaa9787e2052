/*
 * Binds the fragment_buy_guardian_dialog_layout tree, rooted at a LinearLayout, into one object
 * with nineteen child references: a button, a check box, a FrameLayout, seven images, a Barrier, a
 * RecyclerView, six text views and a nested IncludeLoadingBinding. The only entry points are the
 * three-argument inflate and bind. inflate creates the view tree and hands it to bind, which finds
 * each child by id in a fixed order and fails on the first one absent. All fields are final and
 * set once in the constructor, so a binding keeps pointing at the tree it was built from.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.databinding.IncludeLoadingBinding;
import com.norvadex.needou.user.R;

/**
 * The public constructor stores whatever references it receives, while bind calls it only after
 * all nineteen child lookups have succeeded.
 */
public final class FragmentBuyGuardianDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button guardianButton;

  @NonNull
  public final CheckBox guardianCheckBox;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView aliImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView head1Image;

  @NonNull
  public final ImageView head2Image;

  @NonNull
  public final ImageView topBgImage;

  @NonNull
  public final ImageView wechatImage;

  @NonNull
  public final ImageView ivWings;

  /**
   * Holds a nested binding rather than a view: bind finds the loading_layout subtree and wraps it
   * with IncludeLoadingBinding.bind before constructing this object.
   */
  @NonNull
  public final IncludeLoadingBinding loadingBinding;

  @NonNull
  public final Barrier payBarrier;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView agreementTipsText;

  @NonNull
  public final TextView tvBuyTips;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView payWayText;

  @NonNull
  public final TextView tipsText;

  public FragmentBuyGuardianDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button guardianButton, @NonNull CheckBox guardianCheckBox, @NonNull FrameLayout flContent,
      @NonNull ImageView aliImage, @NonNull ImageView closeImage, @NonNull ImageView head1Image,
      @NonNull ImageView head2Image, @NonNull ImageView topBgImage, @NonNull ImageView wechatImage,
      @NonNull ImageView ivWings, @NonNull IncludeLoadingBinding loadingBinding,
      @NonNull Barrier payBarrier, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAgreement, @NonNull TextView agreementTipsText,
      @NonNull TextView tvBuyTips, @NonNull TextView tvDesc, @NonNull TextView payWayText,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.guardianButton = guardianButton;
    this.guardianCheckBox = guardianCheckBox;
    this.flContent = flContent;
    this.aliImage = aliImage;
    this.closeImage = closeImage;
    this.head1Image = head1Image;
    this.head2Image = head2Image;
    this.topBgImage = topBgImage;
    this.wechatImage = wechatImage;
    this.ivWings = ivWings;
    this.loadingBinding = loadingBinding;
    this.payBarrier = payBarrier;
    this.recyclerView = recyclerView;
    this.tvAgreement = tvAgreement;
    this.agreementTipsText = agreementTipsText;
    this.tvBuyTips = tvBuyTips;
    this.tvDesc = tvDesc;
    this.payWayText = payWayText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyGuardianDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToParent false, so the new root gets layout
    // params suited to that parent but stays detached. It is added only when attachToParent is
    // true, which means parent may be null only in the detached case.
    View root = inflater.inflate(R.layout.fragment_buy_guardian_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyGuardianDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported.
    int id;
    // A break leaves id holding the resource that was just searched for and not found, and the
    // code after the block reports that id; reaching the return means every lookup succeeded. For
    // example, if bt_guardian is present but cb_guardian is not, the second check breaks with id
    // equal to R.id.cb_guardian.
    missingId: {
      id = R.id.bt_guardian;
      Button guardianButton = rootView.findViewById(id);
      if (guardianButton == null) {
        break missingId;
      }

      id = R.id.cb_guardian;
      CheckBox guardianCheckBox = rootView.findViewById(id);
      if (guardianCheckBox == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_ali;
      ImageView aliImage = rootView.findViewById(id);
      if (aliImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      ImageView head1Image = rootView.findViewById(id);
      if (head1Image == null) {
        break missingId;
      }

      id = R.id.iv_head2;
      ImageView head2Image = rootView.findViewById(id);
      if (head2Image == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView topBgImage = rootView.findViewById(id);
      if (topBgImage == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView wechatImage = rootView.findViewById(id);
      if (wechatImage == null) {
        break missingId;
      }

      id = R.id.iv_wings;
      ImageView ivWings = rootView.findViewById(id);
      if (ivWings == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingBinding = rootView.findViewById(id);
      if (loadingBinding == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so any exception from
      // IncludeLoadingBinding.bind propagates before the remaining lookups run.
      IncludeLoadingBinding binding_loadingBinding = IncludeLoadingBinding.bind(loadingBinding);

      id = R.id.pay_barrier;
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
      TextView agreementTipsText = rootView.findViewById(id);
      if (agreementTipsText == null) {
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
      TextView payWayText = rootView.findViewById(id);
      if (payWayText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a layout whose root
      // is another type throws ClassCastException instead of the missing-view error.
      return new FragmentBuyGuardianDialogLayoutBinding((LinearLayout) rootView, guardianButton,
          guardianCheckBox, flContent, aliImage, closeImage, head1Image, head2Image, topBgImage, wechatImage, ivWings,
          binding_loadingBinding, payBarrier, recyclerView, tvAgreement, agreementTipsText, tvBuyTips,
          tvDesc, payWayText, tipsText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a raw integer; it throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
