/*
 * Binds the activity_sign_in layout: a LinearLayout root holding a sign button, seven FrameLayout
 * day slots, two images and four text views. inflate creates the tree, and bind looks up every
 * child by id in the same order as the field declarations, so a binding is returned only when all
 * fourteen children are present. Once built, each field holds the view found at bind time, and
 * every field except rootView is final.
 */
package com.norvadex.needou.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.R;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnSign;

  /**
   * The seven day slots are declared and looked up alphabetically by name, not in day order, so
   * Fifth comes before First.
   */
  @NonNull
  public final FrameLayout flSignFifthDay;

  @NonNull
  public final FrameLayout flSignFirstDay;

  @NonNull
  public final FrameLayout flSignFourthDay;

  @NonNull
  public final FrameLayout flSignSecondDay;

  @NonNull
  public final FrameLayout flSignSeventhDay;

  @NonNull
  public final FrameLayout flSignSixthDay;

  @NonNull
  public final FrameLayout flSignThirdDay;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final TextView tvSignDays;

  @NonNull
  public final TextView tvSignTips;

  @NonNull
  public final TextView tvSignTitle;

  /**
   * Stores the references as given, with no null checks; bind is the path that guarantees each
   * argument was found in the layout.
   */
  public ActivitySignInBinding(@NonNull LinearLayout rootView, @NonNull Button btnSign,
      @NonNull FrameLayout flSignFifthDay, @NonNull FrameLayout flSignFirstDay,
      @NonNull FrameLayout flSignFourthDay, @NonNull FrameLayout flSignSecondDay,
      @NonNull FrameLayout flSignSeventhDay, @NonNull FrameLayout flSignSixthDay,
      @NonNull FrameLayout flSignThirdDay, @NonNull ImageView ivHead, @NonNull ImageView ivSign,
      @NonNull TextView tvSignDay, @NonNull TextView tvSignDays, @NonNull TextView tvSignTips,
      @NonNull TextView tvSignTitle) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.flSignFifthDay = flSignFifthDay;
    this.flSignFirstDay = flSignFirstDay;
    this.flSignFourthDay = flSignFourthDay;
    this.flSignSecondDay = flSignSecondDay;
    this.flSignSeventhDay = flSignSeventhDay;
    this.flSignSixthDay = flSignSixthDay;
    this.flSignThirdDay = flSignThirdDay;
    this.ivHead = ivHead;
    this.ivSign = ivSign;
    this.tvSignDay = tvSignDay;
    this.tvSignDays = tvSignDays;
    this.tvSignTips = tvSignTips;
    this.tvSignTitle = tvSignTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no layout parameters from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this step, and attaching is done by addView below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the first view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, and reaching its end means the return
    // below was skipped. The label and the later String share a name but live in separate
    // namespaces.
    missingId: {
      id = R.id.btnSign;
      // findViewById searches the root and its descendants; if the view under this id is not a
      // Button, the assignment throws ClassCastException instead of breaking.
      Button btnSign = rootView.findViewById(id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.flSignFifthDay;
      FrameLayout flSignFifthDay = rootView.findViewById(id);
      if (flSignFifthDay == null) {
        break missingId;
      }

      id = R.id.flSignFirstDay;
      FrameLayout flSignFirstDay = rootView.findViewById(id);
      if (flSignFirstDay == null) {
        break missingId;
      }

      id = R.id.flSignFourthDay;
      FrameLayout flSignFourthDay = rootView.findViewById(id);
      if (flSignFourthDay == null) {
        break missingId;
      }

      id = R.id.flSignSecondDay;
      FrameLayout flSignSecondDay = rootView.findViewById(id);
      if (flSignSecondDay == null) {
        break missingId;
      }

      id = R.id.flSignSeventhDay;
      FrameLayout flSignSeventhDay = rootView.findViewById(id);
      if (flSignSeventhDay == null) {
        break missingId;
      }

      id = R.id.flSignSixthDay;
      FrameLayout flSignSixthDay = rootView.findViewById(id);
      if (flSignSixthDay == null) {
        break missingId;
      }

      id = R.id.flSignThirdDay;
      FrameLayout flSignThirdDay = rootView.findViewById(id);
      if (flSignThirdDay == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivSign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.tvSignDay;
      TextView tvSignDay = rootView.findViewById(id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.tvSignDays;
      TextView tvSignDays = rootView.findViewById(id);
      if (tvSignDays == null) {
        break missingId;
      }

      id = R.id.tvSignTips;
      TextView tvSignTips = rootView.findViewById(id);
      if (tvSignTips == null) {
        break missingId;
      }

      id = R.id.tvSignTitle;
      TextView tvSignTitle = rootView.findViewById(id);
      if (tvSignTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivitySignInBinding((LinearLayout) rootView, btnSign, flSignFifthDay, flSignFirstDay,
          flSignFourthDay, flSignSecondDay, flSignSeventhDay, flSignSixthDay,
          flSignThirdDay, ivHead, ivSign, tvSignDay, tvSignDays, tvSignTips,
          tvSignTitle);
    }
    // getResourceName gives the full package:type/entry form, for example a name ending in
    // id/tvSignTips when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
