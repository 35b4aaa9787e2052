/*
 * Wraps the activity_c2c_call_room layout, whose ConstraintLayout root holds a Banner, a
 * CallLayout, an ImageView, a RecyclerView and an SVGAImageView. Inflation and binding are split
 * so a caller that already has the root view can call bind directly; bind resolves the five
 * children in turn and throws naming the first absent ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.live.R;
import com.norvadex.uikit.call.CallLayout;
import com.youth.banner.Banner;

public final class ActivityC2cCallRoomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final CallLayout callLayout;

    @NonNull
    public final ImageView ivBannerClose;

    @NonNull
    public final RecyclerView rvWaitAnswer;

    @NonNull
    public final SVGAImageView svgaIv;

    public ActivityC2cCallRoomBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
                                      @NonNull CallLayout callLayout, @NonNull ImageView ivBannerClose,
                                      @NonNull RecyclerView rvWaitAnswer, @NonNull SVGAImageView svgaIv) {
        this.rootView = rootView;
        this.banner = banner;
        this.callLayout = callLayout;
        this.ivBannerClose = ivBannerClose;
        this.rvWaitAnswer = rvWaitAnswer;
        this.svgaIv = svgaIv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityC2cCallRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the branch that calls addView
        // never runs on this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityC2cCallRoomBinding bind(@NonNull View rootView) {
        int id;
        // id is written before every findViewById, so after a break it names the lookup that
        // returned null.
        missingId:
        {
            id = R.id.banner;
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.callLayout;
            // The generic findViewById casts to CallLayout, so a view of another class under this
            // ID throws ClassCastException rather than reaching the break.
            CallLayout callLayout = rootView.findViewById(id);
            if (callLayout == null) {
                break missingId;
            }

            id = R.id.ivBannerClose;
            ImageView ivBannerClose = rootView.findViewById(id);
            if (ivBannerClose == null) {
                break missingId;
            }

            id = R.id.rv_wait_answer;
            RecyclerView rvWaitAnswer = rootView.findViewById(id);
            if (rvWaitAnswer == null) {
                break missingId;
            }

            id = R.id.svga_iv;
            SVGAImageView svgaIv = rootView.findViewById(id);
            if (svgaIv == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the root cast to ConstraintLayout must
            // also hold.
            return new ActivityC2cCallRoomBinding((ConstraintLayout) rootView, banner, callLayout,
                    ivBannerClose, rvWaitAnswer, svgaIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityC2cCallRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The three-argument inflate is declared after bind: parent only lends layout params, and
        // attaching is a separate addView when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_c2c_call_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
