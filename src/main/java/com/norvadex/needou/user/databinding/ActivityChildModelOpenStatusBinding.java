/*
 * Binds activity_child_model_open_status, a LinearLayout root with a single TextView under
 * tv_out_child_mode. bind returns the binding when that view exists and throws a
 * NullPointerException naming the id when it does not.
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

public final class ActivityChildModelOpenStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView outChildModeText;

  public ActivityChildModelOpenStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView outChildModeText) {
    this.rootView = rootView;
    this.outChildModeText = outChildModeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildModelOpenStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildModelOpenStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_child_model_open_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildModelOpenStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_out_child_mode;
      // The view under tv_out_child_mode must be a TextView, or this assignment throws
      // ClassCastException.
      TextView outChildModeText = rootView.findViewById(id);
      if (outChildModeText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityChildModelOpenStatusBinding((LinearLayout) rootView, outChildModeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
