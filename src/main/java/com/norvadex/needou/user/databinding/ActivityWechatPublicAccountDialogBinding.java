/*
 * Binds activity_wechat_public_account_dialog: a ConstraintLayout root with a button, two images
 * and three text views. A call runs through inflate, which inflates without attaching and
 * optionally adds the view to a parent, then through bind. bind looks up the six children in a
 * fixed order, stops at the first gap and throws a NullPointerException naming it. It uses the
 * same ids iv_code and tv_desc as the account layout binding, but each binding resolves them only
 * against its own root.
 */
package com.norvadex.needou.user.databinding;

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

import com.norvadex.needou.user.R;

public final class ActivityWechatPublicAccountDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivCode;

    @NonNull
    public final TextView tvCodeDesc;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvWarn;

    /**
     * Stores the views exactly as given; no lookup or check happens here, so only bind guarantees
     * they are non-null.
     */
    public ActivityWechatPublicAccountDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnConfirm, @NonNull ImageView ivCancel, @NonNull ImageView ivCode,
            @NonNull TextView tvCodeDesc, @NonNull TextView tvDesc, @NonNull TextView tvWarn) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivCancel = ivCancel;
        this.ivCode = ivCode;
        this.tvCodeDesc = tvCodeDesc;
        this.tvDesc = tvDesc;
        this.tvWarn = tvWarn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWechatPublicAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWechatPublicAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the value passed to bind; a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_wechat_public_account_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWechatPublicAccountDialogBinding bind(@NonNull View rootView) {
        // Holds the id under lookup, so after a break it is the missing one; for example, with
        // btnConfirm and ivCancel found but iv_code absent, the message names iv_code and the
        // remaining three ids are never searched.
        int id;
        missingId: {
            id = R.id.btnConfirm;
            Button btnConfirm = (Button) rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.ivCancel;
            ImageView ivCancel = (ImageView) rootView.findViewById(id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_code;
            ImageView ivCode = (ImageView) rootView.findViewById(id);
            if (ivCode == null) {
                break missingId;
            }

            id = R.id.tv_code_desc;
            TextView tvCodeDesc = (TextView) rootView.findViewById(id);
            if (tvCodeDesc == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_warn;
            TextView tvWarn = (TextView) rootView.findViewById(id);
            if (tvWarn == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the ConstraintLayout cast still throws
            // ClassCastException if the root is another type.
            return new ActivityWechatPublicAccountDialogBinding((ConstraintLayout) rootView,
                    btnConfirm, ivCancel, ivCode, tvCodeDesc, tvDesc, tvWarn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
