/*
 * Exposes the dialog_truthor_say_reply layout through typed fields: two Buttons, three ImageViews
 * and four TextViews under a ConstraintLayout root. inflate builds the tree and passes its root to
 * bind, which resolves the nine children in declaration order. The holder is built only once all
 * nine are found; the first missing one ends binding with a NullPointerException naming its ID.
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

public final class DialogTruthorSayReplyBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnOk;

    /**
     * ivUserHead1 through ivUserHead3 are three separate lookups; a layout with only two of them
     * fails at the third.
     */
    @NonNull
    public final ImageView ivUserHead1;

    @NonNull
    public final ImageView ivUserHead2;

    @NonNull
    public final ImageView ivUserHead3;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTipsName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the given references as they are; no lookup or check happens here, so callers other
     * than bind must supply views from this layout.
     */
    public DialogTruthorSayReplyBinding(@NonNull ConstraintLayout rootView,
        @NonNull Button btnClose, @NonNull Button btnOk, @NonNull ImageView ivUserHead1,
        @NonNull ImageView ivUserHead2, @NonNull ImageView ivUserHead3, @NonNull TextView tvContent,
        @NonNull TextView tvTips, @NonNull TextView tvTipsName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.ivUserHead1 = ivUserHead1;
        this.ivUserHead2 = ivUserHead2;
        this.ivUserHead3 = ivUserHead3;
        this.tvContent = tvContent;
        this.tvTips = tvTips;
        this.tvTipsName = tvTipsName;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTruthorSayReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not applied; the caller attaches the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTruthorSayReplyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the new root as the result; the addView below runs only when asked and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.dialog_truthor_say_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTruthorSayReplyBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for a failed lookup, with id left on the ID just
        // searched; later lookups are skipped.
        missingId: {
            id = R.id.btn_close;
            Button btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.iv_userHead1;
            ImageView ivUserHead1 = rootView.findViewById(id);
            if (ivUserHead1 == null) {
                break missingId;
            }

            id = R.id.iv_userHead2;
            ImageView ivUserHead2 = rootView.findViewById(id);
            if (ivUserHead2 == null) {
                break missingId;
            }

            id = R.id.iv_userHead3;
            ImageView ivUserHead3 = rootView.findViewById(id);
            if (ivUserHead3 == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_tips_name;
            TextView tvTipsName = rootView.findViewById(id);
            if (tvTipsName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached with nine non-null views; the root must be a ConstraintLayout or the cast
            // throws.
            return new DialogTruthorSayReplyBinding((ConstraintLayout) rootView, btnClose, btnOk, ivUserHead1,
                ivUserHead2, ivUserHead3, tvContent, tvTips, tvTipsName, tvTitle);
        }
        // With tv_tips_name missing, for example, seven lookups pass, id is R.id.tv_tips_name, and
        // its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
