/*
 * Binds activity_wechat_public_account, holding its root LinearLayout plus one image and two text
 * views. inflate inflates the layout unattached, optionally adds it to a parent, and hands it to
 * bind. bind resolves the three children in order and throws a NullPointerException naming the
 * first absent id.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityWechatPublicAccountBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivCode;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvSave;

    public ActivityWechatPublicAccountBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCode, @NonNull TextView tvDesc, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.ivCode = ivCode;
        this.tvDesc = tvDesc;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWechatPublicAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWechatPublicAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the parent supply only layout params; attaching is left to the
        // check below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_wechat_public_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWechatPublicAccountBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the error after the block can name it; for example, if
        // tv_desc is missing, iv_code has already been found and id is R.id.tv_desc when the break
        // fires.
        int id;
        missingId: {
            id = R.id.iv_code;
            ImageView ivCode = (ImageView) rootView.findViewById(id);
            if (ivCode == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = (TextView) rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException if bind is given a root of another
            // type.
            return new ActivityWechatPublicAccountBinding((LinearLayout) rootView, ivCode, tvDesc,
                    tvSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
