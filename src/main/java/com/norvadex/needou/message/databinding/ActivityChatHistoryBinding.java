/*
 * Binds activity_chat_history, a LinearLayout root with an upload Button, a CheckBox, the chat
 * kit's MessageLayout, a SmartRefreshLayout and two TextViews. inflate creates the hierarchy and
 * hands it to bind. bind finds the six views in declaration order and throws a
 * NullPointerException naming the first ID it cannot resolve, so every field of a returned binding
 * is set.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

public final class ActivityChatHistoryBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as the chat kit's MessageLayout, so R.id.messageLayout must name that class or a
   * subclass, or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final MessageLayout messageLayout;

  /**
   * A SmartRefreshLayout from the refresh library, resolved by ID like the rest; the binding only
   * stores the reference.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvDesc;

  public ActivityChatHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpload,
      @NonNull CheckBox checkBox, @NonNull MessageLayout messageLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView toolbarTitle,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.checkBox = checkBox;
    this.messageLayout = messageLayout;
    this.refreshLayout = refreshLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the parent produce LayoutParams without
    // inflate attaching, so the return value is the root that bind needs.
    View root = inflater.inflate(R.layout.activity_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that returned null.
    missingId: {
      id = R.id.btnUpload;
      Button btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      MessageLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is cast to LinearLayout here.
      return new ActivityChatHistoryBinding((LinearLayout) rootView, btnUpload, checkBox, messageLayout,
          refreshLayout, toolbarTitle, tvDesc);
    }
    // With btnUpload missing, for example, the message would end in id/btnUpload, since
    // getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
