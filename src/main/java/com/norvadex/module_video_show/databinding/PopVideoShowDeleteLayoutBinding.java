/*
 * Binds pop_video_show_delete_layout: a LinearLayout root that holds an inner ll_root container
 * and two TextViews, tv_delete and tv_dismiss. Both inflate overloads end in bind, which resolves
 * the three ids in that order and throws a NullPointerException naming the first one absent.
 */
package com.norvadex.module_video_show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.module_video_show.R;

public final class PopVideoShowDeleteLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  /**
   * Looked up by the ll_root id; findViewById checks rootView itself first, so if the root carried
   * that id it would be returned here.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDismiss;

  public PopVideoShowDeleteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvDelete, @NonNull TextView tvDismiss) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvDelete = tvDelete;
    this.tvDismiss = tvDismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVideoShowDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVideoShowDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.pop_video_show_delete_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVideoShowDeleteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so if tv_delete is absent, the message names tv_delete and
    // tv_dismiss is never checked.
    missingId: {
      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = rootView.findViewById(id);
      if (tvDismiss == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopVideoShowDeleteLayoutBinding((LinearLayout) rootView, llRoot, tvDelete, tvDismiss);
    }
    // Gives the missing id's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
