/*
 * Binds an existing tree rooted at a ConstraintLayout to its single RecyclerView child, found
 * under rv_sign. There is no inflate method, so bind or the constructor is the only way to obtain
 * one. bind looks up rv_sign and throws a NullPointerException naming it when it is absent.
 */
package com.norvadex.needou.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class IncludeSignInLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSign;

  public IncludeSignInLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSign) {
    this.rootView = rootView;
    this.rvSign = rvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSignInLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_sign;
      RecyclerView rvSign = rootView.findViewById(id);
      if (rvSign == null) {
        break missingId;
      }

      // The root is cast only after rv_sign is found, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new IncludeSignInLayoutBinding((ConstraintLayout) rootView, rvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
