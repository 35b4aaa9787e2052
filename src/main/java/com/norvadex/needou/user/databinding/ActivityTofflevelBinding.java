/*
 * Binds the activity_tofflevel layout, a LinearLayout root with an ImageView, a ProgressBar and
 * six TextView labels. inflate builds and optionally attaches the tree, then bind resolves the
 * eight children in a fixed order. It returns the binding only if all are present, and otherwise
 * throws with the first missing resource name.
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

public final class ActivityTofflevelBinding implements ViewBinding {
  /**
   * Not final, so getRoot returns the current value of this field rather than a value fixed at
   * construction.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView nextLevelDiff;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvRichLevel;

  @NonNull
  public final TextView tvRichValue;

  /**
   * Six TextView parameters, nextLevelDiff and tvCurrentLevel through tvRichValue, can be swapped
   * without a compile error. Keep the order in bind identical to this list.
   */
  public ActivityTofflevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView nextLevelDiff, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCurrentLevel, @NonNull TextView tvLevel, @NonNull TextView tvNextLevel,
      @NonNull TextView tvRichLevel, @NonNull TextView tvRichValue) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.nextLevelDiff = nextLevelDiff;
    this.progressBar = progressBar;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvLevel = tvLevel;
    this.tvNextLevel = tvNextLevel;
    this.tvRichLevel = tvRichLevel;
    this.tvRichValue = tvRichValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTofflevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTofflevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. The attach below happens when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tofflevel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTofflevelBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before its lookup, so a break leaves id naming the first view found
    // missing.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.next_level_diff;
      TextView nextLevelDiff = rootView.findViewById(id);
      if (nextLevelDiff == null) {
        break missingId;
      }

      // progressBar uses a camelCase id, unlike its snake_case neighbours. The view there must be
      // a ProgressBar or subclass, or the assignment throws ClassCastException.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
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

      id = R.id.tv_rich_level;
      TextView tvRichLevel = rootView.findViewById(id);
      if (tvRichLevel == null) {
        break missingId;
      }

      id = R.id.tv_rich_value;
      TextView tvRichValue = rootView.findViewById(id);
      if (tvRichValue == null) {
        break missingId;
      }

      return new ActivityTofflevelBinding((LinearLayout) rootView, ivAvatar, nextLevelDiff, progressBar,
          tvCurrentLevel, tvLevel, tvNextLevel, tvRichLevel, tvRichValue);
    }
    // Example: if tv_next_level is missing, five lookups succeed, id holds R.id.tv_next_level, and
    // the message ends in id/tv_next_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
