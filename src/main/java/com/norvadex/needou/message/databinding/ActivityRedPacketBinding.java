/*
 * Binds the activity_red_packet layout: a RelativeLayout root with twenty-three required children.
 * They are an ImageButton, two Buttons, a FrameLayout, five ImageViews, two LinearLayouts, ten
 * TextViews and two ViewStubs. inflate builds the tree and passes its root to bind, which searches
 * for the children in a fixed order and constructs the binding only when every one is found. The
 * first missing id ends the search with a NullPointerException. getRoot returns the RelativeLayout
 * that bind received.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

/**
 * Its ids and lookup order match ActivityNewPersonRedPacketBinding, minus btn_get and iv, so both
 * bindings read the same ids from their own layouts.
 */
public final class ActivityRedPacketBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootLayout;

  /**
   * The layout must declare this view as an ImageButton or a subclass. ImageButton extends
   * ImageView, not Button, so declaring it as a Button fails the lookup with ClassCastException.
   */
  @NonNull
  public final ImageButton btCancel;

  @NonNull
  public final Button btnReceiveGold;

  @NonNull
  public final Button btnSendGift;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGiftPhoto;

  @NonNull
  public final ImageView ivReceive;

  @NonNull
  public final ImageView ivRedPacketClose;

  @NonNull
  public final ImageView ivRedPacketOpen;

  /**
   * linearCloseState and linearOpenState are separate LinearLayouts; this class sets no visibility
   * on either.
   */
  @NonNull
  public final LinearLayout linearCloseState;

  @NonNull
  public final LinearLayout linearOpenState;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvRedPacketGold;

  @NonNull
  public final TextView tvRedPacketGoldTips;

  @NonNull
  public final TextView tvRedPacketPrice;

  @NonNull
  public final TextView tvRedPacketPurpose;

  @NonNull
  public final TextView tvRedPacketText;

  @NonNull
  public final TextView tvRedPacketUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both stubs must still be in the tree when bind runs. An inflated ViewStub removes itself, and
   * inflating the same stub twice throws IllegalStateException.
   */
  @NonNull
  public final ViewStub vsChatGuide;

  @NonNull
  public final ViewStub vsChatReward;

  /**
   * The argument order is enforced only by types, and ten TextView parameters sit together, so a
   * reordered call in bind still compiles.
   */
  public ActivityRedPacketBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageButton btCancel,
      @NonNull Button btnReceiveGold, @NonNull Button btnSendGift, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivBg, @NonNull ImageView ivGiftPhoto, @NonNull ImageView ivReceive,
      @NonNull ImageView ivRedPacketClose, @NonNull ImageView ivRedPacketOpen,
      @NonNull LinearLayout linearCloseState, @NonNull LinearLayout linearOpenState,
      @NonNull TextView tvContent, @NonNull TextView tvGiftName, @NonNull TextView tvInvite,
      @NonNull TextView tvRedPacketGold, @NonNull TextView tvRedPacketGoldTips,
      @NonNull TextView tvRedPacketPrice, @NonNull TextView tvRedPacketPurpose,
      @NonNull TextView tvRedPacketText, @NonNull TextView tvRedPacketUnit,
      @NonNull TextView tvTitle, @NonNull ViewStub vsChatGuide, @NonNull ViewStub vsChatReward) {
    // Each reference is stored as given; @NonNull is a hint to tools, not a run-time check.
    this.rootLayout = rootLayout;
    this.btCancel = btCancel;
    this.btnReceiveGold = btnReceiveGold;
    this.btnSendGift = btnSendGift;
    this.flRoot = flRoot;
    this.ivBg = ivBg;
    this.ivGiftPhoto = ivGiftPhoto;
    this.ivReceive = ivReceive;
    this.ivRedPacketClose = ivRedPacketClose;
    this.ivRedPacketOpen = ivRedPacketOpen;
    this.linearCloseState = linearCloseState;
    this.linearOpenState = linearOpenState;
    this.tvContent = tvContent;
    this.tvGiftName = tvGiftName;
    this.tvInvite = tvInvite;
    this.tvRedPacketGold = tvRedPacketGold;
    this.tvRedPacketGoldTips = tvRedPacketGoldTips;
    this.tvRedPacketPrice = tvRedPacketPrice;
    this.tvRedPacketPurpose = tvRedPacketPurpose;
    this.tvRedPacketText = tvRedPacketText;
    this.tvRedPacketUnit = tvRedPacketUnit;
    this.tvTitle = tvTitle;
    this.vsChatGuide = vsChatGuide;
    this.vsChatReward = vsChatReward;
  }

  /**
   * Returns the instance bind received, typed as RelativeLayout, which narrows the View return
   * type declared by ViewBinding.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attributes such as layout_width on the root element are not applied
    // through LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_red_packet, parent, false);
    // Attaching happens before bind, so if a child is missing, bind throws while the root is
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null rootView throws a plain NullPointerException at this first lookup.
      id = R.id.bt_cancel;
      ImageButton btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btn_receive_gold;
      Button btnReceiveGold = rootView.findViewById(id);
      if (btnReceiveGold == null) {
        break missingId;
      }

      id = R.id.btn_send_gift;
      Button btnSendGift = rootView.findViewById(id);
      if (btnSendGift == null) {
        break missingId;
      }

      // fl_root names a FrameLayout child, not the root; the root is the RelativeLayout passed in
      // as rootView.
      id = R.id.fl_root;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      // iv_bg is searched after fl_root. If several views shared iv_bg, the first in depth-first
      // order would be bound.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_photo;
      ImageView ivGiftPhoto = rootView.findViewById(id);
      if (ivGiftPhoto == null) {
        break missingId;
      }

      id = R.id.iv_receive;
      ImageView ivReceive = rootView.findViewById(id);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_close;
      ImageView ivRedPacketClose = rootView.findViewById(id);
      if (ivRedPacketClose == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_open;
      ImageView ivRedPacketOpen = rootView.findViewById(id);
      if (ivRedPacketOpen == null) {
        break missingId;
      }

      id = R.id.linear_close_state;
      LinearLayout linearCloseState = rootView.findViewById(id);
      if (linearCloseState == null) {
        break missingId;
      }

      id = R.id.linear_open_state;
      LinearLayout linearOpenState = rootView.findViewById(id);
      if (linearOpenState == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_gold;
      TextView tvRedPacketGold = rootView.findViewById(id);
      if (tvRedPacketGold == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_gold_tips;
      TextView tvRedPacketGoldTips = rootView.findViewById(id);
      if (tvRedPacketGoldTips == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_price;
      TextView tvRedPacketPrice = rootView.findViewById(id);
      if (tvRedPacketPrice == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_purpose;
      TextView tvRedPacketPurpose = rootView.findViewById(id);
      if (tvRedPacketPurpose == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_text;
      TextView tvRedPacketText = rootView.findViewById(id);
      if (tvRedPacketText == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_unit;
      TextView tvRedPacketUnit = rootView.findViewById(id);
      if (tvRedPacketUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Found like any other view before inflation. After a stub has been inflated and removed,
      // this lookup can fail when the same tree is bound again.
      id = R.id.vs_chat_guide;
      ViewStub vsChatGuide = rootView.findViewById(id);
      if (vsChatGuide == null) {
        break missingId;
      }

      id = R.id.vs_chat_reward;
      ViewStub vsChatReward = rootView.findViewById(id);
      if (vsChatReward == null) {
        break missingId;
      }

      // Runs only after all twenty-three lookups succeed. The cast then throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityRedPacketBinding((RelativeLayout) rootView, btCancel, btnReceiveGold, btnSendGift,
          flRoot, ivBg, ivGiftPhoto, ivReceive, ivRedPacketClose,
          ivRedPacketOpen, linearCloseState, linearOpenState, tvContent,
          tvGiftName, tvInvite, tvRedPacketGold, tvRedPacketGoldTips,
          tvRedPacketPrice, tvRedPacketPurpose, tvRedPacketText,
          tvRedPacketUnit, tvTitle, vsChatGuide, vsChatReward);
    }
    // With every view through tv_invite present but tv_red_packet_gold absent, id holds
    // R.id.tv_red_packet_gold, and the message names that id. The eight later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
