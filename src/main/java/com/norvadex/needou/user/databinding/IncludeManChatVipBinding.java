/*
 * Binds an existing view tree rooted at a ConstraintLayout to five children: the bgFate image, the
 * progressbarFate ProgressBar and the tvCurrentLevel, tvNextLevel and tvTips text views. The class
 * has no inflate method, so a binding comes only from bind or the constructor, on a tree created
 * elsewhere. bind checks each id in a fixed order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.norvadex.needou.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class IncludeManChatVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgFate;

  @NonNull
  public final ProgressBar progressbarFate;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvTips;

  public IncludeManChatVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgFate,
      @NonNull ProgressBar progressbarFate, @NonNull TextView tvCurrentLevel,
      @NonNull TextView tvNextLevel, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.bgFate = bgFate;
    this.progressbarFate = progressbarFate;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvNextLevel = tvNextLevel;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeManChatVipBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported.
    int id;
    // For example, if bg_fate and progressbar_fate are found but tv_current_level is not, the
    // third check breaks with id set to R.id.tv_current_level, and that resource name is reported.
    missingId: {
      id = R.id.bg_fate;
      ImageView bgFate = rootView.findViewById(id);
      if (bgFate == null) {
        break missingId;
      }

      id = R.id.progressbar_fate;
      ProgressBar progressbarFate = rootView.findViewById(id);
      if (progressbarFate == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView tvCurrentLevel = rootView.findViewById(id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView tvNextLevel = rootView.findViewById(id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast comes after the child lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only when all five children exist.
      return new IncludeManChatVipBinding((ConstraintLayout) rootView, bgFate, progressbarFate,
          tvCurrentLevel, tvNextLevel, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
