/*
 * Binds the activity_my_photo_album layout under a LinearLayout root, exposing a FrameLayout, a
 * RecyclerView and three TextView labels. Inflation and binding share one path: inflate creates
 * the tree, attaches it only on request and delegates to bind, which checks every child before
 * building the binding.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityMyPhotoAlbumBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final FrameLayout flImgDelete;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvImgDelete;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUpload;

  public ActivityMyPhotoAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flImgDelete, @NonNull RecyclerView rvPhoto,
      @NonNull TextView tvImgDelete, @NonNull TextView tvTips, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.flImgDelete = flImgDelete;
    this.rvPhoto = rvPhoto;
    this.tvImgDelete = tvImgDelete;
    this.tvTips = tvTips;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. When attachToParent is true the root is added below,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_my_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPhotoAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. Each step first records the id so the throw below can report
    // it.
    missingId: {
      // flImgDelete and tvImgDelete use camelCase ids while the others use snake_case; the field
      // names match the camelCase ids exactly.
      id = R.id.flImgDelete;
      FrameLayout flImgDelete = rootView.findViewById(id);
      if (flImgDelete == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = rootView.findViewById(id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tvImgDelete;
      TextView tvImgDelete = rootView.findViewById(id);
      if (tvImgDelete == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      return new ActivityMyPhotoAlbumBinding((LinearLayout) rootView, flImgDelete, rvPhoto, tvImgDelete, tvTips,
          tvUpload);
    }
    // For instance, a missing tv_upload passes four successful lookups, leaves id as
    // R.id.tv_upload and yields a message ending in id/tv_upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
