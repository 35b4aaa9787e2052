/*
 * Binds the views of the reminder dialog layout into final typed fields, so callers can reach them
 * without repeated lookups. A caller either calls inflate, which inflates
 * R.layout.reminder_dialog_layout and passes the result to bind, or calls bind on a view that is
 * already inflated. bind looks up the eight required children by id in a fixed order and stops at
 * the first one missing. The root view itself becomes rootView and is returned by getRoot.
 */
package com.norvadex.needou.expose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.wdget.BaseWebView;

public final class ReminderDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView knowText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BaseWebView webView;

  public ReminderDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button retryButton, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout errorLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView descText, @NonNull TextView knowText, @NonNull TextView titleText,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.contentFrame = contentFrame;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.descText = descText;
    this.knowText = knowText;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of the inflate call and handled below, so the parent can still
    // supply layout params while the add happens exactly once. If attachToParent is true and
    // parent is null, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.reminder_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, which the code after the block uses to name it. On success the method returns
    // from inside the block and never reaches the throw.
    missingId: {
      id = R.id.btn_retry;
      Button retryButton = (Button) rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout errorLayout = (LinearLayout) rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = (TextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView knowText = (TextView) rootView.findViewById(id);
      if (knowText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      BaseWebView webView = (BaseWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any type other than ConstraintLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new ReminderDialogLayoutBinding((ConstraintLayout) rootView, retryButton, contentFrame,
          errorLayout, progressBar, descText, knowText, titleText, webView);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // reads like "...:id/btn_retry" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
