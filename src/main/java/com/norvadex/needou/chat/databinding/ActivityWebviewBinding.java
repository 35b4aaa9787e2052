/*
 * Binds the activity_webview layout, a LinearLayout root with a ProgressBar and a platform
 * WebView. bind looks up progressBar and then webView and throws naming the first id not found,
 * and both inflate overloads end in bind.
 */
package com.norvadex.needou.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is android.webkit.WebView, so any WebView subclass under the webView id satisfies the
   * lookup, unlike the bindings that require BaseWebView.
   */
  @NonNull
  public final WebView webView;

  public ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so a layout missing both views reports progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, progressBar, webView);
    }
    // getResourceName throws Resources.NotFoundException for an id that is not a valid resource,
    // though here id always comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
