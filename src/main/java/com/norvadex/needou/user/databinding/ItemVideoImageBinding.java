/*
 * Binds the item_video_image layout: a FrameLayout root with an image view, a loading-progress
 * view and a TextureView. inflate builds the tree and hands it to bind, which finds the three
 * children by ID in that order and builds the holder. A missing child stops the search, and the
 * error names that child.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ItemVideoImageBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The field is typed as plain View, so any view class carrying the loading_progress ID satisfies
   * bind.
   */
  @NonNull
  public final View loadingProgress;

  @NonNull
  public final TextureView textureView;

  public ItemVideoImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull View loadingProgress, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.image = image;
    this.loadingProgress = loadingProgress;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and the false flag keeps the return value as the new
    // root. A true attachToParent adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoImageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break reports that child. If image is found but
    // loading_progress is not, the message names loading_progress and textureView is never
    // searched.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      View loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.textureView;
      // Assignment to TextureView means a view of another class under this ID throws
      // ClassCastException instead of leaving the field null.
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      return new ItemVideoImageBinding((FrameLayout) rootView, image, loadingProgress, textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
