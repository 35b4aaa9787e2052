/*
 * Binds the upload screen layout. It holds typed references to its button, card, images, progress
 * bar, TextureView and toolbar views, plus the root LinearLayout. The inflate methods inflate the
 * layout and pass its root to bind. bind looks up the children by ID in a fixed order,
 * constructing the binding only when all are present. Otherwise it throws a NullPointerException
 * that names the first missing ID. The root is exposed through two fields, root and container,
 * which both refer to the same view.
 */
package com.norvadex.module_video_show.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.module_video_show.R;

public final class ActivityVideoShowUploadLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btOk;

  @NonNull
  public final CardView cardVideo;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSelectPhoto;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextureView texture;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  public ActivityVideoShowUploadLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull CardView cardVideo, @NonNull ImageView iv, @NonNull ImageView ivBack,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSelectPhoto, @NonNull LinearLayout container,
      @NonNull ProgressBar loadingProgress, @NonNull TextureView texture,
      @NonNull ConstraintLayout toolbar, @NonNull TextView toolbarTitle) {
    this.root = rootView;
    this.btOk = btOk;
    this.cardVideo = cardVideo;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivSelectPhoto = ivSelectPhoto;
    this.container = container;
    this.loadingProgress = loadingProgress;
    this.texture = texture;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVideoShowUploadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is not attached, and the layout_ attributes on its root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoShowUploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root. Attaching with
    // attachToRoot true would make it return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_video_show_upload_layout, parent, false);
    // Only this branch adds the view to a parent, and it dereferences parent, so parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoShowUploadLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // Lookups run in a fixed order. The first one that returns null breaks out with id still
    // holding that view's ID, and the views after it are skipped.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.card_video;
      CardView cardVideo = rootView.findViewById(id);
      if (cardVideo == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_select_photo;
      ImageView ivSelectPhoto = rootView.findViewById(id);
      if (ivSelectPhoto == null) {
        break missingId;
      }

      // container is the root view itself, not a looked-up child, so it needs no null check and
      // does not change id. It throws ClassCastException if rootView is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.textture;
      TextureView texture = rootView.findViewById(id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // root and container receive the same object here, so changes made through either field
      // affect the one root view.
      return new ActivityVideoShowUploadLayoutBinding((LinearLayout) rootView, btOk, cardVideo, iv,
          ivBack, ivPlay, ivSelectPhoto, container, loadingProgress, texture, toolbar, toolbarTitle);
    }
    // Example: if every lookup up to iv_play succeeds but iv_select_photo is missing, id is
    // R.id.iv_select_photo, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
