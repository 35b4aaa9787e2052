/*
 * Holds typed views for the gift_panel_item_seat_user layout: two ImageViews and a TextView under
 * a ConstraintLayout root. inflate builds the item and passes its root to bind, which finds the
 * three children in order and throws a NullPointerException naming the first missing one.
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

public final class GiftPanelItemSeatUserBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivAvatarFrame;

    @NonNull
    public final TextView tvSeatNum;

    public GiftPanelItemSeatUserBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarFrame,
        @NonNull TextView tvSeatNum) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarFrame = ivAvatarFrame;
        this.tvSeatNum = tvSeatNum;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftPanelItemSeatUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftPanelItemSeatUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent given here supplies the root's layout params without attaching it;
        // attachToParent true then adds it with addView and needs that parent non-null.
        View root = inflater.inflate(R.layout.gift_panel_item_seat_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftPanelItemSeatUserBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID being searched at every step, so a break names the absent child and
        // skips those after it.
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivAvatarFrame;
            ImageView ivAvatarFrame = rootView.findViewById(id);
            if (ivAvatarFrame == null) {
                break missingId;
            }

            id = R.id.tvSeatNum;
            TextView tvSeatNum = rootView.findViewById(id);
            if (tvSeatNum == null) {
                break missingId;
            }

            // Built only with all three views; the root must be a ConstraintLayout.
            return new GiftPanelItemSeatUserBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarFrame, tvSeatNum);
        }
        // With ivAvatarFrame absent, for example, ivAvatar passes and the message names
        // R.id.ivAvatarFrame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
