/*
 * Binds activity_charge, a LinearLayout root holding eleven children. These are two CheckBoxes,
 * three RelativeLayout rows with a TextView for each, a separate TextView and two divider Views.
 * bind resolves them in constructor order and builds the binding only when all eleven exist.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityChargeBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final CheckBox cbVideoPhone;

  @NonNull
  public final CheckBox cbVoicePhone;

  @NonNull
  public final TextView howToImprove;

  @NonNull
  public final RelativeLayout messageChargeLayout;

  @NonNull
  public final TextView messageChargeText;

  /**
   * splitLineVideo and splitLineVoice are typed as plain View, so any view type under those ids is
   * accepted.
   */
  @NonNull
  public final View splitLineVideo;

  @NonNull
  public final View splitLineVoice;

  @NonNull
  public final RelativeLayout videoChargeLayout;

  @NonNull
  public final TextView videoChargeText;

  @NonNull
  public final RelativeLayout voiceChargeLayout;

  @NonNull
  public final TextView voiceChargeText;

  /**
   * Stores the eleven references unchecked. Use bind to get them validated from a real tree.
   */
  public ActivityChargeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbVideoPhone,
      @NonNull CheckBox cbVoicePhone, @NonNull TextView howToImprove,
      @NonNull RelativeLayout messageChargeLayout, @NonNull TextView messageChargeText,
      @NonNull View splitLineVideo, @NonNull View splitLineVoice,
      @NonNull RelativeLayout videoChargeLayout, @NonNull TextView videoChargeText,
      @NonNull RelativeLayout voiceChargeLayout, @NonNull TextView voiceChargeText) {
    this.rootView = rootView;
    this.cbVideoPhone = cbVideoPhone;
    this.cbVoicePhone = cbVoicePhone;
    this.howToImprove = howToImprove;
    this.messageChargeLayout = messageChargeLayout;
    this.messageChargeText = messageChargeText;
    this.splitLineVideo = splitLineVideo;
    this.splitLineVoice = splitLineVoice;
    this.videoChargeLayout = videoChargeLayout;
    this.videoChargeText = videoChargeText;
    this.voiceChargeLayout = voiceChargeLayout;
    this.voiceChargeText = voiceChargeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and without container layout params, for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind sees the layout root. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gathers every failed lookup into one exit, where id names the culprit.
    missingId: {
      id = R.id.cb_video_phone;
      // A view with this id that is not a CheckBox fails here with ClassCastException, not with
      // the missing-id message.
      CheckBox cbVideoPhone = rootView.findViewById(id);
      if (cbVideoPhone == null) {
        break missingId;
      }

      id = R.id.cb_voice_phone;
      CheckBox cbVoicePhone = rootView.findViewById(id);
      if (cbVoicePhone == null) {
        break missingId;
      }

      id = R.id.howToImprove;
      TextView howToImprove = rootView.findViewById(id);
      if (howToImprove == null) {
        break missingId;
      }

      id = R.id.messageChargeLayout;
      RelativeLayout messageChargeLayout = rootView.findViewById(id);
      if (messageChargeLayout == null) {
        break missingId;
      }

      id = R.id.messageChargeText;
      TextView messageChargeText = rootView.findViewById(id);
      if (messageChargeText == null) {
        break missingId;
      }

      // Example: if the first six lookups succeed and split_line_voice is absent, the four row
      // lookups after it never run and the message ends in id/split_line_voice.
      id = R.id.split_line_video;
      View splitLineVideo = rootView.findViewById(id);
      if (splitLineVideo == null) {
        break missingId;
      }

      id = R.id.split_line_voice;
      View splitLineVoice = rootView.findViewById(id);
      if (splitLineVoice == null) {
        break missingId;
      }

      id = R.id.videoChargeLayout;
      RelativeLayout videoChargeLayout = rootView.findViewById(id);
      if (videoChargeLayout == null) {
        break missingId;
      }

      id = R.id.videoChargeText;
      TextView videoChargeText = rootView.findViewById(id);
      if (videoChargeText == null) {
        break missingId;
      }

      id = R.id.voiceChargeLayout;
      RelativeLayout voiceChargeLayout = rootView.findViewById(id);
      if (voiceChargeLayout == null) {
        break missingId;
      }

      id = R.id.voiceChargeText;
      TextView voiceChargeText = rootView.findViewById(id);
      if (voiceChargeText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityChargeBinding((LinearLayout) rootView, cbVideoPhone, cbVoicePhone, howToImprove,
          messageChargeLayout, messageChargeText, splitLineVideo,
          splitLineVoice, videoChargeLayout, videoChargeText,
          voiceChargeLayout, voiceChargeText);
    }
    // getResourceName gives the readable package:type/entry form of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
