/*
 * Binds the dialog_match_invite layout: a ConstraintLayout root holding three nested
 * ConstraintLayouts, a SurfaceView, a TextureView, an SVGAImageView, image views, linear layouts
 * and seven text views. inflate builds the tree and passes its root to bind, which resolves every
 * child by id in the order the constructor takes them. A lookup that returns null ends the search
 * at once and is reported as a NullPointerException carrying that id's resource name, so a
 * returned binding never holds a null child.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogMatchInviteBinding implements ViewBinding {
  /**
   * Not final, unlike every child field, so getRoot reflects any later reassignment.
   */
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccept;

  @NonNull
  public final ConstraintLayout clAcceptNoCamera;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Typed as SurfaceView, so the view under fl_vap_contain must be one; a view of a different
   * class makes bind fail with ClassCastException.
   */
  @NonNull
  public final SurfaceView flVapContain;

  @NonNull
  public final ImageView ivAvatarVideo;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llVideoCard;

  @NonNull
  public final SVGAImageView svgaiv;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMatchPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNoLike;

  @NonNull
  public final TextView tvPrice;

  /**
   * Takes the root and eighteen children. Seven are TextViews and three are ConstraintLayouts, so
   * the argument order in bind must track this list exactly, or views land in the wrong fields
   * without a compile error.
   */
  public DialogMatchInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccept, @NonNull ConstraintLayout clAcceptNoCamera,
      @NonNull ConstraintLayout clRoot, @NonNull SurfaceView flVapContain,
      @NonNull ImageView ivAvatarVideo, @NonNull ImageView ivVideoClose,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llVideoCard, @NonNull SVGAImageView svgaiv,
      @NonNull TextureView textureView, @NonNull TextView tvInfo, @NonNull TextView tvLike,
      @NonNull TextView tvMatchPrice, @NonNull TextView tvName, @NonNull TextView tvNext,
      @NonNull TextView tvNoLike, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clAccept = clAccept;
    this.clAcceptNoCamera = clAcceptNoCamera;
    this.clRoot = clRoot;
    this.flVapContain = flVapContain;
    this.ivAvatarVideo = ivAvatarVideo;
    this.ivVideoClose = ivVideoClose;
    this.llContent = llContent;
    this.llLike = llLike;
    this.llVideoCard = llVideoCard;
    this.svgaiv = svgaiv;
    this.textureView = textureView;
    this.tvInfo = tvInfo;
    this.tvLike = tvLike;
    this.tvMatchPrice = tvMatchPrice;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvNoLike = tvNoLike;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root, so size attributes on its layout
    // element do not apply until the root is added somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_match_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_accept;
      ConstraintLayout clAccept = rootView.findViewById(id);
      if (clAccept == null) {
        break missingId;
      }

      id = R.id.cl_accept_no_camera;
      ConstraintLayout clAcceptNoCamera = rootView.findViewById(id);
      if (clAcceptNoCamera == null) {
        break missingId;
      }

      // findViewById tests the root itself first. If the root carries cl_root, clRoot and rootView
      // are the same object.
      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.fl_vap_contain;
      // A view with this id that is not a SurfaceView fails the implicit cast here with
      // ClassCastException, not with the missing-view error.
      SurfaceView flVapContain = rootView.findViewById(id);
      if (flVapContain == null) {
        break missingId;
      }

      id = R.id.ivAvatarVideo;
      ImageView ivAvatarVideo = rootView.findViewById(id);
      if (ivAvatarVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_close;
      ImageView ivVideoClose = rootView.findViewById(id);
      if (ivVideoClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_video_card;
      LinearLayout llVideoCard = rootView.findViewById(id);
      if (llVideoCard == null) {
        break missingId;
      }

      id = R.id.svgaiv;
      SVGAImageView svgaiv = rootView.findViewById(id);
      if (svgaiv == null) {
        break missingId;
      }

      // Both the SurfaceView and the TextureView are required, so a layout variant lacking either
      // one cannot be bound.
      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_match_price;
      TextView tvMatchPrice = rootView.findViewById(id);
      if (tvMatchPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_no_like;
      TextView tvNoLike = rootView.findViewById(id);
      if (tvNoLike == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root must also be a ConstraintLayout
      // for the cast to pass.
      return new DialogMatchInviteBinding((ConstraintLayout) rootView, clAccept, clAcceptNoCamera, clRoot,
          flVapContain, ivAvatarVideo, ivVideoClose, llContent, llLike,
          llVideoCard, svgaiv, textureView, tvInfo, tvLike, tvMatchPrice,
          tvName, tvNext, tvNoLike, tvPrice);
    }
    // id holds the failing lookup. For example, it is R.id.svgaiv if the nine ids before it were
    // found, so the message ends in id/svgaiv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
