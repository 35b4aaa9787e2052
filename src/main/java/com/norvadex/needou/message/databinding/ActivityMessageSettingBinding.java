/*
 * Binds the activity_message_setting layout: a LinearLayout root with an OptionView, a
 * FrameLayout, three SwitchButton toggles and a TextView. inflate builds the tree and passes its
 * root to bind. bind looks up the six children in order and throws a NullPointerException naming
 * the first missing one. getRoot returns the root as a LinearLayout.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.message.R;

public final class ActivityMessageSettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than View so that getRoot can return it without a cast; the
   * override narrows the View return type declared by ViewBinding.
   */
  @NonNull
  public LinearLayout rootLayout;

  @NonNull
  public final OptionView beautyLayout;

  @NonNull
  public final FrameLayout flMatch;

  @NonNull
  public final SwitchButton sbMatch;

  @NonNull
  public final SwitchButton sbShock;

  @NonNull
  public final SwitchButton sbVoiceSetting;

  @NonNull
  public final TextView tvChargeSettings;

  public ActivityMessageSettingBinding(@NonNull LinearLayout rootLayout,
      @NonNull OptionView beautyLayout, @NonNull FrameLayout flMatch, @NonNull SwitchButton sbMatch,
      @NonNull SwitchButton sbShock, @NonNull SwitchButton sbVoiceSetting,
      @NonNull TextView tvChargeSettings) {
    this.rootLayout = rootLayout;
    this.beautyLayout = beautyLayout;
    this.flMatch = flMatch;
    this.sbMatch = sbMatch;
    this.sbShock = sbShock;
    this.sbVoiceSetting = sbVoiceSetting;
    this.tvChargeSettings = tvChargeSettings;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beautyLayout;
      OptionView beautyLayout = rootView.findViewById(id);
      if (beautyLayout == null) {
        break missingId;
      }

      id = R.id.fl_match;
      // The id fl_match maps to the field flMatch. Ids in this layout use snake_case, while
      // beautyLayout does not, so look up each id exactly as written.
      FrameLayout flMatch = rootView.findViewById(id);
      if (flMatch == null) {
        break missingId;
      }

      id = R.id.sb_match;
      SwitchButton sbMatch = rootView.findViewById(id);
      if (sbMatch == null) {
        break missingId;
      }

      id = R.id.sb_shock;
      SwitchButton sbShock = rootView.findViewById(id);
      if (sbShock == null) {
        break missingId;
      }

      id = R.id.sb_voice_setting;
      SwitchButton sbVoiceSetting = rootView.findViewById(id);
      if (sbVoiceSetting == null) {
        break missingId;
      }

      id = R.id.tv_charge_settings;
      TextView tvChargeSettings = rootView.findViewById(id);
      if (tvChargeSettings == null) {
        break missingId;
      }

      // The three SwitchButton parameters are interchangeable by type. Passing them in another
      // order compiles but ties sbMatch, sbShock and sbVoiceSetting to the wrong toggles.
      return new ActivityMessageSettingBinding((LinearLayout) rootView, beautyLayout, flMatch, sbMatch, sbShock,
          sbVoiceSetting, tvChargeSettings);
    }
    // For a layout that lacks sb_shock, the first three lookups succeed, and the break leaves id
    // at R.id.sb_shock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
