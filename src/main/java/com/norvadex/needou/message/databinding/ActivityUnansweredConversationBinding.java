/*
 * Binds the activity_unanswered_conversation layout: a LinearLayout root holding a RecyclerView
 * with the id conversationListLayout and a SmartRefreshLayout. Its fields, ids and lookups match
 * ActivityMatchingConversationBinding, but it inflates its own layout. bind throws a
 * NullPointerException naming the first of the two children that is missing.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityUnansweredConversationBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  @NonNull
  public final RecyclerView conversationListLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityUnansweredConversationBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView conversationListLayout, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.conversationListLayout = conversationListLayout;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUnansweredConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to build LayoutParams from and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnansweredConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unanswered_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnansweredConversationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null rootView throws at this first lookup with a plain NullPointerException.
      id = R.id.conversationListLayout;
      RecyclerView conversationListLayout = rootView.findViewById(id);
      if (conversationListLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The two children differ in type, so swapping them here would not compile. The root cast
      // throws ClassCastException unless the root is a LinearLayout.
      return new ActivityUnansweredConversationBinding((LinearLayout) rootView, conversationListLayout, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
