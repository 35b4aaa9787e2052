/*
 * Binds activity_call_end_reminder: a LinearLayout root with a Button, an ImageView, a nested
 * LinearLayout and a TextView. inflate hands the new root to bind, which looks each child up by ID
 * and throws on the first one absent, naming it.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ActivityCallEndReminderBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Found by R.id.parentView; findViewById also tests the root itself, so if the root carries
     * that ID this field is the same object as rootView.
     */
    @NonNull
    public final LinearLayout parentView;

    @NonNull
    public final TextView tvMessage;

    public ActivityCallEndReminderBinding(@NonNull LinearLayout rootView,
        @NonNull Button btnConfirm, @NonNull ImageView ivIcon, @NonNull LinearLayout parentView,
        @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivIcon = ivIcon;
        this.parentView = parentView;
        this.tvMessage = tvMessage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallEndReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallEndReminderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the new root; attaching, when asked, follows.
        View root = inflater.inflate(R.layout.activity_call_end_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallEndReminderBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups run in field order; id always holds the current one, so a break reports
        // exactly the view that was missing.
        missingId: {
            id = R.id.btnConfirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.parentView;
            LinearLayout parentView = rootView.findViewById(id);
            if (parentView == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, before any holder
            // exists.
            return new ActivityCallEndReminderBinding((LinearLayout) rootView, btnConfirm, ivIcon, parentView, tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
