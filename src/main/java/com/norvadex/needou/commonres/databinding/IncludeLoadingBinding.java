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
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvError;

  public IncludeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar loadingProgress,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadingProgress = loadingProgress;
    this.tvError = tvError;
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
      // contentLayout is the root itself, not a child, so it and rootView are one object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The ProgressBar is found by id loading, not by a name matching the field.
      id = R.id.loading;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Checked only after loading is found, so a missing loading view is reported first.
      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      return new IncludeLoadingBinding((ConstraintLayout) rootView, contentLayout, loadingProgress,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
