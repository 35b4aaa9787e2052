/*
 * Binds the include_room_close_to_other layout: a LinearLayout root with a Button, an ImageView
 * and a TextView. inflate builds the tree and calls bind, which resolves the three children in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class IncludeRoomCloseToOtherBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    public final Button btnFollow;

    @NonNull
    public final ImageView ivRoomAvatar;

    @NonNull
    public final TextView tvRoomNickname;

    public IncludeRoomCloseToOtherBinding(@NonNull LinearLayout rootView, @NonNull Button btnFollow,
        @NonNull ImageView ivRoomAvatar, @NonNull TextView tvRoomNickname) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.ivRoomAvatar = ivRoomAvatar;
        this.tvRoomNickname = tvRoomNickname;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeRoomCloseToOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeRoomCloseToOtherBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root; attaching is the separate
        // addView, needing a non-null parent.
        View root = inflater.inflate(R.layout.include_room_close_to_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeRoomCloseToOtherBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its ID to id, so the exception below names the exact missing
        // view.
        missingId: {
            id = R.id.btnFollow;
            Button btnFollow = rootView.findViewById(id);
            if (btnFollow == null) {
                break missingId;
            }

            // btnFollow, ivRoomAvatar and tvRoomNickname are also looked up in the live-room-close
            // activity layout; each bind searches only its own root.
            id = R.id.ivRoomAvatar;
            ImageView ivRoomAvatar = rootView.findViewById(id);
            if (ivRoomAvatar == null) {
                break missingId;
            }

            id = R.id.tvRoomNickname;
            TextView tvRoomNickname = rootView.findViewById(id);
            if (tvRoomNickname == null) {
                break missingId;
            }

            // Reached only with all three found; the root must be a LinearLayout.
            return new IncludeRoomCloseToOtherBinding((LinearLayout) rootView, btnFollow, ivRoomAvatar, tvRoomNickname);
        }
        // A missing btnFollow, for example, fails the first check and reports R.id.btnFollow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
