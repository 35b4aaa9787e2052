/*
 * Exposes the item_empty_with_loading layout through typed fields: three Buttons, three
 * ImageViews, a ProgressBar and five TextViews under a LinearLayout root. inflate creates the tree
 * and passes the root to bind, which resolves the twelve children in declaration order. The holder
 * is constructed only when every lookup returns a view; the first null ends binding with a
 * NullPointerException naming that ID. All twelve are required, so a layout variant that drops any
 * one of them cannot be bound here.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ItemEmptyWithLoadingBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final Button btnRefuse;

    @NonNull
    public final Button btnTopic;

    @NonNull
    public final ImageView ivAvatarFrame;

    @NonNull
    public final ImageView ivUserAvatar;

    @NonNull
    public final ImageView ivUserRealAuth;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvSeatNum;

    @NonNull
    public final TextView tvUserGender;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvWaitTips;

    /**
     * Stores the twelve references without checking them; only bind guarantees they are non-null
     * and come from this layout.
     */
    public ItemEmptyWithLoadingBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
        @NonNull Button btnRefuse, @NonNull Button btnTopic, @NonNull ImageView ivAvatarFrame,
        @NonNull ImageView ivUserAvatar, @NonNull ImageView ivUserRealAuth,
        @NonNull ProgressBar progressBar, @NonNull TextView tvEmpty, @NonNull TextView tvSeatNum,
        @NonNull TextView tvUserGender, @NonNull TextView tvUserName,
        @NonNull TextView tvWaitTips) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnRefuse = btnRefuse;
        this.btnTopic = btnTopic;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivUserAvatar = ivUserAvatar;
        this.ivUserRealAuth = ivUserRealAuth;
        this.progressBar = progressBar;
        this.tvEmpty = tvEmpty;
        this.tvSeatNum = tvSeatNum;
        this.tvUserGender = tvUserGender;
        this.tvUserName = tvUserName;
        this.tvWaitTips = tvWaitTips;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmptyWithLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the caller places the root and its layout_ attributes are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyWithLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the inflated root; attachToParent true adds it with addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_empty_with_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptyWithLoadingBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it on the missing child and every later
        // lookup is skipped.
        missingId: {
            id = R.id.btnAgree;
            Button btnAgree = rootView.findViewById(id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btnRefuse;
            Button btnRefuse = rootView.findViewById(id);
            if (btnRefuse == null) {
                break missingId;
            }

            id = R.id.btnTopic;
            Button btnTopic = rootView.findViewById(id);
            if (btnTopic == null) {
                break missingId;
            }

            // ivAvatarFrame, ivUserAvatar and the user TextViews share ID names with
            // item_online_user; lookups stay inside this root.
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

            id = R.id.ivUserRealAuth;
            ImageView ivUserRealAuth = rootView.findViewById(id);
            if (ivUserRealAuth == null) {
                break missingId;
            }

            // Cast to ProgressBar; a view of another class with this ID throws ClassCastException
            // rather than reaching the null check.
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvSeatNum;
            TextView tvSeatNum = rootView.findViewById(id);
            if (tvSeatNum == null) {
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

            id = R.id.tvWaitTips;
            TextView tvWaitTips = rootView.findViewById(id);
            if (tvWaitTips == null) {
                break missingId;
            }

            // All twelve are non-null; a root that is not a LinearLayout throws at this cast.
            return new ItemEmptyWithLoadingBinding((LinearLayout) rootView, btnAgree, btnRefuse, btnTopic,
                ivAvatarFrame, ivUserAvatar, ivUserRealAuth, progressBar, tvEmpty,
                tvSeatNum, tvUserGender, tvUserName, tvWaitTips);
        }
        // If only tvWaitTips is absent, for example, eleven lookups pass, id is R.id.tvWaitTips,
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown exception replaces any holder; nothing partially bound is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
