/*
 * Binds the activity_privacy layout, exposing two CheckBox controls under a LinearLayout root;
 * inflate builds the tree and bind returns the binding only if both boxes are found.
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

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final CheckBox cbGift;

  @NonNull
  public final CheckBox cbRichCharmFans;

  public ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbGift,
      @NonNull CheckBox cbRichCharmFans) {
    this.rootView = rootView;
    this.cbGift = cbGift;
    this.cbRichCharmFans = cbRichCharmFans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent provides layout params only. The explicit attach below
    // needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // cb_gift is checked before cb_rich_charm_fans, so when both are absent only cb_gift is named
    // in the error.
    missingId: {
      id = R.id.cb_gift;
      CheckBox cbGift = rootView.findViewById(id);
      if (cbGift == null) {
        break missingId;
      }

      id = R.id.cb_rich_charm_fans;
      CheckBox cbRichCharmFans = rootView.findViewById(id);
      if (cbRichCharmFans == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((LinearLayout) rootView, cbGift, cbRichCharmFans);
    }
    // The message comes from getResourceName, giving the qualified form ending in
    // id/cb_rich_charm_fans when that box is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
