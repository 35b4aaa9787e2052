/*
 * Exposes the item_video_show layout as typed fields: a Button, five ImageViews, a ProgressBar, a
 * TextureView and nine TextViews under a ConstraintLayout root. inflate builds the item view tree
 * and passes its root to bind. bind resolves all seventeen children one at a time in declaration
 * order and constructs the holder only when every lookup returns a view; the first null stops
 * binding with a NullPointerException naming that resource ID. The holder then serves callers
 * through its fields and getRoot.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

/**
 * As a ViewBinding its one interface method is getRoot; bind is the only place the fields are
 * checked.
 */
public final class ItemVideoShowBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final Button btnCall;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCoverLabel;

    @NonNull
    public final ImageView ivOtherAvatar;

    @NonNull
    public final ImageView ivVideoCover;

    @NonNull
    public final ImageView ivFlashChat;

    /**
     * Typed as ProgressBar here, while the same R.id.loading_progress is a plain View in
     * ActivityVideoShowBinding; each binding casts to its own type.
     */
    @NonNull
    public final ProgressBar loadingProgress;

    /**
     * The holder only keeps this TextureView; nothing here attaches a surface listener or content.
     */
    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvOffLineTips;

    @NonNull
    public final TextView tvOnline;

    @NonNull
    public final TextView tvOtherGender;

    @NonNull
    public final TextView tvOtherLocation;

    @NonNull
    public final TextView tvOtherNickname;

    @NonNull
    public final TextView tvChatvip;

    @NonNull
    public final TextView tvOriginPrice;

    /**
     * Assigns the seventeen references without checks; only bind guarantees they are non-null and
     * from this layout.
     */
    public ItemVideoShowBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCall,
        @NonNull ImageView ivClose, @NonNull ImageView ivCoverLabel,
        @NonNull ImageView ivOtherAvatar, @NonNull ImageView ivVideoCover,
        @NonNull ImageView ivFlashChat, @NonNull ProgressBar loadingProgress,
        @NonNull TextureView textureView, @NonNull TextView tvCharge, @NonNull TextView tvLabel,
        @NonNull TextView tvOffLineTips, @NonNull TextView tvOnline,
        @NonNull TextView tvOtherGender, @NonNull TextView tvOtherLocation,
        @NonNull TextView tvOtherNickname, @NonNull TextView tvChatvip,
        @NonNull TextView tvOriginPrice) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.ivClose = ivClose;
        this.ivCoverLabel = ivCoverLabel;
        this.ivOtherAvatar = ivOtherAvatar;
        this.ivVideoCover = ivVideoCover;
        this.ivFlashChat = ivFlashChat;
        this.loadingProgress = loadingProgress;
        this.textureView = textureView;
        this.tvCharge = tvCharge;
        this.tvLabel = tvLabel;
        this.tvOffLineTips = tvOffLineTips;
        this.tvOnline = tvOnline;
        this.tvOtherGender = tvOtherGender;
        this.tvOtherLocation = tvOtherLocation;
        this.tvOtherNickname = tvOtherNickname;
        this.tvChatvip = tvChatvip;
        this.tvOriginPrice = tvOriginPrice;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied and attaching
        // is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoShowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent given here lends layout params only; attachToRoot false keeps the return value
        // the item root.
        View root = inflater.inflate(R.layout.item_video_show, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; the single-argument overload passes false and never reaches
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoShowBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each of the seventeen lookups, so a break leaves it on the child
        // that returned null and every later lookup is skipped.
        missingId: {
            id = R.id.btnCall;
            Button btnCall = rootView.findViewById(id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCoverLabel;
            ImageView ivCoverLabel = rootView.findViewById(id);
            if (ivCoverLabel == null) {
                break missingId;
            }

            id = R.id.ivOtherAvatar;
            ImageView ivOtherAvatar = rootView.findViewById(id);
            if (ivOtherAvatar == null) {
                break missingId;
            }

            id = R.id.ivVideoCover;
            ImageView ivVideoCover = rootView.findViewById(id);
            if (ivVideoCover == null) {
                break missingId;
            }

            // R.id names here mix camelCase and snake_case; the lookup uses the ID exactly as
            // named in R, while the field is always camelCase.
            id = R.id.iv_flash_chat;
            ImageView ivFlashChat = rootView.findViewById(id);
            if (ivFlashChat == null) {
                break missingId;
            }

            // Cast to ProgressBar, so a view of another class with this ID throws
            // ClassCastException before the null check.
            id = R.id.loading_progress;
            ProgressBar loadingProgress = rootView.findViewById(id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.textureView;
            TextureView textureView = rootView.findViewById(id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.tvCharge;
            TextView tvCharge = rootView.findViewById(id);
            if (tvCharge == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvOffLineTips;
            TextView tvOffLineTips = rootView.findViewById(id);
            if (tvOffLineTips == null) {
                break missingId;
            }

            id = R.id.tvOnline;
            TextView tvOnline = rootView.findViewById(id);
            if (tvOnline == null) {
                break missingId;
            }

            id = R.id.tvOtherGender;
            TextView tvOtherGender = rootView.findViewById(id);
            if (tvOtherGender == null) {
                break missingId;
            }

            id = R.id.tvOtherLocation;
            TextView tvOtherLocation = rootView.findViewById(id);
            if (tvOtherLocation == null) {
                break missingId;
            }

            id = R.id.tvOtherNickname;
            TextView tvOtherNickname = rootView.findViewById(id);
            if (tvOtherNickname == null) {
                break missingId;
            }

            id = R.id.tv_chatvip;
            TextView tvChatvip = rootView.findViewById(id);
            if (tvChatvip == null) {
                break missingId;
            }

            id = R.id.tv_origin_price;
            TextView tvOriginPrice = rootView.findViewById(id);
            if (tvOriginPrice == null) {
                break missingId;
            }

            // All seventeen locals are non-null here; the root must be a ConstraintLayout or this
            // cast throws.
            return new ItemVideoShowBinding((ConstraintLayout) rootView, btnCall, ivClose, ivCoverLabel,
                ivOtherAvatar, ivVideoCover, ivFlashChat, loadingProgress,
                textureView, tvCharge, tvLabel, tvOffLineTips, tvOnline,
                tvOtherGender, tvOtherLocation, tvOtherNickname, tvChatvip,
                tvOriginPrice);
        }
        // If only tvOriginPrice is missing, for example, sixteen lookups pass, id is
        // R.id.tv_origin_price, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported; supplying it can expose another missing one on
        // the next bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
