/*
 * Binds the activity_message_notify layout, exposing three CheckBox controls under a LinearLayout
 * root. Every construction path ends in bind, which needs all three boxes to be present and
 * otherwise throws with the resource name of the first one it could not find.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityMessageNotifyBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final CheckBox cbFateMatch;

  @NonNull
  public final CheckBox cbVibration;

  @NonNull
  public final CheckBox cbVoice;

  public ActivityMessageNotifyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFateMatch,
      @NonNull CheckBox cbVibration, @NonNull CheckBox cbVoice) {
    this.rootView = rootView;
    this.cbFateMatch = cbFateMatch;
    this.cbVibration = cbVibration;
    this.cbVoice = cbVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params here.
    // The attach below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNotifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cb_fate_match, cb_vibration, cb_voice. A break at any step skips the return and
    // lands on the throw, with id naming that step's view.
    missingId: {
      id = R.id.cb_fate_match;
      CheckBox cbFateMatch = rootView.findViewById(id);
      if (cbFateMatch == null) {
        break missingId;
      }

      id = R.id.cb_vibration;
      CheckBox cbVibration = rootView.findViewById(id);
      if (cbVibration == null) {
        break missingId;
      }

      id = R.id.cb_voice;
      CheckBox cbVoice = rootView.findViewById(id);
      if (cbVoice == null) {
        break missingId;
      }

      return new ActivityMessageNotifyBinding((LinearLayout) rootView, cbFateMatch, cbVibration, cbVoice);
    }
    // For example, if only cb_voice is absent, id still holds R.id.cb_voice and the message ends
    // in id/cb_voice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
