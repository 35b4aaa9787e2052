/*
 * Binds the activity_web layout: a ConstraintLayout root holding toolbar views with titles and
 * action icons, a BaseWebView, a retry button, two progress bars, an SVGAImageView and a
 * SurfaceView. Both inflate overloads inflate without attaching, attach through addView if asked,
 * and hand the root to bind. bind resolves twenty-four children by id in a fixed sequence and
 * stops at the first absent one. Callers therefore either get a binding with every field set, or a
 * NullPointerException naming that id.
 */
package com.norvadex.needou.chat.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.R;
import com.norvadex.needou.expose.wdget.BaseWebView;

/**
 * Binding для доступу до views макету activity_web.
 */
public final class ActivityWebBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is the inflated root itself, not a view found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flSvgaPre;

  /**
   * Typed as SurfaceView, so the view under fl_vap_contain must be a SurfaceView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final SurfaceView flVapContain;

  @NonNull
  public final ImageView ivClose;

  /**
   * The help and share icons each come in two copies, ivTitleHelp and ivTitleHelp2, ivTitleShare
   * and ivTitleShare2, each looked up under its own id.
   */
  @NonNull
  public final ImageView ivTitleHelp;

  @NonNull
  public final ImageView ivTitleHelp2;

  @NonNull
  public final ImageView ivTitleShare;

  @NonNull
  public final ImageView ivTitleShare2;

  @NonNull
  public final FrameLayout maskview;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final ImageView rlIvTitle;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView rlTvTitle;

  /**
   * This view class comes from the svgaplayer library, which must be on the classpath for this
   * binding class to load.
   */
  @NonNull
  public final SVGAImageView svgaImage;

  /**
   * This is the appcompat Toolbar, not the platform one, so the layout must declare that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvTitleRightText;

  @NonNull
  public final TextView tvTitleRightText2;

  /**
   * Held as a plain View, so any widget type may sit under view_status_bar.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * A view under the webView id that is not a BaseWebView makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final BaseWebView webView;

  /**
   * Declared last and also looked up last in bind, after webView.
   */
  @NonNull
  public final TextView tvImmersionTitle;

  /**
   * Parameter order must match the argument list in bind exactly. Several parameters share a type,
   * so a swap would still compile but wire the wrong view.
   */
  public ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flSvgaPre,
      @NonNull SurfaceView flVapContain, @NonNull ImageView ivClose, @NonNull ImageView ivTitleHelp,
      @NonNull ImageView ivTitleHelp2, @NonNull ImageView ivTitleShare,
      @NonNull ImageView ivTitleShare2, @NonNull FrameLayout maskview,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
      @NonNull RelativeLayout rlError, @NonNull ImageView rlIvTitle,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView rlTvTitle,
      @NonNull SVGAImageView svgaImage, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvTitleRightText, @NonNull TextView tvTitleRightText2,
      @NonNull View viewStatusBar, @NonNull BaseWebView webView, @NonNull TextView tvImmersionTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.flContent = flContent;
    this.flSvgaPre = flSvgaPre;
    this.flVapContain = flVapContain;
    this.ivClose = ivClose;
    this.ivTitleHelp = ivTitleHelp;
    this.ivTitleHelp2 = ivTitleHelp2;
    this.ivTitleShare = ivTitleShare;
    this.ivTitleShare2 = ivTitleShare2;
    this.maskview = maskview;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.rlError = rlError;
    this.rlIvTitle = rlIvTitle;
    this.rlToolbar = rlToolbar;
    this.rlTvTitle = rlTvTitle;
    this.svgaImage = svgaImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvTitleRightText = tvTitleRightText;
    this.tvTitleRightText2 = tvTitleRightText2;
    this.viewStatusBar = viewStatusBar;
    this.webView = webView;
    this.tvImmersionTitle = tvImmersionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView below dereferences it.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Ids mix snake_case and camelCase, so a field name does not always mirror its id; for
      // example, btn_retry feeds btnRetry.
      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_svga_pre;
      FrameLayout flSvgaPre = rootView.findViewById(id);
      if (flSvgaPre == null) {
        break missingId;
      }

      id = R.id.fl_vap_contain;
      SurfaceView flVapContain = rootView.findViewById(id);
      if (flVapContain == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTitleHelp;
      ImageView ivTitleHelp = rootView.findViewById(id);
      if (ivTitleHelp == null) {
        break missingId;
      }

      id = R.id.ivTitleHelp2;
      ImageView ivTitleHelp2 = rootView.findViewById(id);
      if (ivTitleHelp2 == null) {
        break missingId;
      }

      id = R.id.ivTitleShare;
      ImageView ivTitleShare = rootView.findViewById(id);
      if (ivTitleShare == null) {
        break missingId;
      }

      id = R.id.ivTitleShare2;
      ImageView ivTitleShare2 = rootView.findViewById(id);
      if (ivTitleShare2 == null) {
        break missingId;
      }

      id = R.id.maskview;
      FrameLayout maskview = rootView.findViewById(id);
      if (maskview == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rl_error;
      RelativeLayout rlError = rootView.findViewById(id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rl_iv_title;
      ImageView rlIvTitle = rootView.findViewById(id);
      if (rlIvTitle == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rl_tv_title;
      TextView rlTvTitle = rootView.findViewById(id);
      if (rlTvTitle == null) {
        break missingId;
      }

      id = R.id.svgaImage;
      SVGAImageView svgaImage = rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleRightText;
      TextView tvTitleRightText = rootView.findViewById(id);
      if (tvTitleRightText == null) {
        break missingId;
      }

      id = R.id.tvTitleRightText2;
      TextView tvTitleRightText2 = rootView.findViewById(id);
      if (tvTitleRightText2 == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // R.id.webView is the same id that ActivityWebviewBinding reads as a plain WebView; each
      // binding accepts only the type it declares.
      id = R.id.webView;
      BaseWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.tv_immersion_title;
      TextView tvImmersionTitle = rootView.findViewById(id);
      if (tvImmersionTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The root is cast last, so a wrong
      // root type surfaces only after every child was found.
      return new ActivityWebBinding((ConstraintLayout) rootView, btnRetry, flContent, flSvgaPre,
          flVapContain, ivClose, ivTitleHelp, ivTitleHelp2, ivTitleShare, ivTitleShare2, maskview,
          progressBar1, progressBar2, rlError, rlIvTitle, rlToolbar, rlTvTitle, svgaImage, toolbar,
          toolbarTitle, tvTitleRightText, tvTitleRightText2, viewStatusBar, webView, tvImmersionTitle);
    }
    // id still holds the failed lookup. If every view is present except progressBar2, the message
    // names progressBar2 and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
