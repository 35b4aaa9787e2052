/*
 * Binds the activity_red_packet_detail layout: a ConstraintLayout root with four ImageViews, a
 * RecyclerView, a SmartRefreshLayout, a Toolbar and six TextViews. inflate builds the tree and
 * passes its root to bind. bind looks up the thirteen children in a fixed order and builds the
 * binding only when all exist; otherwise it throws a NullPointerException naming the first missing
 * id. getRoot returns the ConstraintLayout that bind received.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRedPacketDetailBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadLeft;

  @NonNull
  public final ImageView ivHeadRight;

  /**
   * Bound from iv_first, while the other images use camelCase ids such as ivHead; the id spelling
   * must match the layout exactly.
   */
  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRedPacketName;

  @NonNull
  public final TextView tvRedPacketTips;

  @NonNull
  public final TextView tvFirst;

  /**
   * bind passes the views in this same order. That matters because the four ImageView slots and
   * the six TextView slots each accept any view of their type.
   */
  public ActivityRedPacketDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivHead, @NonNull ImageView ivHeadLeft, @NonNull ImageView ivHeadRight,
      @NonNull ImageView ivFirst, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar, @NonNull TextView tvDate,
      @NonNull TextView tvGold, @NonNull TextView tvNickname, @NonNull TextView tvRedPacketName,
      @NonNull TextView tvRedPacketTips, @NonNull TextView tvFirst) {
    this.rootLayout = rootLayout;
    this.ivHead = ivHead;
    this.ivHeadLeft = ivHeadLeft;
    this.ivHeadRight = ivHeadRight;
    this.ivFirst = ivFirst;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvGold = tvGold;
    this.tvNickname = tvNickname;
    this.tvRedPacketName = tvRedPacketName;
    this.tvRedPacketTips = tvRedPacketTips;
    this.tvFirst = tvFirst;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing ViewBinding's View return type so that
   * callers skip a cast.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for the root,
    // while only attachToParent decides whether parent receives it.
    View root = inflater.inflate(R.layout.activity_red_packet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null rootView throws here at the first findViewById, before any id name is built.
      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHeadLeft;
      ImageView ivHeadLeft = rootView.findViewById(id);
      if (ivHeadLeft == null) {
        break missingId;
      }

      id = R.id.ivHeadRight;
      ImageView ivHeadRight = rootView.findViewById(id);
      if (ivHeadRight == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView ivFirst = rootView.findViewById(id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The AndroidX Toolbar class is expected; a platform Toolbar under this id would make the
      // assignment fail with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvRedPacketName;
      TextView tvRedPacketName = rootView.findViewById(id);
      if (tvRedPacketName == null) {
        break missingId;
      }

      id = R.id.tvRedPacketTips;
      TextView tvRedPacketTips = rootView.findViewById(id);
      if (tvRedPacketTips == null) {
        break missingId;
      }

      // Checked last. A layout missing only tv_first still throws, because every child is
      // required.
      id = R.id.tv_first;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the root is a ConstraintLayout or a
      // subclass.
      return new ActivityRedPacketDetailBinding((ConstraintLayout) rootView, ivHead, ivHeadLeft, ivHeadRight,
          ivFirst, recyclerView, refreshLayout, toolbar, tvDate, tvGold,
          tvNickname, tvRedPacketName, tvRedPacketTips, tvFirst);
    }
    // Example: if only refreshLayout is missing, five lookups succeed and id is R.id.refreshLayout
    // at the break. The seven views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
