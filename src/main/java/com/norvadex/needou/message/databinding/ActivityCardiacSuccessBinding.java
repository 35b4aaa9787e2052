/*
 * Binds the activity_cardiac_success layout: a LinearLayout root holding a confirm Button, an
 * ImageView and a RecyclerView, each looked up once and kept in a final field. inflate builds the
 * hierarchy and hands it to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first ID it cannot find, so a returned binding has no null
 * fields.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityCardiacSuccessBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnCardiacConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityCardiacSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCardiacConfirm, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCardiacConfirm = btnCardiacConfirm;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardiacSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardiacSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added by hand, so bind always receives the new root
    // rather than the parent that inflate returns when the flag is true.
    View root = inflater.inflate(R.layout.activity_cardiac_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardiacSuccessBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID whose view came back
    // null.
    int id;
    // Any break leaves this block and falls through to the error path; only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.btnCardiacConfirm;
      Button btnCardiacConfirm = rootView.findViewById(id);
      if (btnCardiacConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so only the root's own type is left to
      // check: a root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActivityCardiacSuccessBinding((LinearLayout) rootView, btnCardiacConfirm, ivClose, recyclerView);
    }
    // getResourceName gives the full package:type/entry name; for a missing ivClose the message
    // would end in id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
