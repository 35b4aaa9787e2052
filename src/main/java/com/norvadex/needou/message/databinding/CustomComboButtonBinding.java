/*
 * Binds the custom_combo_button layout: a ConstraintLayout root holding a GradientRoundProgress, a
 * ConstraintLayout Group and two TextViews. inflate builds the tree and calls bind. bind needs all
 * four children and throws a NullPointerException naming the first missing id.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.norvadex.needou.tuikit.widget.combo.GradientRoundProgress;

public final class CustomComboButtonBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @NonNull
  public final GradientRoundProgress comboProgress;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references. It is still found by id like any child and is required by bind.
   */
  @NonNull
  public final Group groupSend;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvSend;

  /**
   * tvGiftNum and tvSend share a type, so their order here and in bind must match, or they swap
   * silently.
   */
  public CustomComboButtonBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull GradientRoundProgress comboProgress, @NonNull Group groupSend,
      @NonNull TextView tvGiftNum, @NonNull TextView tvSend) {
    this.rootLayout = rootLayout;
    this.comboProgress = comboProgress;
    this.groupSend = groupSend;
    this.tvGiftNum = tvGiftNum;
    this.tvSend = tvSend;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CustomComboButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomComboButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's LayoutParams. It receives the root only if attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_combo_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomComboButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.combo_progress;
      GradientRoundProgress comboProgress = rootView.findViewById(id);
      if (comboProgress == null) {
        break missingId;
      }

      id = R.id.groupSend;
      Group groupSend = rootView.findViewById(id);
      if (groupSend == null) {
        break missingId;
      }

      id = R.id.tvGiftNum;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a ConstraintLayout.
      return new CustomComboButtonBinding((ConstraintLayout) rootView, comboProgress, groupSend, tvGiftNum,
          tvSend);
    }
    // Example: with combo_progress present but groupSend missing, id is R.id.groupSend, and
    // neither TextView is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
