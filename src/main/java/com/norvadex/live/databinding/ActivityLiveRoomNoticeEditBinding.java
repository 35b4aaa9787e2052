/*
 * Gives typed fields for the activity_live_room_notice_edit layout: a LinearLayout root with an
 * EditText and a TextView. inflate builds the tree and calls bind, which finds both children by ID
 * and throws a NullPointerException naming the first one missing.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ActivityLiveRoomNoticeEditBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView tvClear;

    public ActivityLiveRoomNoticeEditBinding(@NonNull LinearLayout rootView,
        @NonNull EditText editText, @NonNull TextView tvClear) {
        this.rootView = rootView;
        this.editText = editText;
        this.tvClear = tvClear;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveRoomNoticeEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomNoticeEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the new root as the return value; the optional attach follows and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_live_room_notice_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveRoomNoticeEditBinding bind(@NonNull View rootView) {
        int id;
        // If editText is absent the block exits with id = R.id.editText and tvClear is never
        // searched for.
        missingId: {
            id = R.id.editText;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.tvClear;
            TextView tvClear = rootView.findViewById(id);
            if (tvClear == null) {
                break missingId;
            }

            // Built only with both views found; the cast requires a LinearLayout root.
            return new ActivityLiveRoomNoticeEditBinding((LinearLayout) rootView, editText, tvClear);
        }
        // getResourceName converts the int ID into a readable package:id/entry name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
