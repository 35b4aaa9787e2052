/*
 * Binds the item_call_detail layout: three ImageViews and a TextView under a ConstraintLayout
 * root. inflate builds the item and hands its root to bind, which resolves the four children in
 * order and throws a NullPointerException naming the first absent ID.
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

public final class ItemCallDetailBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCallType;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView tvContent;

    public ItemCallDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCallType,
        @NonNull ImageView ivClose, @NonNull ImageView ivHead, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivCallType = ivCallType;
        this.ivClose = ivClose;
        this.ivHead = ivHead;
        this.tvContent = tvContent;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller adds the root where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value; the optional addView
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_call_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCallDetailBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the ID being searched, so a break reports exactly the missing child and skips
        // the rest.
        missingId: {
            id = R.id.iv_call_type;
            ImageView ivCallType = rootView.findViewById(id);
            if (ivCallType == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            // R.id.tv_content is an ID name also used by the dialog layouts' bindings; this lookup
            // searches only this item's root.
            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached with four views found; the root must be a ConstraintLayout.
            return new ItemCallDetailBinding((ConstraintLayout) rootView, ivCallType, ivClose, ivHead, tvContent);
        }
        // With iv_head missing, for example, two lookups pass and the message names R.id.iv_head.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
