/*
 * Binds the fragment_popup_web layout: a FrameLayout root with a nested FrameLayout, a
 * ConstraintLayout, back and close ImageButtons, a ProgressBar, a RelativeLayout, a retry Button
 * and a BaseWebView. bind looks up the eight children in declaration order and throws on the first
 * one absent, and the inflate overloads create the tree and delegate to bind.
 */
package com.norvadex.needou.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.R;
import com.norvadex.needou.expose.wdget.BaseWebView;

public final class FragmentPopupWebBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout clWeb;

  /**
   * flRoot is a child found by id and differs from rootView unless the root itself carries the
   * fl_root id, since findViewById checks the view it is called on.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlError;

  /**
   * Requires a BaseWebView under the webView id, the same id ActivityWebviewBinding reads as a
   * plain WebView.
   */
  @NonNull
  public final BaseWebView webView;

  /**
   * Keeps the references as passed. bind supplies them in this exact order, and since ibBack and
   * ibClose share a type, a swap would go unnoticed by the compiler.
   */
  public FragmentPopupWebBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry,
      @NonNull ConstraintLayout clWeb, @NonNull FrameLayout flRoot, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibClose, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlError, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.clWeb = clWeb;
    this.flRoot = flRoot;
    this.ibBack = ibBack;
    this.ibClose = ibClose;
    this.progressBar = progressBar;
    this.rlError = rlError;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popup_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_retry is the same id ActivityWebBinding resolves; here the search covers only this
      // popup's tree.
      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cl_web;
      ConstraintLayout clWeb = rootView.findViewById(id);
      if (clWeb == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_error;
      RelativeLayout rlError = rootView.findViewById(id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.webView;
      BaseWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast happens after the lookups, so a root that is not a FrameLayout fails even when
      // every child exists.
      return new FragmentPopupWebBinding((FrameLayout) rootView, btnRetry, clWeb, flRoot, ibBack, ibClose,
          progressBar, rlError, webView);
    }
    // The label is left only by a break, so id holds the first unresolved lookup, for example
    // rl_error when the six lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
