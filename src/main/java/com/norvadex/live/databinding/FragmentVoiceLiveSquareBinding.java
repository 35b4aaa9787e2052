package com.norvadex.live.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root view is a CoordinatorLayout, returned unchanged by getRoot.
 */
public final class FragmentVoiceLiveSquareBinding implements ViewBinding {
    @NonNull
    public CoordinatorLayout rootView;

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
