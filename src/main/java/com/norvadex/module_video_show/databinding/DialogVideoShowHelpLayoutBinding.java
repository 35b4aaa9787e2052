/*
 * Holds typed references to the views of the dialog_video_show_help_layout tree: a LinearLayout
 * root, one Button and four TextViews. Both inflate overloads build the tree and hand it to bind.
 * A view that has already been inflated can also go straight to bind. bind looks up every child
 * once and throws if any is absent, so callers read the final fields instead of searching the tree
 * again.
 */
package com.norvadex.module_video_show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.module_video_show.R;

public final class DialogVideoShowHelpLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView desc1Text;

  @NonNull
  public final TextView desc2Text;

  @NonNull
  public final TextView desc3Text;

  @NonNull
  public final TextView desc4Text;

  /**
   * Expects views from one inflated tree, as bind supplies them; nothing here checks that they
   * belong together.
   */
  public DialogVideoShowHelpLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView desc1Text, @NonNull TextView desc2Text, @NonNull TextView desc3Text,
      @NonNull TextView desc4Text) {
    this.rootView = rootView;
    this.button = button;
    this.desc1Text = desc1Text;
    this.desc2Text = desc2Text;
    this.desc3Text = desc3Text;
    this.desc4Text = desc4Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoShowHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no layout params to become, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoShowHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's root rather
    // than the parent; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_video_show_help_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoShowHelpLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID just
    // searched.
    missingId: {
      id = R.id.bt;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView desc1Text = rootView.findViewById(id);
      if (desc1Text == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView desc2Text = rootView.findViewById(id);
      if (desc2Text == null) {
        break missingId;
      }

      id = R.id.tv_desc3;
      TextView desc3Text = rootView.findViewById(id);
      if (desc3Text == null) {
        break missingId;
      }

      id = R.id.tv_desc4;
      TextView desc4Text = rootView.findViewById(id);
      if (desc4Text == null) {
        break missingId;
      }

      // The cast assumes the top view is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogVideoShowHelpLayoutBinding((LinearLayout) rootView, button, desc1Text, desc2Text,
          desc3Text, desc4Text);
    }
    // Example: if bt and tv_desc1 are found but tv_desc2 is not, id is tv_desc2 here, so that
    // entry's resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
