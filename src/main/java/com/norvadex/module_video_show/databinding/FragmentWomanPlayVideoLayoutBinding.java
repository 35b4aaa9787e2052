/*
 * Holds typed references to the views of the fragment_woman_play_video_layout layout: the video
 * player, the like and dislike controls, the head, help and content images, and the error and
 * empty-state views, so callers skip repeated lookups. Both inflate overloads end in bind. bind
 * resolves each child id once against the inflated root and passes all seventeen views to the
 * constructor. Every field is final, so a binding always points at the one view tree it was built
 * from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvadex.module_video_show.R;
import com.norvadex.module_video_show.view.NoVideoView;
import com.norvadex.module_video_show.view.PlayErrorView;

public final class FragmentWomanPlayVideoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from the error_layout id, the same id the video-show binding uses for its error view.
   */
  @NonNull
  public final PlayErrorView errorView;

  @NonNull
  public final FrameLayout flHead;

  /**
   * Bound from iv_head; the field name differs from the id.
   */
  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView helpImage;

  /**
   * Bound from iv_img.
   */
  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivNoLike;

  @NonNull
  public final ImageView ivOnline;

  /**
   * Bound from layout_no_date and typed as NoVideoView, so the view under that id must be that
   * class or a subclass.
   */
  @NonNull
  public final NoVideoView noDateView;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llSetVideo;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Bound from tv_chatup.
   */
  @NonNull
  public final TextView chatUpText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView noLikeText;

  @NonNull
  public final TextView videoShowCardText;

  /**
   * An ExoPlayer PlayerView bound from video_view; the binding only holds the view and sets no
   * player on it.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Only stores views that are already resolved; bind has null-checked each one first, so a direct
   * caller must keep the same non-null contract.
   */
  public FragmentWomanPlayVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayErrorView errorView, @NonNull FrameLayout flHead, @NonNull ImageView headImage,
      @NonNull ImageView helpImage, @NonNull ImageView contentImage, @NonNull ImageView ivLike,
      @NonNull ImageView ivNoLike, @NonNull ImageView ivOnline, @NonNull NoVideoView noDateView,
      @NonNull LinearLayout llControl, @NonNull LinearLayout llSetVideo,
      @NonNull ProgressBar loadingProgress, @NonNull TextView chatUpText, @NonNull TextView likeText,
      @NonNull TextView noLikeText, @NonNull TextView videoShowCardText, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.flHead = flHead;
    this.headImage = headImage;
    this.helpImage = helpImage;
    this.contentImage = contentImage;
    this.ivLike = ivLike;
    this.ivNoLike = ivNoLike;
    this.ivOnline = ivOnline;
    this.noDateView = noDateView;
    this.llControl = llControl;
    this.llSetVideo = llSetVideo;
    this.loadingProgress = loadingProgress;
    this.chatUpText = chatUpText;
    this.likeText = likeText;
    this.noLikeText = noLikeText;
    this.videoShowCardText = videoShowCardText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top ConstraintLayout, the single view that stands for the whole tree.
    return rootView;
  }

  @NonNull
  public static FragmentWomanPlayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root's layout_ attributes, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWomanPlayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the new root, and bind needs the root; passing parent still lets the inflater build
    // LayoutParams from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_woman_play_video_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWomanPlayVideoLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one aborts with its resource name.
    int id;
    // Each lookup stores its id before the null check, so a break leaves id at the first view not
    // found; if iv_like is absent, the lookups stop there and the message names iv_like even if
    // later views are missing too.
    missingId: {
      id = R.id.error_layout;
      // findViewById checks rootView and then its descendants, and the generic result is cast on
      // assignment, so a view with this id but another class throws ClassCastException instead of
      // reaching the null check.
      PlayErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fl_head;
      FrameLayout flHead = rootView.findViewById(id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView helpImage = rootView.findViewById(id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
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
      ImageView ivOnline = rootView.findViewById(id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.layout_no_date;
      NoVideoView noDateView = rootView.findViewById(id);
      if (noDateView == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = rootView.findViewById(id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_set_video;
      LinearLayout llSetVideo = rootView.findViewById(id);
      if (llSetVideo == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_chatup;
      TextView chatUpText = rootView.findViewById(id);
      if (chatUpText == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView likeText = rootView.findViewById(id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.tv_no_like;
      TextView noLikeText = rootView.findViewById(id);
      if (noLikeText == null) {
        break missingId;
      }

      id = R.id.tv_video_show_card;
      TextView videoShowCardText = rootView.findViewById(id);
      if (videoShowCardText == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root throws
      // ClassCastException here, after every child was found.
      return new FragmentWomanPlayVideoLayoutBinding((ConstraintLayout) rootView, errorView,
          flHead, headImage, helpImage, contentImage, ivLike, ivNoLike, ivOnline, noDateView, llControl,
          llSetVideo, loadingProgress, chatUpText, likeText, noLikeText, videoShowCardText, videoView);
    }
    // getResourceName gives the full package:type/entry name, ending in id/iv_like in the example
    // above, so the exception names the missing id in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
