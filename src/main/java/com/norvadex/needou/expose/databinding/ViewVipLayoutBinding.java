/*
 * Binds the views of the VIP layout, which holds three parallel sections (gold, message, video),
 * into final typed fields. inflate inflates R.layout.view_vip_layout and hands the view to bind.
 * bind can also be called directly on a view that is already inflated. bind finds three section
 * containers and nine text views by id, in a fixed order, and throws on the first one that is
 * absent. The root LinearLayout is exposed twice, as rootView and as rootContainer.
 */
package com.norvadex.needou.expose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.expose.R;

public final class ViewVipLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout goldLayout;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final ConstraintLayout videoLayout;

  /**
   * This field holds the same object as rootView, because bind casts the root instead of looking
   * up a child. Changing one of them changes what both refer to.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView goldContentText;

  @NonNull
  public final TextView goldPriceText;

  @NonNull
  public final TextView goldStatusText;

  @NonNull
  public final TextView messageContentText;

  @NonNull
  public final TextView messagePriceText;

  @NonNull
  public final TextView messageStatusText;

  @NonNull
  public final TextView videoContentText;

  @NonNull
  public final TextView videoPriceText;

  @NonNull
  public final TextView videoStatusText;

  public ViewVipLayoutBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout goldLayout,
      @NonNull ConstraintLayout messageLayout, @NonNull ConstraintLayout videoLayout,
      @NonNull LinearLayout rootContainer, @NonNull TextView goldContentText,
      @NonNull TextView goldPriceText, @NonNull TextView goldStatusText,
      @NonNull TextView messageContentText, @NonNull TextView messagePriceText,
      @NonNull TextView messageStatusText, @NonNull TextView videoContentText,
      @NonNull TextView videoPriceText, @NonNull TextView videoStatusText) {
    this.rootView = rootView;
    this.goldLayout = goldLayout;
    this.messageLayout = messageLayout;
    this.videoLayout = videoLayout;
    this.rootContainer = rootContainer;
    this.goldContentText = goldContentText;
    this.goldPriceText = goldPriceText;
    this.goldStatusText = goldStatusText;
    this.messageContentText = messageContentText;
    this.messagePriceText = messagePriceText;
    this.messageStatusText = messageStatusText;
    this.videoContentText = videoContentText;
    this.videoPriceText = videoPriceText;
    this.videoStatusText = videoStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here, so callers must state the parent and whether to
   * attach, even when the parent is null.
   */
  @NonNull
  public static ViewVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the add is done below only when requested. This way
    // the parent still supplies layout params, and the view is added no more than once. Passing
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break leaves id set to the missing id for the error message after
    // the block. A full match returns from inside the block.
    missingId: {
      id = R.id.cl_gold;
      ConstraintLayout goldLayout = (ConstraintLayout) rootView.findViewById(id);
      if (goldLayout == null) {
        break missingId;
      }

      id = R.id.cl_message;
      ConstraintLayout messageLayout = (ConstraintLayout) rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout videoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // rootContainer needs no findViewById and no null check, because it is the root itself. A
      // root that is not a LinearLayout throws a ClassCastException here, after the three section
      // lookups have already succeeded.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tv_gold_content;
      TextView goldContentText = (TextView) rootView.findViewById(id);
      if (goldContentText == null) {
        break missingId;
      }

      id = R.id.tv_gold_price;
      TextView goldPriceText = (TextView) rootView.findViewById(id);
      if (goldPriceText == null) {
        break missingId;
      }

      id = R.id.tv_gold_status;
      TextView goldStatusText = (TextView) rootView.findViewById(id);
      if (goldStatusText == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView messageContentText = (TextView) rootView.findViewById(id);
      if (messageContentText == null) {
        break missingId;
      }

      id = R.id.tv_message_price;
      TextView messagePriceText = (TextView) rootView.findViewById(id);
      if (messagePriceText == null) {
        break missingId;
      }

      id = R.id.tv_message_status;
      TextView messageStatusText = (TextView) rootView.findViewById(id);
      if (messageStatusText == null) {
        break missingId;
      }

      id = R.id.tv_video_content;
      TextView videoContentText = (TextView) rootView.findViewById(id);
      if (videoContentText == null) {
        break missingId;
      }

      id = R.id.tv_video_price;
      TextView videoPriceText = (TextView) rootView.findViewById(id);
      if (videoPriceText == null) {
        break missingId;
      }

      id = R.id.tv_video_status;
      TextView videoStatusText = (TextView) rootView.findViewById(id);
      if (videoStatusText == null) {
        break missingId;
      }

      // The same root is passed in both the rootView and rootContainer positions, so getRoot() and
      // rootContainer return one object.
      return new ViewVipLayoutBinding((LinearLayout) rootView, goldLayout, messageLayout,
          videoLayout, rootContainer, goldContentText, goldPriceText, goldStatusText,
          messageContentText, messagePriceText, messageStatusText, videoContentText,
          videoPriceText, videoStatusText);
    }
    // getResourceName gives the readable "package:id/name" form of the missing id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
