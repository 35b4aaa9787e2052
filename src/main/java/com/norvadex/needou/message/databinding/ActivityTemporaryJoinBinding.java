/*
 * Binds the activity_temporary_join layout, whose LinearLayout root must contain one Button with
 * the id btnConfirm; if that view is absent, bind throws a NullPointerException naming the id.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityTemporaryJoinBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  @NonNull
  public final Button btnConfirm;

  public ActivityTemporaryJoinBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button btnConfirm) {
    this.rootLayout = rootLayout;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTemporaryJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemporaryJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_temporary_join, parent, false);
    if (attachToParent) {
      // parent receives the root before bind runs, so a missing btnConfirm still leaves the root
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemporaryJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // If a view with the id btnConfirm exists but is not a Button or a subclass, this assignment
      // throws ClassCastException instead of the missing-view error.
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new ActivityTemporaryJoinBinding((LinearLayout) rootView, btnConfirm);
    }
    // There is only one lookup, so the message can only name btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
