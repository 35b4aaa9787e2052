/*
 * Binds the activity_weiwang layout: a LinearLayout root holding four ImageViews, a RecyclerView,
 * a SmartRefreshLayout and four TextViews. inflate builds the tree and forwards its root to bind.
 * bind finds the ten children in a fixed order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.norvadex.needou.message.databinding;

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

import com.norvadex.needou.message.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWeiwangBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  @NonNull
  public final ImageView ivAvatarFg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as ImageView, so the layout may put any ImageView subclass under riv_avatar and the
   * lookup still passes.
   */
  @NonNull
  public final ImageView rivAvatar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSexAge;

  @NonNull
  public final TextView tvWeiwang;

  /**
   * Four ImageViews and four TextViews share types, and rivAvatar sits after recyclerView rather
   * than with the other images, so bind must follow this exact order.
   */
  public ActivityWeiwangBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivAvatarFg,
      @NonNull ImageView ivClose, @NonNull ImageView ivVipLabel, @NonNull RecyclerView recyclerView,
      @NonNull ImageView rivAvatar, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvTitle, @NonNull TextView tvNickname, @NonNull TextView tvSexAge,
      @NonNull TextView tvWeiwang) {
    this.rootLayout = rootLayout;
    this.ivAvatarFg = ivAvatarFg;
    this.ivClose = ivClose;
    this.ivVipLabel = ivVipLabel;
    this.recyclerView = recyclerView;
    this.rivAvatar = rivAvatar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTitle = tvTitle;
    this.tvNickname = tvNickname;
    this.tvSexAge = tvSexAge;
    this.tvWeiwang = tvWeiwang;
  }

  /**
   * Returns the root that bind received, typed as LinearLayout instead of the View that
   * ViewBinding declares.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWeiwangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeiwangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root. It receives the root only when attachToParent
    // is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.activity_weiwang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeiwangBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null rootView throws a plain NullPointerException at this first lookup.
      id = R.id.iv_avatar_fg;
      ImageView ivAvatarFg = rootView.findViewById(id);
      if (ivAvatarFg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = rootView.findViewById(id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      ImageView rivAvatar = rootView.findViewById(id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // This layout mixes tvTitle, in camelCase, with snake_case ids such as tv_nickname; each
      // must match the layout's spelling exactly.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sex_age;
      TextView tvSexAge = rootView.findViewById(id);
      if (tvSexAge == null) {
        break missingId;
      }

      id = R.id.tv_weiwang;
      TextView tvWeiwang = rootView.findViewById(id);
      if (tvWeiwang == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a LinearLayout or a subclass.
      return new ActivityWeiwangBinding((LinearLayout) rootView, ivAvatarFg, ivClose, ivVipLabel,
          recyclerView, rivAvatar, smartRefreshLayout, tvTitle, tvNickname,
          tvSexAge, tvWeiwang);
    }
    // Example: with smartRefreshLayout absent and the five earlier views present, id is
    // R.id.smartRefreshLayout, and the four text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
