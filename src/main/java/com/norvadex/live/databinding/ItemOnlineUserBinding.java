/*
 * Binds the item_online_user layout: three ImageViews and two TextViews under a ConstraintLayout
 * root. inflate creates the item and hands its root to bind, which looks up the five children in
 * order and builds the holder only when all are found, otherwise throwing a NullPointerException
 * naming the first missing ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ItemOnlineUserBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatarFrame;

    @NonNull
    public final ImageView ivUserAvatar;

    @NonNull
    public final ImageView ivUserRealAuth;

    @NonNull
    public final TextView tvUserGender;

    @NonNull
    public final TextView tvUserName;

    public ItemOnlineUserBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView ivAvatarFrame, @NonNull ImageView ivUserAvatar,
        @NonNull ImageView ivUserRealAuth, @NonNull TextView tvUserGender,
        @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivUserAvatar = ivUserAvatar;
        this.ivUserRealAuth = ivUserRealAuth;
        this.tvUserGender = tvUserGender;
        this.tvUserName = tvUserName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root; the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_online_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnlineUserBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves the failing ID in it and skips later
        // lookups.
        missingId: {
            id = R.id.ivAvatarFrame;
            ImageView ivAvatarFrame = rootView.findViewById(id);
            if (ivAvatarFrame == null) {
                break missingId;
            }

            id = R.id.ivUserAvatar;
            ImageView ivUserAvatar = rootView.findViewById(id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            // ivUserRealAuth is required like the rest; a null lookup here stops binding even
            // though the two views before it were found.
            id = R.id.ivUserRealAuth;
            ImageView ivUserRealAuth = rootView.findViewById(id);
            if (ivUserRealAuth == null) {
                break missingId;
            }

            id = R.id.tvUserGender;
            TextView tvUserGender = rootView.findViewById(id);
            if (tvUserGender == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached with five views; the cast requires a ConstraintLayout root.
            return new ItemOnlineUserBinding((ConstraintLayout) rootView, ivAvatarFrame, ivUserAvatar,
                ivUserRealAuth, tvUserGender, tvUserName);
        }
        // If tvUserName is missing, for example, four lookups pass and the message ends with the
        // name of R.id.tvUserName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
