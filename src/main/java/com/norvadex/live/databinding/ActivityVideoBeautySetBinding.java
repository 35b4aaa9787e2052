/*
 * Holds typed views for the activity_video_beauty_set layout: an ImageView, a TextureView and a
 * TextView under a ConstraintLayout root. inflate builds the tree and passes its root to bind,
 * which resolves the three children in order and throws a NullPointerException naming the first
 * missing ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ActivityVideoBeautySetBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final ImageView ivReturn;

    /**
     * The binding only stores this TextureView; nothing here sets a surface listener or draws into
     * it.
     */
    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView tvSave;

    public ActivityVideoBeautySetBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView ivReturn, @NonNull TextureView textureView, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.ivReturn = ivReturn;
        this.textureView = textureView;
        this.tvSave = tvSave;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoBeautySetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoBeautySetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; addView below attaches it on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_video_beauty_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoBeautySetBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so a break reports the exact missing child and skips
        // the rest.
        missingId: {
            id = R.id.ivReturn;
            ImageView ivReturn = rootView.findViewById(id);
            if (ivReturn == null) {
                break missingId;
            }

            id = R.id.textureView;
            TextureView textureView = rootView.findViewById(id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            // Built only when all three are found; the root must be a ConstraintLayout.
            return new ActivityVideoBeautySetBinding((ConstraintLayout) rootView, ivReturn, textureView, tvSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
