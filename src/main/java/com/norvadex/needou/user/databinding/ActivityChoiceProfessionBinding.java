/*
 * Binds activity_choice_profession, a LinearLayout root with two RecyclerViews, rl_profession and
 * rl_type. bind resolves them in that order and returns a binding only when both exist. Otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityChoiceProfessionBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final RecyclerView rlProfession;

  @NonNull
  public final RecyclerView rlType;

  public ActivityChoiceProfessionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlProfession, @NonNull RecyclerView rlType) {
    this.rootView = rootView;
    this.rlProfession = rlProfession;
    this.rlType = rlType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choice_profession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceProfessionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if rl_profession is present and rl_type is absent, id stays at rl_type and the
      // message ends in id/rl_type. If rl_profession is absent, rl_type is never looked up.
      id = R.id.rl_profession;
      RecyclerView rlProfession = rootView.findViewById(id);
      if (rlProfession == null) {
        break missingId;
      }

      id = R.id.rl_type;
      RecyclerView rlType = rootView.findViewById(id);
      if (rlType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityChoiceProfessionBinding((LinearLayout) rootView, rlProfession, rlType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
