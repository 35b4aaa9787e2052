/*
 * Exposes the activity_c2c_video_match layout as fields: a Button, a CheckBox, two ImageViews, a
 * RadarView, a Toolbar and two TextViews under a ConstraintLayout root. inflate builds the view
 * tree and passes its root to bind; bind looks up the eight children in the listed order, and the
 * constructor runs only once every one is found. A missing child aborts with a
 * NullPointerException whose message carries that child's resource name.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;
import com.norvadex.needou.message.mvp.ui.widget.RadarView;

public final class ActivityC2cVideoMatchBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final Button btnBackground;

    @NonNull
    public final CheckBox cbIsOpenCamera;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivQu;

    @NonNull
    public final RadarView radarView;

    /**
     * This is the androidx.appcompat Toolbar, so the layout's element with this ID must be that
     * class or a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAutoMatchTips;

    @NonNull
    public final TextView tvQ;

    public ActivityC2cVideoMatchBinding(@NonNull ConstraintLayout rootView,
        @NonNull Button btnBackground, @NonNull CheckBox cbIsOpenCamera,
        @NonNull ImageView ivAvatar, @NonNull ImageView ivQu, @NonNull RadarView radarView,
        @NonNull Toolbar toolbar, @NonNull TextView tvAutoMatchTips, @NonNull TextView tvQ) {
        this.rootView = rootView;
        this.btnBackground = btnBackground;
        this.cbIsOpenCamera = cbIsOpenCamera;
        this.ivAvatar = ivAvatar;
        this.ivQu = ivQu;
        this.radarView = radarView;
        this.toolbar = toolbar;
        this.tvAutoMatchTips = tvAutoMatchTips;
        this.tvQ = tvQ;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityC2cVideoMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityC2cVideoMatchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding below keeps inflate returning the new root instead of
        // parent.
        View root = inflater.inflate(R.layout.activity_c2c_video_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityC2cVideoMatchBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the constructor and lands on the error lines with id
        // unchanged since the failing lookup.
        missingId: {
            id = R.id.btnBackground;
            Button btnBackground = rootView.findViewById(id);
            if (btnBackground == null) {
                break missingId;
            }

            id = R.id.cb_is_open_camera;
            CheckBox cbIsOpenCamera = rootView.findViewById(id);
            if (cbIsOpenCamera == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_qu;
            ImageView ivQu = rootView.findViewById(id);
            if (ivQu == null) {
                break missingId;
            }

            // RadarView is a custom widget class; a plain View with this ID would fail the cast,
            // not the null check.
            id = R.id.radarView;
            RadarView radarView = rootView.findViewById(id);
            if (radarView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAutoMatchTips;
            TextView tvAutoMatchTips = rootView.findViewById(id);
            if (tvAutoMatchTips == null) {
                break missingId;
            }

            id = R.id.tv_q;
            TextView tvQ = rootView.findViewById(id);
            if (tvQ == null) {
                break missingId;
            }

            // All eight locals are non-null here, which is the only way bind reaches this
            // constructor.
            return new ActivityC2cVideoMatchBinding((ConstraintLayout) rootView, btnBackground, cbIsOpenCamera, ivAvatar,
                ivQu, radarView, toolbar, tvAutoMatchTips, tvQ);
        }
        // If toolbar were the only absent view, the first five checks pass and the message ends
        // with the toolbar resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
