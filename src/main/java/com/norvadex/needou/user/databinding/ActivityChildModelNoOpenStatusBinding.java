/*
 * Binds activity_child_model_no_open_status, a LinearLayout root with a single TextView under
 * tv_open_child_mode. bind returns the binding when that view exists and throws, naming the id,
 * when it does not.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityChildModelNoOpenStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView openChildModeText;

  public ActivityChildModelNoOpenStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView openChildModeText) {
    this.rootView = rootView;
    this.openChildModeText = openChildModeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildModelNoOpenStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildModelNoOpenStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_model_no_open_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildModelNoOpenStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    // With a single lookup, a break can only leave id at tv_open_child_mode.
    missingId: {
      id = R.id.tv_open_child_mode;
      TextView openChildModeText = rootView.findViewById(id);
      if (openChildModeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, else ClassCastException.
      return new ActivityChildModelNoOpenStatusBinding((LinearLayout) rootView, openChildModeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
