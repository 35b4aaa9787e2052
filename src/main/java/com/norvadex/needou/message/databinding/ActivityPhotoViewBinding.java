/*
 * Binds the activity_photo_view layout: a LinearLayout root with a back View, a RecyclerView and a
 * count TextView. bind requires all three children and throws a NullPointerException naming the
 * first one missing. inflate builds the tree and calls bind.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  /**
   * Typed as plain View, so whatever widget carries photo_view_back passes the lookup without any
   * type check.
   */
  @NonNull
  public final View photoViewBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  public ActivityPhotoViewBinding(@NonNull LinearLayout rootLayout, @NonNull View photoViewBack,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCount) {
    this.rootLayout = rootLayout;
    this.photoViewBack = photoViewBack;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the LayoutParams; it gains the root only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_view_back;
      View photoViewBack = rootView.findViewById(id);
      if (photoViewBack == null) {
        break missingId;
      }

      // This id is recyclerView in camelCase. The intimacy layout uses the distinct id
      // recyclerview, so the two are not interchangeable.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new ActivityPhotoViewBinding((LinearLayout) rootView, photoViewBack, recyclerView, tvCount);
    }
    // If photo_view_back is the only child missing, the search stops at the first lookup, and the
    // message names photo_view_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
