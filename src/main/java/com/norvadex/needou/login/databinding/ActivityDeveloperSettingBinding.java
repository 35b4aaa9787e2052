package com.norvadex.needou.login.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDeveloperSettingBinding implements ViewBinding {

  /**
   * Public and mutable, so getRoot returns null until some caller assigns this field.
   */
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

}
