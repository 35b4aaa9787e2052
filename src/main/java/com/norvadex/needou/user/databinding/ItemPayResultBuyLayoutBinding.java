/*
 * Binds the item_pay_result_buy_layout row: a LinearLayout root with a CheckBox, an icon
 * ImageView, an inner item_layout LinearLayout and six TextViews. inflate creates the tree and
 * passes it to bind, which resolves all nine children in a fixed order. It returns a binding only
 * when every child is present, and otherwise throws with the first missing id.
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

import com.norvadex.needou.user.R;

public final class ItemPayResultBuyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView plusBuyPrice;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  /**
   * Six parameters share the TextView type, so a caller building this directly must keep the exact
   * order, since a swapped pair compiles and silently binds the wrong views.
   */
  public ItemPayResultBuyLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView copy, @NonNull TextView footer, @NonNull ImageView icon,
      @NonNull LinearLayout itemLayout, @NonNull TextView originalPrice,
      @NonNull TextView plusBuyPrice, @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.copy = copy;
    this.footer = footer;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.originalPrice = originalPrice;
    this.plusBuyPrice = plusBuyPrice;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayResultBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayResultBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to the parent here only when asked,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pay_result_buy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayResultBuyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups share one exit: the first null breaks out with id still set to that view,
    // so with both icon and tips absent, icon is reported.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = rootView.findViewById(id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.plus_buy_price;
      TextView plusBuyPrice = rootView.findViewById(id);
      if (plusBuyPrice == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // children were found.
      return new ItemPayResultBuyLayoutBinding((LinearLayout) rootView, checkBox, copy, footer, icon, itemLayout,
          originalPrice, plusBuyPrice, tips, title);
    }
    // getResourceName maps the id to its package:type/entry name, giving the exception message the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
