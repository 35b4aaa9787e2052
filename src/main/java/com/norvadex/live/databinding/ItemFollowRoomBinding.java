/*
 * Binds the item_follow_room layout: two ImageViews, four TextViews and an AudioWaveView under a
 * ConstraintLayout root. inflate builds the item and passes its root to bind, which resolves the
 * seven children in declaration order and builds the holder only when all are found. The first
 * missing child ends binding with a NullPointerException naming its ID.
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
import com.norvadex.needou.commonsdk.widget.AudioWaveView;

public final class ItemFollowRoomBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatarFrame;

    @NonNull
    public final ImageView ivUserAvatar;

    @NonNull
    public final TextView tvRoomTheme;

    @NonNull
    public final TextView tvUserGender;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserRelation;

    /**
     * AudioWaveView is a custom view class; the view with R.id.waveView must be that class or a
     * subclass for bind's assignment to succeed.
     */
    @NonNull
    public final AudioWaveView waveView;

    public ItemFollowRoomBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView ivAvatarFrame, @NonNull ImageView ivUserAvatar,
        @NonNull TextView tvRoomTheme, @NonNull TextView tvUserGender, @NonNull TextView tvUserName,
        @NonNull TextView tvUserRelation, @NonNull AudioWaveView waveView) {
        this.rootView = rootView;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivUserAvatar = ivUserAvatar;
        this.tvRoomTheme = tvRoomTheme;
        this.tvUserGender = tvUserGender;
        this.tvUserName = tvUserName;
        this.tvUserRelation = tvUserRelation;
        this.waveView = waveView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowRoomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent given here supplies layout params only; the addView below needs it non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_follow_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowRoomBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, so on a break id names the view that was not found; checks
        // after it do not run.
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

            id = R.id.tvRoomTheme;
            TextView tvRoomTheme = rootView.findViewById(id);
            if (tvRoomTheme == null) {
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

            id = R.id.tvUserRelation;
            TextView tvUserRelation = rootView.findViewById(id);
            if (tvUserRelation == null) {
                break missingId;
            }

            // Checked last, so it is reached only if the six before it succeed.
            id = R.id.waveView;
            AudioWaveView waveView = rootView.findViewById(id);
            if (waveView == null) {
                break missingId;
            }

            // All seven are non-null here; the root cast requires a ConstraintLayout.
            return new ItemFollowRoomBinding((ConstraintLayout) rootView, ivAvatarFrame, ivUserAvatar,
                tvRoomTheme, tvUserGender, tvUserName, tvUserRelation, waveView);
        }
        // With tvUserRelation missing, for example, five lookups pass and the message ends with
        // the name of R.id.tvUserRelation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
