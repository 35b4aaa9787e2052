/*
 * Binds the activity_select_pay layout, a LinearLayout root with a CheckBox, an ImageView, a
 * LinearLayout group, two OptionView rows and three TextView labels. inflate and bind form one
 * path: the tree is built and optionally attached, then bind resolves all eight children in order.
 * It returns the binding or throws, naming the first missing id.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.user.R;

public final class ActivitySelectPayBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final OptionView optionAlipay;

  @NonNull
  public final OptionView optionWxPay;

  @NonNull
  public final TextView tvAutoMessage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrice;

  /**
   * The two OptionView parameters sit side by side, as do the three TextView parameters, so a
   * swapped pair would compile. Keep this order matched to the call in bind.
   */
  public ActivitySelectPayBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llRule, @NonNull OptionView optionAlipay,
      @NonNull OptionView optionWxPay, @NonNull TextView tvAutoMessage, @NonNull TextView tvContent,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.ivIcon = ivIcon;
    this.llRule = llRule;
    this.optionAlipay = optionAlipay;
    this.optionWxPay = optionWxPay;
    this.tvAutoMessage = tvAutoMessage;
    this.tvContent = tvContent;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false limits parent to layout params. The root is added below when attachToParent is
    // true, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_select_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPayBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the throw below reports the exact view whose lookup
    // returned null.
    missingId: {
      id = R.id.cbAgree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      LinearLayout llRule = rootView.findViewById(id);
      if (llRule == null) {
        break missingId;
      }

      // These ids are camelCase while iv_icon, ll_rule and others are snake_case. Field names are
      // camelCase in both cases, so use the spelling here to find the view in the layout.
      id = R.id.optionAlipay;
      OptionView optionAlipay = rootView.findViewById(id);
      if (optionAlipay == null) {
        break missingId;
      }

      id = R.id.optionWxPay;
      OptionView optionWxPay = rootView.findViewById(id);
      if (optionWxPay == null) {
        break missingId;
      }

      id = R.id.tvAutoMessage;
      TextView tvAutoMessage = rootView.findViewById(id);
      if (tvAutoMessage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ActivitySelectPayBinding((LinearLayout) rootView, cbAgree, ivIcon, llRule, optionAlipay,
          optionWxPay, tvAutoMessage, tvContent, tvPrice);
    }
    // For example, tv_price is looked up last, so if it alone is missing, seven lookups succeed
    // first and the message ends in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
