/*
 * Binds the dialog_voice_summary layout: a LinearLayout root and a join-voice button found by id
 * in bind, which throws a NullPointerException naming btn_join_voice when that button is absent.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class DialogVoiceSummaryBinding implements ViewBinding {
  /**
   * Not final; getRoot returns this field as it currently stands.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnJoinVoice;

  public DialogVoiceSummaryBinding(@NonNull LinearLayout rootView, @NonNull Button btnJoinVoice) {
    this.rootView = rootView;
    this.btnJoinVoice = btnJoinVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_voice_summary, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_join_voice;
      Button btnJoinVoice = rootView.findViewById(id);
      if (btnJoinVoice == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the button lookup has already succeeded by this
      // point.
      return new DialogVoiceSummaryBinding((LinearLayout) rootView, btnJoinVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
