/*
 * Wraps the dialogfragment_medal_layout view tree: a LinearLayout root with a close icon, two
 * arrow icons, a description TextView and an androidx ViewPager. inflate creates the tree and
 * hands it to bind, which resolves the five children in a fixed order and builds the binding only
 * if none is missing; otherwise it throws naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norvadex.needou.user.R;

public final class DialogfragmentMedalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ViewPager viewPager;

  public DialogfragmentMedalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivLast, @NonNull ImageView ivNext,
      @NonNull TextView tvDesc, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.tvDesc = tvDesc;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentMedalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a tree with no parent; the result is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating rather than passed to the inflater, so the
    // returned binding's root is the inflated LinearLayout in both cases; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialogfragment_medal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentMedalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: if iv_last and viewPager are both absent, iv_last is named
    // because it is checked first.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = rootView.findViewById(id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The result is typed by assignment, so a view with this id that is not a ViewPager throws
      // ClassCastException instead of yielding null.
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogfragmentMedalLayoutBinding((LinearLayout) rootView, ivClose, ivLast, ivNext, tvDesc, viewPager);
    }
    // Runs only after a break, when id is the missing view's id; the NullPointerException carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
