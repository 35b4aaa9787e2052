/*
 * Binds the fragment_tips_collapsible_dialog_fragment layout: a ConstraintLayout root, a Button,
 * an ImageView and three TextViews. A contentLayout field is also exposed, and it is the root
 * itself rather than a child. The inflate overloads hand the inflated tree to bind. bind checks
 * each child id in order and throws a NullPointerException naming the first missing one, so a
 * returned binding has every field set.
 */
package com.norvadex.needou.commonres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;

public final class FragmentTipsCollapsibleDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btKnow;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root instead of
   * looking up an id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNoPop;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public FragmentTipsCollapsibleDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btKnow, @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivClose,
      @NonNull TextView tvNoPop, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btKnow = btKnow;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.tvNoPop = tvNoPop;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsCollapsibleDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes the LayoutParams during inflation. Attaching happens
   * afterwards and only when attachToParent is true.
   */
  @NonNull
  public static FragmentTipsCollapsibleDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tips_collapsible_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsCollapsibleDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_know;
      Button btKnow = rootView.findViewById(id);
      if (btKnow == null) {
        break missingId;
      }

      // No lookup happens here, so contentLayout can never be reported as missing, and id stays at
      // bt_know until the next lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_no_pop;
      TextView tvNoPop = rootView.findViewById(id);
      if (tvNoPop == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and contentLayout are passed the same ConstraintLayout, so a change made through
      // either field affects one view.
      return new FragmentTipsCollapsibleDialogFragmentBinding((ConstraintLayout) rootView, btKnow,
          contentLayout, ivClose, tvNoPop, tvSubTitle, tvTitle);
    }
    // id holds whichever of the five lookups failed, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
