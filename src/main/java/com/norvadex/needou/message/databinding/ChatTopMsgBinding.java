/*
 * Binds the chat_top_msg layout: a RelativeLayout root holding a FrameLayout, two ImageViews and
 * four TextViews. inflate builds the tree and passes its root to bind. bind finds the seven
 * children in a fixed order or throws a NullPointerException naming the first missing id. getRoot
 * returns the RelativeLayout.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ChatTopMsgBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootLayout;

  /**
   * flHead is a FrameLayout child. ivHead is looked up separately over the whole tree, so it need
   * not sit inside flHead for bind to succeed.
   */
  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivGroupVipTab;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvGenderOld;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * Four TextView parameters run together, so only bind's argument order keeps tvGenderOld,
   * tvMessage, tvNickname and tvTime on the right views.
   */
  public ChatTopMsgBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout flHead,
      @NonNull ImageView ivGroupVipTab, @NonNull ImageView ivHead, @NonNull TextView tvGenderOld,
      @NonNull TextView tvMessage, @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootLayout = rootLayout;
    this.flHead = flHead;
    this.ivGroupVipTab = ivGroupVipTab;
    this.ivHead = ivHead;
    this.tvGenderOld = tvGenderOld;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChatTopMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTopMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent shapes only the LayoutParams; the flag below controls whether
    // it gains the root.
    View root = inflater.inflate(R.layout.chat_top_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTopMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null rootView throws here at the first findViewById, before any missing-view message is
      // built.
      id = R.id.flHead;
      FrameLayout flHead = rootView.findViewById(id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.ivGroupVipTab;
      ImageView ivGroupVipTab = rootView.findViewById(id);
      if (ivGroupVipTab == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvGenderOld;
      TextView tvGenderOld = rootView.findViewById(id);
      if (tvGenderOld == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a RelativeLayout.
      return new ChatTopMsgBinding((RelativeLayout) rootView, flHead, ivGroupVipTab, ivHead,
          tvGenderOld, tvMessage, tvNickname, tvTime);
    }
    // Example: a layout lacking ivGroupVipTab fails at the second lookup, so id is
    // R.id.ivGroupVipTab, and five views go unsearched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
