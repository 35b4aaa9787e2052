/*
 * Binds the activity_recharge_redpacket layout: a ConstraintLayout root with one Button and two
 * TextViews. inflate builds the tree and calls bind. bind finds the three children in order or
 * throws a NullPointerException naming the first missing id.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityRechargeRedpacketBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDesc;

  public ActivityRechargeRedpacketBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button button, @NonNull TextView tvAmount, @NonNull TextView tvDesc) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRechargeRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is used only for LayoutParams; when attachToParent is false, the returned
    // root has no parent yet.
    View root = inflater.inflate(R.layout.activity_recharge_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeRedpacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // Runs only if button was found. A missing tvAmount stops the search before tvDesc.
      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // tvAmount and tvDesc are both TextViews, so their order in this call must match the
      // constructor, or they are swapped silently.
      return new ActivityRechargeRedpacketBinding((ConstraintLayout) rootView, button, tvAmount, tvDesc);
    }
    // getResourceName turns the int id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
