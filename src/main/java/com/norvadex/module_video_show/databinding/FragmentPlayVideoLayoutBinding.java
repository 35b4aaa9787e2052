/*
 * Holds typed references to the fragment_play_video_layout tree: a ConstraintLayout root and
 * nineteen child views. Among them are a CardView, a PlayErrorView, an ExoPlayer PlayerView, a
 * ProgressBar, seven ImageViews and six TextViews. inflate builds the tree and passes the root to
 * bind. bind finds each child by ID in a fixed order, throws on the first one missing and
 * otherwise passes all of them to the constructor. Because the fields are final and set only
 * there, a binding never holds a partial set of views.
 */
package com.norvadex.module_video_show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvadex.module_video_show.R;
import com.norvadex.module_video_show.view.PlayErrorView;

public final class FragmentPlayVideoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final PlayErrorView errorLayout;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivChatup;

  /**
   * Looked up by iv_flash_chat; image, onlineImage, payGoldText and tip2Text also carry names that
   * differ from their IDs (iv_img, iv_online, tv_pay_gold, tv_tip2), so match fields to the layout
   * through bind, not by name.
   */
  @NonNull
  public final ImageView flashChatImage;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivNoLike;

  @NonNull
  public final ImageView onlineImage;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvChatup;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNoLike;

  @NonNull
  public final TextView payGoldText;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tip2Text;

  /**
   * Only the PlayerView reference is kept here; no player is created or attached by this class.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Parameter order must match the argument order of the constructor call in bind. With seven
   * ImageViews and six TextViews side by side, two swapped arguments of the same type would
   * compile and silently wire the wrong views.
   */
  public FragmentPlayVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardview, @NonNull PlayErrorView errorLayout,
      @NonNull FrameLayout flVideo, @NonNull ImageView ivChatup, @NonNull ImageView flashChatImage,
      @NonNull ImageView ivHead, @NonNull ImageView image, @NonNull ImageView ivLike,
      @NonNull ImageView ivNoLike, @NonNull ImageView onlineImage, @NonNull LinearLayout llControl,
      @NonNull ProgressBar loadingProgress, @NonNull TextView tvChatup, @NonNull TextView tvLike,
      @NonNull TextView tvNoLike, @NonNull TextView payGoldText, @NonNull TextView tvTip1,
      @NonNull TextView tip2Text, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.errorLayout = errorLayout;
    this.flVideo = flVideo;
    this.ivChatup = ivChatup;
    this.flashChatImage = flashChatImage;
    this.ivHead = ivHead;
    this.image = image;
    this.ivLike = ivLike;
    this.ivNoLike = ivNoLike;
    this.onlineImage = onlineImage;
    this.llControl = llControl;
    this.loadingProgress = loadingProgress;
    this.tvChatup = tvChatup;
    this.tvLike = tvLike;
    this.tvNoLike = tvNoLike;
    this.payGoldText = payGoldText;
    this.tvTip1 = tvTip1;
    this.tip2Text = tip2Text;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; getRoot() must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; parent, if non-null, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_play_video_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayVideoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Checks run in constructor order; the earliest missing ID in this sequence is the one
    // reported, even if later ones are also absent.
    missingId: {
      id = R.id.cardview;
      CardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // A view with this ID that is not a PlayErrorView throws ClassCastException on assignment
      // instead of reaching the missing-ID path; the same holds for every typed lookup below.
      PlayErrorView errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_chatup;
      ImageView ivChatup = rootView.findViewById(id);
      if (ivChatup == null) {
        break missingId;
      }

      id = R.id.iv_flash_chat;
      ImageView flashChatImage = rootView.findViewById(id);
      if (flashChatImage == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_no_like;
      ImageView ivNoLike = rootView.findViewById(id);
      if (ivNoLike == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView onlineImage = rootView.findViewById(id);
      if (onlineImage == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = rootView.findViewById(id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_chatup;
      TextView tvChatup = rootView.findViewById(id);
      if (tvChatup == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_no_like;
      TextView tvNoLike = rootView.findViewById(id);
      if (tvNoLike == null) {
        break missingId;
      }

      id = R.id.tv_pay_gold;
      TextView payGoldText = rootView.findViewById(id);
      if (payGoldText == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tip2Text = rootView.findViewById(id);
      if (tip2Text == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all nineteen lookups have succeeded.
      return new FragmentPlayVideoLayoutBinding((ConstraintLayout) rootView, cardview, errorLayout,
          flVideo, ivChatup, flashChatImage, ivHead, image, ivLike, ivNoLike, onlineImage, llControl,
          loadingProgress, tvChatup, tvLike, tvNoLike, payGoldText, tvTip1, tip2Text, videoView);
    }
    // Example: if every view through tv_tip1 is found but tv_tip2 is absent, id equals tv_tip2
    // here, video_view is never searched, and tv_tip2's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
