/*
 * Binds activity_child_model_dialog, which has a ConstraintLayout root, one LinearLayout and three
 * TextViews. bind finds these four children in order and returns a binding only when all are
 * present. Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityChildModelDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field names differ from the ids. goChildModelLayout comes from ll_go_child_model,
   * desc1Text and desc2Text from tv_desc1 and tv_desc2, and okText from tv_ok.
   */
  @NonNull
  public final LinearLayout goChildModelLayout;

  @NonNull
  public final TextView desc1Text;

  @NonNull
  public final TextView desc2Text;

  @NonNull
  public final TextView okText;

  public ActivityChildModelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout goChildModelLayout, @NonNull TextView desc1Text,
      @NonNull TextView desc2Text, @NonNull TextView okText) {
    this.rootView = rootView;
    this.goChildModelLayout = goChildModelLayout;
    this.desc1Text = desc1Text;
    this.desc2Text = desc2Text;
    this.okText = okText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildModelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildModelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind sees the layout root. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_child_model_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildModelDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_go_child_model;
      LinearLayout goChildModelLayout = rootView.findViewById(id);
      if (goChildModelLayout == null) {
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

      id = R.id.tv_ok;
      TextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      // The cast makes a root other than a ConstraintLayout throw ClassCastException.
      return new ActivityChildModelDialogBinding((ConstraintLayout) rootView, goChildModelLayout,
          desc1Text, desc2Text, okText);
    }
    // Turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
