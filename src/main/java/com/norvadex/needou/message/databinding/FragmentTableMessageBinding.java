/*
 * Binds the fragment_table_message layout: a LinearLayout root with a banner, a ConstraintLayout,
 * three images, an inner LinearLayout, a Material TabLayout, five text views, two plain views and
 * a ViewPager. inflate builds the tree and passes the root to bind, which resolves the fifteen
 * children by id in constructor order. A child that cannot be found stops bind with a
 * NullPointerException naming its id, so a returned binding has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvadex.needou.message.R;
import com.youth.banner.Banner;

public final class FragmentTableMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clLove;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivHead2;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvCound;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvUnread;

  /**
   * A plain View, so a view of any class under view_bg1 binds, and callers get only View methods
   * without a cast.
   */
  @NonNull
  public final View viewBg1;

  @NonNull
  public final View viewBg2;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The ImageViews, the TextViews and the two Views each share a type, so ivHead1 and ivHead2,
   * tvName1 and tvName2, and viewBg1 and viewBg2 stay apart only by their argument position in
   * bind.
   */
  public FragmentTableMessageBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clLove, @NonNull ImageView ivHead1, @NonNull ImageView ivHead2,
      @NonNull ImageView ivMore, @NonNull LinearLayout linearLayout, @NonNull TabLayout tablayout,
      @NonNull TextView tvCound, @NonNull TextView tvGiftName, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvUnread, @NonNull View viewBg1,
      @NonNull View viewBg2, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.clLove = clLove;
    this.ivHead1 = ivHead1;
    this.ivHead2 = ivHead2;
    this.ivMore = ivMore;
    this.linearLayout = linearLayout;
    this.tablayout = tablayout;
    this.tvCound = tvCound;
    this.tvGiftName = tvGiftName;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvUnread = tvUnread;
    this.viewBg1 = viewBg1;
    this.viewBg2 = viewBg2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no LayoutParams from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; the root is attached below when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_table_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null; for example, an absent cl_love ends the search before
      // iv_head1 is tried.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_love;
      ConstraintLayout clLove = rootView.findViewById(id);
      if (clLove == null) {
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

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // findViewById tests the root before its children. If the root itself has the linearLayout
      // id, this returns the root and both fields point to the same view.
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_cound;
      TextView tvCound = rootView.findViewById(id);
      if (tvCound == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = rootView.findViewById(id);
      if (tvUnread == null) {
        break missingId;
      }

      id = R.id.view_bg1;
      View viewBg1 = rootView.findViewById(id);
      if (viewBg1 == null) {
        break missingId;
      }

      id = R.id.view_bg2;
      View viewBg2 = rootView.findViewById(id);
      if (viewBg2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached after all fifteen lookups; the root must be a LinearLayout for this cast to pass.
      return new FragmentTableMessageBinding((LinearLayout) rootView, banner, clLove, ivHead1,
          ivHead2, ivMore, linearLayout, tablayout, tvCound, tvGiftName, tvName1, tvName2, tvUnread,
          viewBg1, viewBg2, viewpager);
    }
    // For example, with every id present except tv_unread, id is R.id.tv_unread here and the
    // message ends in id/tv_unread.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
