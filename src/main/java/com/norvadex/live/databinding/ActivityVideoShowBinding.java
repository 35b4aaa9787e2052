/*
 * Binds the activity_video_show layout, whose FrameLayout root holds a Button, an ImageView, a
 * loading view, a RecyclerView, a SmartRefreshLayout, an SVGAImageView, a TextureView and a
 * TextView. inflate creates the tree and hands it to bind, which resolves the eight children in
 * field order. The holder is built only when all eight resolve; the first null lookup ends in a
 * NullPointerException naming that ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVideoShowBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @NonNull
    public final Button btnCall;

    @NonNull
    public final ImageView ivClose;

    /**
     * Typed as plain View, so any widget class under R.id.loading_progress passes the lookup; code
     * wanting ProgressBar methods has to cast it.
     */
    @NonNull
    public final View loadingProgress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * SVGAImageView comes from the svgaplayer library; the layout element with this ID must be
     * that class or a subclass.
     */
    @NonNull
    public final SVGAImageView svgaImageView;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView tvChatvip;

    public ActivityVideoShowBinding(@NonNull FrameLayout rootView, @NonNull Button btnCall,
        @NonNull ImageView ivClose, @NonNull View loadingProgress,
        @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
        @NonNull SVGAImageView svgaImageView, @NonNull TextureView textureView,
        @NonNull TextView tvChatvip) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.ivClose = ivClose;
        this.loadingProgress = loadingProgress;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.svgaImageView = svgaImageView;
        this.textureView = textureView;
        this.tvChatvip = tvChatvip;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so attaching is entirely up to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the new root rather than parent because attachToRoot is false.
        View root = inflater.inflate(R.layout.activity_video_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoShowBinding bind(@NonNull View rootView) {
        int id;
        // A break from any of the eight checks carries id straight to the error lines; checks
        // after the failing one never run.
        missingId: {
            id = R.id.btnCall;
            Button btnCall = rootView.findViewById(id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // Unlike the other lookups this assignment cannot throw ClassCastException, since
            // every view is a View.
            id = R.id.loading_progress;
            View loadingProgress = rootView.findViewById(id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.svgaImageView;
            SVGAImageView svgaImageView = rootView.findViewById(id);
            if (svgaImageView == null) {
                break missingId;
            }

            id = R.id.textureView;
            TextureView textureView = rootView.findViewById(id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.tv_chatvip;
            TextView tvChatvip = rootView.findViewById(id);
            if (tvChatvip == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ActivityVideoShowBinding((FrameLayout) rootView, btnCall, ivClose, loadingProgress,
                recyclerView, refreshLayout, svgaImageView, textureView, tvChatvip);
        }
        // If textureView alone is missing, for example, six lookups pass, id is R.id.textureView,
        // and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
