/*
 * Binds the views of activity_gold_card_layout: inflate builds the view tree and passes it to
 * bind, which looks up each required view by id in a fixed order and stops at the first one
 * missing, throwing an exception that names its resource. When all are found, the constructor
 * stores them in final fields, with the toolbar wrapped in its own IncludeToolbarBinding; nothing
 * here sets text, listeners or data.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.databinding.IncludeToolbarBinding;
import com.norvadex.needou.user.R;

public final class ActivityGoldCardLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated layout, private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementText;

  /**
   * A plain View, looked up by the tv_pay id.
   */
  @NonNull
  public final View agreementView;

  /**
   * Found under the fl_type_ali id.
   */
  @NonNull
  public final LinearLayout aliLayout;

  @NonNull
  public final CheckBox autoPayCheckBox;

  @NonNull
  public final LinearLayout autoPayRow;

  /**
   * Found under the tv_continue id.
   */
  @NonNull
  public final TextView autoRenewText;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView benefitText;

  @NonNull
  public final TextView goldCountText;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView rightsText;

  @NonNull
  public final View statusBarView;

  /**
   * A nested binding, not a view; its views are reached through its own fields.
   */
  @NonNull
  public final IncludeToolbarBinding toolbarLayout;

  @NonNull
  public final TextView valueText;

  /**
   * The list view of this layout; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView vipRecyclerView;

  @NonNull
  public final TextView vipStatusText;

  /**
   * Found under the fl_type_wx id.
   */
  @NonNull
  public final LinearLayout wechatLayout;

  /**
   * Stores each argument as given without checking it; bind is the path that ensures every view
   * was found.
   */
  public ActivityGoldCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementText, @NonNull View agreementView, @NonNull LinearLayout aliLayout,
      @NonNull CheckBox autoPayCheckBox, @NonNull LinearLayout autoPayRow,
      @NonNull TextView autoRenewText, @NonNull ImageView avatarView, @NonNull TextView benefitText,
      @NonNull TextView goldCountText, @NonNull TextView nicknameView, @NonNull TextView priceText,
      @NonNull TextView rightsText, @NonNull View statusBarView,
      @NonNull IncludeToolbarBinding toolbarLayout, @NonNull TextView valueText,
      @NonNull RecyclerView vipRecyclerView, @NonNull TextView vipStatusText,
      @NonNull LinearLayout wechatLayout) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.agreementView = agreementView;
    this.aliLayout = aliLayout;
    this.autoPayCheckBox = autoPayCheckBox;
    this.autoPayRow = autoPayRow;
    this.autoRenewText = autoRenewText;
    this.avatarView = avatarView;
    this.benefitText = benefitText;
    this.goldCountText = goldCountText;
    this.nicknameView = nicknameView;
    this.priceText = priceText;
    this.rightsText = rightsText;
    this.statusBarView = statusBarView;
    this.toolbarLayout = toolbarLayout;
    this.valueText = valueText;
    this.vipRecyclerView = vipRecyclerView;
    this.vipStatusText = vipStatusText;
    this.wechatLayout = wechatLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoldCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params built from its XML root attributes, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoldCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the layout root, not the parent, is what gets
    // bound; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gold_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoldCardLayoutBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the failure path can name the view that was missing.
    int id;
    // Every break leaves this labeled block, skipping the return and reaching the throw below.
    missingId: {
      id = R.id.agreement_text;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      View agreementView = rootView.findViewById(id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.fl_type_ali;
      LinearLayout aliLayout = rootView.findViewById(id);
      if (aliLayout == null) {
        break missingId;
      }

      id = R.id.auto_pay_check_box;
      CheckBox autoPayCheckBox = rootView.findViewById(id);
      if (autoPayCheckBox == null) {
        break missingId;
      }

      id = R.id.auto_pay_row;
      LinearLayout autoPayRow = rootView.findViewById(id);
      if (autoPayRow == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView autoRenewText = rootView.findViewById(id);
      if (autoRenewText == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.benefit_text;
      TextView benefitText = rootView.findViewById(id);
      if (benefitText == null) {
        break missingId;
      }

      id = R.id.gold_count_text;
      TextView goldCountText = rootView.findViewById(id);
      if (goldCountText == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = rootView.findViewById(id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rights_text;
      TextView rightsText = rootView.findViewById(id);
      if (rightsText == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      // Only the include's own root is checked here; its child views are bound by
      // IncludeToolbarBinding.bind.
      if (toolbarLayout == null) {
        break missingId;
      }
      IncludeToolbarBinding binding_toolbarLayout = IncludeToolbarBinding.bind(toolbarLayout);

      id = R.id.value_text;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.vip_recycler_view;
      RecyclerView vipRecyclerView = rootView.findViewById(id);
      if (vipRecyclerView == null) {
        break missingId;
      }

      id = R.id.vip_status_text;
      TextView vipStatusText = rootView.findViewById(id);
      if (vipStatusText == null) {
        break missingId;
      }

      id = R.id.fl_type_wx;
      LinearLayout wechatLayout = rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type would throw
      // ClassCastException here.
      return new ActivityGoldCardLayoutBinding((LinearLayout) rootView, agreementText, agreementView, aliLayout,
          autoPayCheckBox, autoPayRow, autoRenewText, avatarView, benefitText,
          goldCountText, nicknameView, priceText, rightsText, statusBarView,
          binding_toolbarLayout, valueText, vipRecyclerView, vipStatusText,
          wechatLayout);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised on purpose, carrying the missing view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
