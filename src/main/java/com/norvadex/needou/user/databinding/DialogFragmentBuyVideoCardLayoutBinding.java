/*
 * Binds the views of dialog_fragment_buy_video_card_layout the same way: inflate builds the tree,
 * bind finds each of thirteen required views by id in a fixed order, and the first one missing
 * ends the search with an exception naming it. On success the views are stored in final public
 * fields, with the root kept private behind getRoot; the binding holds no other state.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class DialogFragmentBuyVideoCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, found under the agreement_view id.
   */
  @NonNull
  public final TextView agreementView;

  @NonNull
  public final LinearLayout aliLayout;

  /**
   * Found under the view_bg id.
   */
  @NonNull
  public final View backgroundView;

  /**
   * Found under the iv_close id.
   */
  @NonNull
  public final ImageView closeView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView originalPriceView;

  /**
   * Found under the tv_pay id, here as a TextView.
   */
  @NonNull
  public final TextView payView;

  @NonNull
  public final TextView priceView;

  /**
   * Found under the recyclerView id; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView validityView;

  /**
   * Found under the fl_type_wx id.
   */
  @NonNull
  public final LinearLayout wechatLayout;

  /**
   * Takes the views as found and stores them unchecked; bind is the path that proves each is
   * present.
   */
  public DialogFragmentBuyVideoCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementView, @NonNull LinearLayout aliLayout,
      @NonNull View backgroundView, @NonNull ImageView closeView, @NonNull View dividerView,
      @NonNull TextView durationView, @NonNull TextView noteView,
      @NonNull TextView originalPriceView, @NonNull TextView payView, @NonNull TextView priceView,
      @NonNull RecyclerView recyclerView, @NonNull TextView validityView,
      @NonNull LinearLayout wechatLayout) {
    this.rootView = rootView;
    this.agreementView = agreementView;
    this.aliLayout = aliLayout;
    this.backgroundView = backgroundView;
    this.closeView = closeView;
    this.dividerView = dividerView;
    this.durationView = durationView;
    this.noteView = noteView;
    this.originalPriceView = originalPriceView;
    this.payView = payView;
    this.priceView = priceView;
    this.recyclerView = recyclerView;
    this.validityView = validityView;
    this.wechatLayout = wechatLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBuyVideoCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's XML layout attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBuyVideoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is what bind receives; attachToParent true needs a
    // non-null parent, which then gets the root added.
    View root = inflater.inflate(R.layout.dialog_fragment_buy_video_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBuyVideoCardLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    // A break from any check jumps past the return to the throw.
    missingId: {
      id = R.id.agreement_view;
      TextView agreementView = rootView.findViewById(id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.fl_type_ali;
      LinearLayout aliLayout = rootView.findViewById(id);
      if (aliLayout == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.duration_view;
      TextView durationView = rootView.findViewById(id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.note_view;
      TextView noteView = rootView.findViewById(id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.original_price_view;
      TextView originalPriceView = rootView.findViewById(id);
      if (originalPriceView == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView payView = rootView.findViewById(id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.validity_view;
      TextView validityView = rootView.findViewById(id);
      if (validityView == null) {
        break missingId;
      }

      id = R.id.fl_type_wx;
      LinearLayout wechatLayout = rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      // Needs the layout's root to be a LinearLayout, else the cast throws ClassCastException.
      return new DialogFragmentBuyVideoCardLayoutBinding((LinearLayout) rootView, agreementView, aliLayout, backgroundView,
          closeView, dividerView, durationView, noteView, originalPriceView,
          payView, priceView, recyclerView, validityView, wechatLayout);
    }
    // Turns the id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
