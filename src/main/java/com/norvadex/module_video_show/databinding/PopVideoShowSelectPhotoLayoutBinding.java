/*
 * Binds pop_video_show_select_photo_layout: a LinearLayout root with four TextViews, tv_cancel,
 * tv_preview, tv_see and tv_upload. Both inflate overloads end in bind, which resolves the four
 * ids in that order and throws a NullPointerException naming the first one absent. The constructor
 * just stores the results.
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

public final class PopVideoShowSelectPhotoLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvUpload;

  public PopVideoShowSelectPhotoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvPreview, @NonNull TextView tvSee,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvPreview = tvPreview;
    this.tvSee = tvSee;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVideoShowSelectPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVideoShowSelectPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind gets; parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.pop_video_show_select_photo_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVideoShowSelectPhotoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order sets which id is reported: with tv_preview and tv_upload both missing, id holds
    // tv_preview when the block is left.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = rootView.findViewById(id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // views were found.
      return new PopVideoShowSelectPhotoLayoutBinding((LinearLayout) rootView, tvCancel, tvPreview, tvSee, tvUpload);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
