/*
 * Binds the float_msg_notice layout: a FrameLayout root with four plain views, an accept
 * FrameLayout, three image views and six text views. inflate builds the tree and passes the root
 * to bind, which finds each child by id in the constructor's order and returns the binding once
 * all are found. The first id whose lookup is null stops the search and is reported by resource
 * name in a NullPointerException. father, father2, line and viewClick are typed only as View.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class FloatMsgNoticeBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  /**
   * Typed as View, so the binding gives no access to subclass methods; callers cast it if they
   * need them.
   */
  @NonNull
  public final View father;

  @NonNull
  public final View father2;

  @NonNull
  public final FrameLayout flAccept;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final View viewClick;

  /**
   * Fourteen children follow the root. Six are TextViews and four are plain Views, so arguments of
   * the same type that are swapped compile but bind the wrong views.
   */
  public FloatMsgNoticeBinding(@NonNull FrameLayout rootView, @NonNull View father,
      @NonNull View father2, @NonNull FrameLayout flAccept, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarFrame, @NonNull ImageView ivVideoClose, @NonNull View line,
      @NonNull TextView tvMessage, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvTime, @NonNull TextView tvBtn, @NonNull TextView tvNext,
      @NonNull View viewClick) {
    this.rootView = rootView;
    this.father = father;
    this.father2 = father2;
    this.flAccept = flAccept;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivVideoClose = ivVideoClose;
    this.line = line;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvBtn = tvBtn;
    this.tvNext = tvNext;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatMsgNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are derived for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatMsgNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than here, and a null parent with it set to true
    // throws from addView.
    View root = inflater.inflate(R.layout.float_msg_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatMsgNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.father;
      View father = rootView.findViewById(id);
      if (father == null) {
        break missingId;
      }

      id = R.id.father2;
      View father2 = rootView.findViewById(id);
      if (father2 == null) {
        break missingId;
      }

      id = R.id.fl_accept;
      // flAccept must be a FrameLayout. A view of a different class under fl_accept fails here
      // with ClassCastException, which is distinct from the missing-view error.
      FrameLayout flAccept = rootView.findViewById(id);
      if (flAccept == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_video_close;
      ImageView ivVideoClose = rootView.findViewById(id);
      if (ivVideoClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Ids in this layout mix camel case, such as tvTime, and snake case, such as tv_btn; each
      // R.id name must match the layout as written.
      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes last, after all fourteen lookups.
      return new FloatMsgNoticeBinding((FrameLayout) rootView, father, father2, flAccept, ivAvatar,
          ivAvatarFrame, ivVideoClose, line, tvMessage, tvName, tvPrice,
          tvTime, tvBtn, tvNext, viewClick);
    }
    // For example, if father and father2 exist but fl_accept does not, id is R.id.fl_accept here
    // and the message ends in id/fl_accept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
