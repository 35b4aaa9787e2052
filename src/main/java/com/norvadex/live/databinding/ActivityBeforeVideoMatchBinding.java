/*
 * Binds the activity_before_video_match layout to typed fields: seven ImageViews and two TextViews
 * under a LinearLayout root. The public inflate methods build the view tree and hand its root to
 * bind, which checks the nine IDs in field order and stops at the first one that findViewById
 * cannot resolve. Only when all nine resolve is the holder built, so an instance that comes from
 * bind carries no null view.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ActivityBeforeVideoMatchBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv1father;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    @NonNull
    public final ImageView iv3father;

    @NonNull
    public final ImageView ivAccept;

    @NonNull
    public final ImageView ivVideoClose;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNo;

    public ActivityBeforeVideoMatchBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
        @NonNull ImageView iv1father, @NonNull ImageView iv2, @NonNull ImageView iv3,
        @NonNull ImageView iv3father, @NonNull ImageView ivAccept, @NonNull ImageView ivVideoClose,
        @NonNull TextView tvName, @NonNull TextView tvNo) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv1father = iv1father;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv3father = iv3father;
        this.ivAccept = ivAccept;
        this.ivVideoClose = ivVideoClose;
        this.tvName = tvName;
        this.tvNo = tvNo;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBeforeVideoMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBeforeVideoMatchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own root rather
        // than parent; attaching is handled on the next line.
        View root = inflater.inflate(R.layout.activity_before_video_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBeforeVideoMatchBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the ID it was searching for; the nine checks run in field order, so only the
        // first gap is reported even if several views are missing.
        missingId: {
            id = R.id.iv1;
            ImageView iv1 = rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv1father;
            ImageView iv1father = rootView.findViewById(id);
            if (iv1father == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageView iv2 = rootView.findViewById(id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv3;
            ImageView iv3 = rootView.findViewById(id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.iv3father;
            ImageView iv3father = rootView.findViewById(id);
            if (iv3father == null) {
                break missingId;
            }

            id = R.id.iv_accept;
            ImageView ivAccept = rootView.findViewById(id);
            if (ivAccept == null) {
                break missingId;
            }

            id = R.id.iv_video_close;
            ImageView ivVideoClose = rootView.findViewById(id);
            if (ivVideoClose == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_no;
            TextView tvNo = rootView.findViewById(id);
            if (tvNo == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a LinearLayout; any other root type ends in
            // ClassCastException, not the missing-view error.
            return new ActivityBeforeVideoMatchBinding((LinearLayout) rootView, iv1, iv1father, iv2, iv3, iv3father,
                ivAccept, ivVideoClose, tvName, tvNo);
        }
        // getResourceName turns the int ID into its package:id/entry name; a layout without tv_no,
        // for example, passes eight lookups and then reports the tv_no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
