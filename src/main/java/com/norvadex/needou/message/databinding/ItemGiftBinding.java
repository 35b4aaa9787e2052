/*
 * Binds the item_gift layout, a ConstraintLayout containing two nested ConstraintLayouts, several
 * image and text views, a FrameLayout and an SVGAImageView, to typed fields. inflate passes the
 * detached root to bind, which finds every id in order and throws, naming the first one absent.
 * The FrameLayout and the SVGAImageView are looked up like any other view; the binding adds no
 * content to them.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  /**
   * One of two ConstraintLayouts inside the root; lookups search the whole subtree from rootView,
   * so views nested in either container are found directly.
   */
  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ImageView ivGiftPreview;

  @NonNull
  public final ImageView rivGift;

  @NonNull
  public final ImageView rivGiftPreview;

  @NonNull
  public final ImageView rivGiftSelect;

  @NonNull
  public final ImageView rivGiftSelectPreview;

  /**
   * Typed as FrameLayout, so surfaceview_contain must be declared with that class or a subclass.
   */
  @NonNull
  public final FrameLayout surfaceviewContain;

  /**
   * Declared as SVGAImageView, so sv_img_preview must use that class, or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final SVGAImageView svImgPreview;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftExpire;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNamePreview;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvGoldPreview;

  /**
   * Stores its arguments as given; bind supplies them in this order, and the runs of ImageView and
   * TextView parameters would accept two swapped arguments without a compile error.
   */
  public ItemGiftBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clGift,
      @NonNull ConstraintLayout clPreview, @NonNull ImageView ivGiftPreview,
      @NonNull ImageView rivGift, @NonNull ImageView rivGiftPreview,
      @NonNull ImageView rivGiftSelect, @NonNull ImageView rivGiftSelectPreview,
      @NonNull FrameLayout surfaceviewContain, @NonNull SVGAImageView svImgPreview,
      @NonNull TextView tvGiftCount, @NonNull TextView tvGiftExpire, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftNamePreview, @NonNull TextView tvGold,
      @NonNull TextView tvGoldPreview) {
    this.root = root;
    this.clGift = clGift;
    this.clPreview = clPreview;
    this.ivGiftPreview = ivGiftPreview;
    this.rivGift = rivGift;
    this.rivGiftPreview = rivGiftPreview;
    this.rivGiftSelect = rivGiftSelect;
    this.rivGiftSelectPreview = rivGiftSelectPreview;
    this.surfaceviewContain = surfaceviewContain;
    this.svImgPreview = svImgPreview;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftExpire = tvGiftExpire;
    this.tvGiftName = tvGiftName;
    this.tvGiftNamePreview = tvGiftNamePreview;
    this.tvGold = tvGold;
    this.tvGoldPreview = tvGoldPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation stays detached so the layout's own root is returned, and addView attaches it only
   * when asked, which needs a non-null parent.
   */
  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if riv_gift_select_preview is the only missing id, every earlier lookup succeeds, id
   * equals R.id.riv_gift_select_preview at the break, the message names it, and
   * surfaceview_contain and the ids after it are never searched.
   */
  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_gift;
      ConstraintLayout clGift = rootView.findViewById(id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = rootView.findViewById(id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.iv_gift_preview;
      ImageView ivGiftPreview = rootView.findViewById(id);
      if (ivGiftPreview == null) {
        break missingId;
      }

      id = R.id.riv_gift;
      ImageView rivGift = rootView.findViewById(id);
      if (rivGift == null) {
        break missingId;
      }

      id = R.id.riv_gift_preview;
      ImageView rivGiftPreview = rootView.findViewById(id);
      if (rivGiftPreview == null) {
        break missingId;
      }

      id = R.id.riv_gift_select;
      ImageView rivGiftSelect = rootView.findViewById(id);
      if (rivGiftSelect == null) {
        break missingId;
      }

      id = R.id.riv_gift_select_preview;
      ImageView rivGiftSelectPreview = rootView.findViewById(id);
      if (rivGiftSelectPreview == null) {
        break missingId;
      }

      id = R.id.surfaceview_contain;
      FrameLayout surfaceviewContain = rootView.findViewById(id);
      if (surfaceviewContain == null) {
        break missingId;
      }

      id = R.id.sv_img_preview;
      SVGAImageView svImgPreview = rootView.findViewById(id);
      if (svImgPreview == null) {
        break missingId;
      }

      // tvGiftCount is camelCase while most ids here use snake_case; bind relies on the exact
      // spelling, so the layout and this reference must change together.
      id = R.id.tvGiftCount;
      TextView tvGiftCount = rootView.findViewById(id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_expire;
      TextView tvGiftExpire = rootView.findViewById(id);
      if (tvGiftExpire == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_name_preview;
      TextView tvGiftNamePreview = rootView.findViewById(id);
      if (tvGiftNamePreview == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_gold_preview;
      TextView tvGoldPreview = rootView.findViewById(id);
      if (tvGoldPreview == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a top element that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemGiftBinding((ConstraintLayout) rootView, clGift, clPreview, ivGiftPreview,
          rivGift, rivGiftPreview, rivGiftSelect, rivGiftSelectPreview,
          surfaceviewContain, svImgPreview, tvGiftCount, tvGiftExpire,
          tvGiftName, tvGiftNamePreview, tvGold, tvGoldPreview);
    }
    // Converts the numeric id into package:type/entry text so the exception shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
