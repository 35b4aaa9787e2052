/*
 * Ties the activity_c2c_video_match_invite layout to typed fields: two Buttons, two ImageViews, a
 * TextureView and four TextViews inside a ConstraintLayout root. Callers either inflate, which
 * creates the tree and then calls bind, or call bind on an existing root. bind resolves the nine
 * children in declaration order and builds the holder only when all are present, otherwise
 * reporting the first missing ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ActivityC2cVideoMatchInviteBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final Button btnAnonymous;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivRefuse;

    /**
     * The holder only keeps this reference; nothing here attaches a surface listener or content to
     * the TextureView.
     */
    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPrice;

    public ActivityC2cVideoMatchInviteBinding(@NonNull ConstraintLayout rootView,
        @NonNull Button btnAgree, @NonNull Button btnAnonymous, @NonNull ImageView ivAvatar,
        @NonNull ImageView ivRefuse, @NonNull TextureView textureView, @NonNull TextView tvInfo,
        @NonNull TextView tvLabel, @NonNull TextView tvNickname, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnAnonymous = btnAnonymous;
        this.ivAvatar = ivAvatar;
        this.ivRefuse = ivRefuse;
        this.textureView = textureView;
        this.tvInfo = tvInfo;
        this.tvLabel = tvLabel;
        this.tvNickname = tvNickname;
        this.tvPrice = tvPrice;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityC2cVideoMatchInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, XML layout_ attributes on the root are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityC2cVideoMatchInviteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root, not parent, because attachToRoot is false; the optional
        // addView follows.
        View root = inflater.inflate(R.layout.activity_c2c_video_match_invite, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; the single-argument overload passes false and never reaches
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityC2cVideoMatchInviteBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first records its ID in id, then tests for null; breaking out skips the
        // constructor with id pointing at the missing view.
        missingId: {
            id = R.id.btnAgree;
            Button btnAgree = rootView.findViewById(id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btnAnonymous;
            Button btnAnonymous = rootView.findViewById(id);
            if (btnAnonymous == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivRefuse;
            ImageView ivRefuse = rootView.findViewById(id);
            if (ivRefuse == null) {
                break missingId;
            }

            // The R.id.textureView name is also used by other layouts in this package; the lookup
            // stays within rootView, so views in other layouts do not interfere.
            id = R.id.textureView;
            TextureView textureView = rootView.findViewById(id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            // Reached with nine non-null views; the root must be a ConstraintLayout or the cast
            // throws.
            return new ActivityC2cVideoMatchInviteBinding((ConstraintLayout) rootView, btnAgree, btnAnonymous, ivAvatar,
                ivRefuse, textureView, tvInfo, tvLabel, tvNickname, tvPrice);
        }
        // With tvPrice absent, for example, eight lookups pass, id is R.id.tvPrice, and its
        // resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
