/*
 * Binds a toolbar tree whose root is an androidx Toolbar holding one required TextView. No inflate
 * methods are defined, so callers can only bind a view they already have. The binding exposes the
 * root both as rootView and as toolbar.
 */
package com.norvadex.needou.commonres.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;

public final class IncludeToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  public IncludeToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarBinding bind(@NonNull View rootView) {
    // The toolbar is the root itself, taken by casting rather than by looking up an id, so
    // rootView and toolbar end up as one object.
    Toolbar toolbar = (Toolbar) rootView;

    int id = R.id.toolbarTitle;
    TextView toolbarTitle = rootView.findViewById(id);
    if (toolbarTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new IncludeToolbarBinding((Toolbar) rootView, toolbar, toolbarTitle);
  }
}
