/*
 * Binds the item_live_guide_share layout: a nested ConstraintLayout and two TextViews under a
 * ConstraintLayout root. inflate builds the item and calls bind, which finds the three children in
 * order and throws a NullPointerException naming the first missing ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ItemLiveGuideShareBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    /**
     * Found by R.id.container; findViewById checks the root first, so if the root had this ID the
     * field would be rootView itself.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvInvite;

    @NonNull
    public final TextView tvTips;

    public ItemLiveGuideShareBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout container, @NonNull TextView tvInvite, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.container = container;
        this.tvInvite = tvInvite;
        this.tvTips = tvTips;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveGuideShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveGuideShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the new root; the addView below attaches it on request and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_live_guide_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveGuideShareBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the one that came back null.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            TextView tvInvite = rootView.findViewById(id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // Built only when all three are found; the root must be a ConstraintLayout.
            return new ItemLiveGuideShareBinding((ConstraintLayout) rootView, container, tvInvite, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
