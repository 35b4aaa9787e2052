/*
 * Gives typed access to the dialog_show_wechat_code layout: a LinearLayout root holding a chat
 * TextView, a close ImageView and two further TextViews. Callers inflate through either inflate
 * overload or wrap an existing view with bind; every path checks that all four children exist
 * before an instance is built.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class DialogShowWechatCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView tipText;

  public DialogShowWechatCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView chatButton,
      @NonNull ImageView closeButton, @NonNull TextView noticeText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.closeButton = closeButton;
    this.noticeText = noticeText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowWechatCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowWechatCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to the parent by hand only when asked,
    // and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_wechat_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowWechatCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns the four lookups into one exit path: the first null breaks out with
    // id still set to that view's id, and the code after the block reports it.
    missingId: {
      id = R.id.chat_button;
      TextView chatButton = rootView.findViewById(id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // Reaching this line means all four views were found; the root is cast, so a layout whose
      // root is not a LinearLayout fails here.
      return new DialogShowWechatCodeBinding((LinearLayout) rootView, chatButton, closeButton, noticeText, tipText);
    }
    // getResourceName gives the full package:type/entry name, which makes the exception message
    // point at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
