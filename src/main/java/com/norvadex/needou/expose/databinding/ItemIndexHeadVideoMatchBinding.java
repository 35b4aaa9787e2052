/*
 * Binds the item_index_head_video_match layout: a FrameLayout root holding three circle images and
 * a main image. inflate builds the view without attaching it and adds it to parent only when
 * attachToParent is true. bind then looks up the four images in turn and either returns the
 * binding or throws, naming the first id it could not find.
 */
package com.norvadex.needou.expose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.expose.R;

public final class ItemIndexHeadVideoMatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView circleImage1;

  @NonNull
  public final ImageView circleImage2;

  @NonNull
  public final ImageView circleImage3;

  @NonNull
  public final ImageView mainImage;

  public ItemIndexHeadVideoMatchBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView circleImage1, @NonNull ImageView circleImage2,
      @NonNull ImageView circleImage3, @NonNull ImageView mainImage) {
    this.rootView = rootView;
    this.circleImage1 = circleImage1;
    this.circleImage2 = circleImage2;
    this.circleImage3 = circleImage3;
    this.mainImage = mainImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexHeadVideoMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexHeadVideoMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_index_head_video_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexHeadVideoMatchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id.
    // Execution only falls past the block on failure, since success returns inside it.
    missingId: {
      // Lookups run in field order, so when several views are missing, only the earliest missing
      // one's id is reported.
      id = R.id.circle_image1;
      ImageView circleImage1 = rootView.findViewById(id);
      if (circleImage1 == null) {
        break missingId;
      }

      id = R.id.circle_image2;
      ImageView circleImage2 = rootView.findViewById(id);
      if (circleImage2 == null) {
        break missingId;
      }

      id = R.id.circle_image3;
      ImageView circleImage3 = rootView.findViewById(id);
      if (circleImage3 == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView mainImage = rootView.findViewById(id);
      if (mainImage == null) {
        break missingId;
      }

      // The cast fails unless the layout's root is a FrameLayout.
      return new ItemIndexHeadVideoMatchBinding((FrameLayout) rootView, circleImage1, circleImage2, circleImage3,
          mainImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
