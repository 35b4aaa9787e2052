/*
 * Binds activity_charmlevel, which has a LinearLayout root, an avatar ImageView, a ProgressBar and
 * six TextViews. Both inflate overloads funnel into bind. bind checks the eight ids in constructor
 * order and either returns a binding with every field set or throws a NullPointerException that
 * names the first id it cannot find.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityCharmlevelBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCharmLevel;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvNextLevelDiff;

  /**
   * Stores the references as passed. bind is the path that guarantees they are non-null.
   */
  public ActivityCharmlevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCharmLevel,
      @NonNull TextView tvCharmValue, @NonNull TextView tvCurrentLevel, @NonNull TextView tvLevel,
      @NonNull TextView tvNextLevel, @NonNull TextView tvNextLevelDiff) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.progressBar = progressBar;
    this.tvCharmLevel = tvCharmLevel;
    this.tvCharmValue = tvCharmValue;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvLevel = tvLevel;
    this.tvNextLevel = tvNextLevel;
    this.tvNextLevelDiff = tvNextLevelDiff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharmlevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharmlevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Adding to it happens separately so that bind
    // gets the layout root.
    View root = inflater.inflate(R.layout.activity_charmlevel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharmlevelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the id being searched for.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Example: if iv_avatar and progressBar are found but tv_charm_level is not, the last five
      // lookups are skipped and the message ends in id/tv_charm_level.
      id = R.id.tv_charm_level;
      TextView tvCharmLevel = rootView.findViewById(id);
      if (tvCharmLevel == null) {
        break missingId;
      }

      id = R.id.tv_charm_value;
      TextView tvCharmValue = rootView.findViewById(id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView tvCurrentLevel = rootView.findViewById(id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView tvNextLevel = rootView.findViewById(id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_next_level_diff;
      TextView tvNextLevelDiff = rootView.findViewById(id);
      if (tvNextLevelDiff == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityCharmlevelBinding((LinearLayout) rootView, ivAvatar, progressBar, tvCharmLevel,
          tvCharmValue, tvCurrentLevel, tvLevel, tvNextLevel, tvNextLevelDiff);
    }
    // The name lookup happens only on failure, so successful binds pay no resource-name cost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
