/*
 * Binds the item_gift_history layout: an ImageView and four TextViews under a ConstraintLayout
 * root. inflate builds the item and hands its root to bind, which resolves the five children in
 * order and either builds the holder or throws a NullPointerException naming the first ID not
 * found.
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

public final class ItemGiftHistoryBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final TextView tvGift;

    @NonNull
    public final TextView tvReceiverName;

    @NonNull
    public final TextView tvSenderName;

    @NonNull
    public final TextView tvTime;

    public ItemGiftHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGift,
        @NonNull TextView tvGift, @NonNull TextView tvReceiverName, @NonNull TextView tvSenderName,
        @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.tvGift = tvGift;
        this.tvReceiverName = tvReceiverName;
        this.tvSenderName = tvSenderName;
        this.tvTime = tvTime;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiftHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the inflated root; the addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_gift_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGiftHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being searched, so a break reports the missing child and skips
        // the remaining ones.
        missingId: {
            id = R.id.ivGift;
            ImageView ivGift = rootView.findViewById(id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.tvGift;
            TextView tvGift = rootView.findViewById(id);
            if (tvGift == null) {
                break missingId;
            }

            id = R.id.tvReceiverName;
            TextView tvReceiverName = rootView.findViewById(id);
            if (tvReceiverName == null) {
                break missingId;
            }

            id = R.id.tvSenderName;
            TextView tvSenderName = rootView.findViewById(id);
            if (tvSenderName == null) {
                break missingId;
            }

            // tvTime is checked last and is reached only when the other four exist.
            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // All five are present; a root that is not a ConstraintLayout throws at this cast.
            return new ItemGiftHistoryBinding((ConstraintLayout) rootView, ivGift, tvGift, tvReceiverName,
                tvSenderName, tvTime);
        }
        // With tvSenderName missing, for example, three lookups pass, id is R.id.tvSenderName, and
        // its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
