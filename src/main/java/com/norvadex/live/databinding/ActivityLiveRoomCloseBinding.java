/*
 * Exposes the activity_live_room_close layout as typed fields: two Buttons, two ImageViews, a
 * RecyclerView, six TextViews and a ViewStub under a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind, which resolves all twelve children in field order. Only when
 * every lookup succeeds does it construct the holder; the first null lookup ends binding with a
 * NullPointerException that names the resource ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ActivityLiveRoomCloseBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final Button btnChange;

    @NonNull
    public final Button btnFollow;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivRoomAvatar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvGiftNum;

    @NonNull
    public final TextView tvRoomDuration;

    @NonNull
    public final TextView tvRoomNickname;

    @NonNull
    public final TextView tvRoomNum;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * A ViewStub leaves the hierarchy once it is inflated, so this reference stays usable only
     * until then, and bind run again on the same root after inflation would stop at this ID.
     */
    @NonNull
    public final ViewStub viewStub;

    /**
     * The constructor only stores references and does no lookup or checking, so callers other than
     * bind must pass views that belong to rootView.
     */
    public ActivityLiveRoomCloseBinding(@NonNull ConstraintLayout rootView,
        @NonNull Button btnChange, @NonNull Button btnFollow, @NonNull ImageView ivClose,
        @NonNull ImageView ivRoomAvatar, @NonNull RecyclerView recyclerView,
        @NonNull TextView tvGiftNum, @NonNull TextView tvRoomDuration,
        @NonNull TextView tvRoomNickname, @NonNull TextView tvRoomNum, @NonNull TextView tvTips,
        @NonNull TextView tvTitle, @NonNull ViewStub viewStub) {
        this.rootView = rootView;
        this.btnChange = btnChange;
        this.btnFollow = btnFollow;
        this.ivClose = ivClose;
        this.ivRoomAvatar = ivRoomAvatar;
        this.recyclerView = recyclerView;
        this.tvGiftNum = tvGiftNum;
        this.tvRoomDuration = tvRoomDuration;
        this.tvRoomNickname = tvRoomNickname;
        this.tvRoomNum = tvRoomNum;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.viewStub = viewStub;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveRoomCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller adds getRoot() to the screen itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomCloseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return the new root, which bind needs; passing
        // true would return parent.
        View root = inflater.inflate(R.layout.activity_live_room_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveRoomCloseBinding bind(@NonNull View rootView) {
        int id;
        // Each of the twelve lookups sets id first, so whichever returns null is the one reported,
        // and lookups after it are skipped.
        missingId: {
            id = R.id.btnChange;
            Button btnChange = rootView.findViewById(id);
            if (btnChange == null) {
                break missingId;
            }

            id = R.id.btnFollow;
            Button btnFollow = rootView.findViewById(id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivRoomAvatar;
            ImageView ivRoomAvatar = rootView.findViewById(id);
            if (ivRoomAvatar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvGiftNum;
            TextView tvGiftNum = rootView.findViewById(id);
            if (tvGiftNum == null) {
                break missingId;
            }

            id = R.id.tvRoomDuration;
            TextView tvRoomDuration = rootView.findViewById(id);
            if (tvRoomDuration == null) {
                break missingId;
            }

            id = R.id.tvRoomNickname;
            TextView tvRoomNickname = rootView.findViewById(id);
            if (tvRoomNickname == null) {
                break missingId;
            }

            id = R.id.tvRoomNum;
            TextView tvRoomNum = rootView.findViewById(id);
            if (tvRoomNum == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // On a root fresh from inflate the stub has not yet been inflated, so it is still in
            // the tree when this lookup runs.
            id = R.id.viewStub;
            ViewStub viewStub = rootView.findViewById(id);
            if (viewStub == null) {
                break missingId;
            }

            // Reached with all twelve views non-null; the root cast to ConstraintLayout must also
            // hold or ClassCastException is thrown.
            return new ActivityLiveRoomCloseBinding((ConstraintLayout) rootView, btnChange, btnFollow, ivClose,
                ivRoomAvatar, recyclerView, tvGiftNum, tvRoomDuration,
                tvRoomNickname, tvRoomNum, tvTips, tvTitle, viewStub);
        }
        // If only tvTitle is missing, for example, ten lookups pass, id is R.id.tvTitle, and the
        // message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
