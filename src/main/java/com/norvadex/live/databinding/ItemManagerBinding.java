/*
 * Exposes the item_manager layout as typed fields: a Button, two ImageViews and five TextViews
 * under a ConstraintLayout root. inflate builds the item and passes its root to bind, which
 * resolves the eight children in declaration order and constructs the holder only when all are
 * present. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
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

public final class ItemManagerBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final Button btnSetting;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvTip;

    /**
     * Assigns the eight references unchecked; bind is the path that guarantees they exist.
     */
    public ItemManagerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSetting,
        @NonNull ImageView ivAvatar, @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty,
        @NonNull TextView tvId, @NonNull TextView tvNickname, @NonNull TextView tvResult,
        @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnSetting = btnSetting;
        this.ivAvatar = ivAvatar;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
        this.tvId = tvId;
        this.tvNickname = tvNickname;
        this.tvResult = tvResult;
        this.tvTip = tvTip;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that inflates detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent here only supplies layout params; attachToParent true attaches via addView and
        // needs that parent non-null.
        View root = inflater.inflate(R.layout.item_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemManagerBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its ID to id first, so a break reports the exact missing child and
        // skips the rest.
        missingId: {
            id = R.id.btnSetting;
            Button btnSetting = rootView.findViewById(id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            // ivEmpty and tvEmpty are required like every other child; a layout without them
            // cannot be bound.
            id = R.id.ivEmpty;
            ImageView ivEmpty = rootView.findViewById(id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvId;
            TextView tvId = rootView.findViewById(id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvResult;
            TextView tvResult = rootView.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // All eight are non-null; the cast needs a ConstraintLayout root.
            return new ItemManagerBinding((ConstraintLayout) rootView, btnSetting, ivAvatar, ivEmpty, tvEmpty,
                tvId, tvNickname, tvResult, tvTip);
        }
        // With tvResult missing, for example, six lookups pass, id is R.id.tvResult, and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built with concat, so the resource name follows the fixed prefix
        // directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
