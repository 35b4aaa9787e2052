/*
 * Wraps the include_live_redbag_open layout with no child fields, only its ConstraintLayout root,
 * so bind just rejects null and casts.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class IncludeLiveRedbagOpenBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    public IncludeLiveRedbagOpenBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLiveRedbagOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLiveRedbagOpenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the call returns the layout root; the addView below attaches it on
        // request.
        View root = inflater.inflate(R.layout.include_live_redbag_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLiveRedbagOpenBinding bind(@NonNull View rootView) {
        // Throws NullPointerException with message rootView for a null root, the only check this
        // bind performs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Requires the root to be a ConstraintLayout, else ClassCastException.
        return new IncludeLiveRedbagOpenBinding((ConstraintLayout) rootView);
    }
}
