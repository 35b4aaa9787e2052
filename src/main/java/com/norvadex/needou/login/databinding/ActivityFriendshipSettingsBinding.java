/*
 * Binds the activity_friendship_settings layout. bind requires the ll_star LinearLayout and the rv
 * RecyclerView, casts the root to LinearLayout and builds the instance; the inflate overloads
 * inflate the layout and hand it to bind.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.login.R;

public final class ActivityFriendshipSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the passed view cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final RecyclerView rv;

  public ActivityFriendshipSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStar, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.llStar = llStar;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendshipSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendshipSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind. Attaching is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_friendship_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendshipSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Example: if both children are absent, the break happens here with id still at
      // R.id.ll_star, and rv is never looked up.
      id = R.id.ll_star;
      LinearLayout llStar = rootView.findViewById(id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root of another type fails here with
      // ClassCastException.
      return new ActivityFriendshipSettingsBinding((LinearLayout) rootView, llStar, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
