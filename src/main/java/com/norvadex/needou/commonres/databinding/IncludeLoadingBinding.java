package com.norvadex.needou.commonres.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;

/**
 * Has bind but no inflate, so it only wraps a view already inflated elsewhere. The root must be a
 * ConstraintLayout.
 */
public final class IncludeLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loadingRoot;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView retryText;

  /** The whole loading/error area (the root): shown while loading or on an error. */
  @NonNull
  public final ConstraintLayout errorLayout;

  public IncludeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingRoot, @NonNull ProgressBar loadingView,
      @NonNull TextView retryText) {
    this.rootView = rootView;
    this.loadingRoot = loadingRoot;
    this.loadingView = loadingView;
    this.retryText = retryText;
    this.errorLayout = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // loadingRoot is the root itself, not a child, so it and rootView are one object.
      ConstraintLayout loadingRoot = (ConstraintLayout) rootView;

      // The ProgressBar is found by id loading, not by a name matching the field.
      id = R.id.loading;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // Checked only after loading is found, so a missing loading view is reported first.
      id = R.id.tv_error;
      TextView retryText = rootView.findViewById(id);
      if (retryText == null) {
        break missingId;
      }

      return new IncludeLoadingBinding((ConstraintLayout) rootView, loadingRoot, loadingView,
          retryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
