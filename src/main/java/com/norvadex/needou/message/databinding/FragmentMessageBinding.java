/*
 * Binds the fragment_message layout: a ConstraintLayout root with the btn_realperson_auth button,
 * a conversation RecyclerView, an auth LinearLayout, a SmartRefreshLayout and an error text view.
 * Both inflate overloads end in bind, which finds the five children by id in order and builds the
 * binding. The first child not found makes bind throw a NullPointerException carrying that id's
 * resource name.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Not final; getRoot returns the value currently stored.
   */
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final Button btnRealpersonAuth;

  @NonNull
  public final RecyclerView conversationListLayout;

  @NonNull
  public final LinearLayout linAuth;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvError;

  /**
   * Each child parameter has a distinct type, so a misordered call from bind would fail to compile
   * rather than bind the wrong views.
   */
  public FragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRealpersonAuth, @NonNull RecyclerView conversationListLayout,
      @NonNull LinearLayout linAuth, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnRealpersonAuth = btnRealpersonAuth;
    this.conversationListLayout = conversationListLayout;
    this.linAuth = linAuth;
    this.refreshLayout = refreshLayout;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_realperson_auth;
      Button btnRealpersonAuth = rootView.findViewById(id);
      if (btnRealpersonAuth == null) {
        break missingId;
      }

      // Typed as RecyclerView, so a view of another class under this id fails with
      // ClassCastException instead of the missing-view error.
      id = R.id.conversationListLayout;
      RecyclerView conversationListLayout = rootView.findViewById(id);
      if (conversationListLayout == null) {
        break missingId;
      }

      id = R.id.lin_auth;
      LinearLayout linAuth = rootView.findViewById(id);
      if (linAuth == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      return new FragmentMessageBinding((ConstraintLayout) rootView, btnRealpersonAuth,
          conversationListLayout, linAuth, refreshLayout, tvError);
    }
    // For example, a tree with everything but tvError gives a message ending in id/tvError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
