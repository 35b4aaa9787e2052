package com.norvadex.needou.user.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemUserDetailAlbumBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  /**
   * Returns rootView exactly as last assigned; nothing here looks up or creates views.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
