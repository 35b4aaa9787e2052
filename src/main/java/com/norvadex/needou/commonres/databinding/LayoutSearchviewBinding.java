package com.norvadex.needou.commonres.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

/**
 * Root is a SearchView; getRoot returns rootView as currently set.
 */
public final class LayoutSearchviewBinding implements ViewBinding {
  @NonNull
  public SearchView rootView;

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }
}
