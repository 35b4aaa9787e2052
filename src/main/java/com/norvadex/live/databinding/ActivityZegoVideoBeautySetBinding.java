/*
 * Binds the activity_zego_video_beauty_set layout, which exposes only its FrameLayout root, so
 * bind just checks and casts the root with no child lookups.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ActivityZegoVideoBeautySetBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    public ActivityZegoVideoBeautySetBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityZegoVideoBeautySetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityZegoVideoBeautySetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root, not parent, because attachToRoot is false.
        View root = inflater.inflate(R.layout.activity_zego_video_beauty_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityZegoVideoBeautySetBinding bind(@NonNull View rootView) {
        // The only validation here: a null root throws NullPointerException with message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException.
        return new ActivityZegoVideoBeautySetBinding((FrameLayout) rootView);
    }
}
