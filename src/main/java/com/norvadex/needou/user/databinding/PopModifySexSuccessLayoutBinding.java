/*
 * Binds pop_modify_sex_success_layout: a ConstraintLayout root with two required TextViews found
 * by the tv_desc and tv_modify ids, the same id constants the failure popup binding uses. inflate
 * builds the view and optionally adds it to parent before bind, which either returns a binding
 * with both fields non-null or throws.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class PopModifySexSuccessLayoutBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvModify;

  public PopModifySexSuccessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvModify) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvModify = tvModify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopModifySexSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopModifySexSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, which bind then casts; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.pop_modify_sex_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopModifySexSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = rootView.findViewById(id);
      if (tvModify == null) {
        break missingId;
      }

      return new PopModifySexSuccessLayoutBinding((ConstraintLayout) rootView, tvDesc, tvModify);
    }
    // Reached only after a break; for example, a layout lacking tv_desc stops at the first lookup
    // and reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
