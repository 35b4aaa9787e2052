/*
 * Exposes the item_auction_record layout as typed fields: six ImageViews, a nested
 * ConstraintLayout and six TextViews under a ConstraintLayout root. inflate turns the layout into
 * a view tree and passes its root to bind. bind resolves all thirteen children in declaration
 * order and builds the holder only when each one is found; the first absent child stops binding
 * with a NullPointerException naming its resource ID. Callers then reach views through the fields
 * and the root through getRoot.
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

public final class ItemAuctionRecordBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivNobleMedal;

    @NonNull
    public final ImageView ivRealAuth;

    @NonNull
    public final ImageView ivRichBg;

    @NonNull
    public final ImageView ivRichLogo;

    @NonNull
    public final ImageView ivVip;

    /**
     * A nested ConstraintLayout found by ID; findViewById also tests the root itself, so if the
     * root carried R.id.layoutRichLevel this field would be the root.
     */
    @NonNull
    public final ConstraintLayout layoutRichLevel;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvRelation;

    @NonNull
    public final TextView tvRemaining;

    @NonNull
    public final TextView tvRichLevel;

    /**
     * Only assigns the thirteen views; no check runs here, so a caller other than bind must pass
     * views from this layout.
     */
    public ItemAuctionRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
        @NonNull ImageView ivNobleMedal, @NonNull ImageView ivRealAuth, @NonNull ImageView ivRichBg,
        @NonNull ImageView ivRichLogo, @NonNull ImageView ivVip,
        @NonNull ConstraintLayout layoutRichLevel, @NonNull TextView tvDesc,
        @NonNull TextView tvGender, @NonNull TextView tvNickname, @NonNull TextView tvRelation,
        @NonNull TextView tvRemaining, @NonNull TextView tvRichLevel) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivNobleMedal = ivNobleMedal;
        this.ivRealAuth = ivRealAuth;
        this.ivRichBg = ivRichBg;
        this.ivRichLogo = ivRichLogo;
        this.ivVip = ivVip;
        this.layoutRichLevel = layoutRichLevel;
        this.tvDesc = tvDesc;
        this.tvGender = tvGender;
        this.tvNickname = tvNickname;
        this.tvRelation = tvRelation;
        this.tvRemaining = tvRemaining;
        this.tvRichLevel = tvRichLevel;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAuctionRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAuctionRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent given here lends layout params without attaching; attachToParent true attaches
        // with addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_auction_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAuctionRecordBinding bind(@NonNull View rootView) {
        int id;
        // id is written before every lookup, so a break leaves it on the missing child; the
        // thirteen checks run in field order and stop at the first failure.
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivNobleMedal;
            ImageView ivNobleMedal = rootView.findViewById(id);
            if (ivNobleMedal == null) {
                break missingId;
            }

            id = R.id.ivRealAuth;
            ImageView ivRealAuth = rootView.findViewById(id);
            if (ivRealAuth == null) {
                break missingId;
            }

            id = R.id.ivRichBg;
            ImageView ivRichBg = rootView.findViewById(id);
            if (ivRichBg == null) {
                break missingId;
            }

            id = R.id.ivRichLogo;
            ImageView ivRichLogo = rootView.findViewById(id);
            if (ivRichLogo == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = rootView.findViewById(id);
            if (ivVip == null) {
                break missingId;
            }

            // Cast to ConstraintLayout, so a view of another layout class with this ID throws
            // ClassCastException rather than reaching the null test.
            id = R.id.layoutRichLevel;
            ConstraintLayout layoutRichLevel = rootView.findViewById(id);
            if (layoutRichLevel == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvGender;
            TextView tvGender = rootView.findViewById(id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvRelation;
            TextView tvRelation = rootView.findViewById(id);
            if (tvRelation == null) {
                break missingId;
            }

            id = R.id.tvRemaining;
            TextView tvRemaining = rootView.findViewById(id);
            if (tvRemaining == null) {
                break missingId;
            }

            id = R.id.tvRichLevel;
            TextView tvRichLevel = rootView.findViewById(id);
            if (tvRichLevel == null) {
                break missingId;
            }

            // All thirteen locals are non-null here; the root must be a ConstraintLayout or this
            // cast throws.
            return new ItemAuctionRecordBinding((ConstraintLayout) rootView, ivAvatar, ivNobleMedal, ivRealAuth,
                ivRichBg, ivRichLogo, ivVip, layoutRichLevel, tvDesc, tvGender,
                tvNickname, tvRelation, tvRemaining, tvRichLevel);
        }
        // If only tvRichLevel is missing, for example, twelve lookups pass, id is
        // R.id.tvRichLevel, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown although nothing was dereferenced; its message is the
        // only place the missing ID appears.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
