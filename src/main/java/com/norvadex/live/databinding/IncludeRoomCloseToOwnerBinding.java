/*
 * Binds the include_room_close_to_owner layout: an ImageView and four TextViews inside a
 * LinearLayout root. inflate creates the tree and hands it to bind, which looks up the five
 * children in field order and builds the holder only when all exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class IncludeRoomCloseToOwnerBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    public final ImageView ivRoomAvatar;

    @NonNull
    public final TextView tvGiftNum;

    @NonNull
    public final TextView tvRoomDuration;

    @NonNull
    public final TextView tvRoomNickname;

    @NonNull
    public final TextView tvRoomNum;

    public IncludeRoomCloseToOwnerBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivRoomAvatar, @NonNull TextView tvGiftNum,
        @NonNull TextView tvRoomDuration, @NonNull TextView tvRoomNickname,
        @NonNull TextView tvRoomNum) {
        this.rootView = rootView;
        this.ivRoomAvatar = ivRoomAvatar;
        this.tvGiftNum = tvGiftNum;
        this.tvRoomDuration = tvRoomDuration;
        this.tvRoomNickname = tvRoomNickname;
        this.tvRoomNum = tvRoomNum;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeRoomCloseToOwnerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeRoomCloseToOwnerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the new root; the addView below runs only on request and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.include_room_close_to_owner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeRoomCloseToOwnerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still on the ID just tried, so later children are not
        // searched.
        missingId: {
            id = R.id.ivRoomAvatar;
            ImageView ivRoomAvatar = rootView.findViewById(id);
            if (ivRoomAvatar == null) {
                break missingId;
            }

            // These four TextView IDs match names in activity_live_room_close; lookups here are
            // confined to this layout's root.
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

            // All five are non-null here; the cast needs a LinearLayout root.
            return new IncludeRoomCloseToOwnerBinding((LinearLayout) rootView, ivRoomAvatar, tvGiftNum, tvRoomDuration,
                tvRoomNickname, tvRoomNum);
        }
        // With tvRoomNum missing, for example, four lookups pass and the message carries the name
        // of R.id.tvRoomNum.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
