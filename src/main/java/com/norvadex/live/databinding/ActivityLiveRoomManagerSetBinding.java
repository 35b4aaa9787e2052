/*
 * Binds the activity_live_room_manager_set layout: a LinearLayout root, a Button, an EditText and
 * a RecyclerView. inflate creates the views and passes the root to bind; bind looks the three
 * children up in order, builds the holder if all exist and otherwise throws naming the first
 * missing ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ActivityLiveRoomManagerSetBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    public final Button btnSetting;

    @NonNull
    public final EditText editText;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityLiveRoomManagerSetBinding(@NonNull LinearLayout rootView,
        @NonNull Button btnSetting, @NonNull EditText editText,
        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnSetting = btnSetting;
        this.editText = editText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveRoomManagerSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomManagerSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is consulted only for layout params since attachToRoot is false.
        View root = inflater.inflate(R.layout.activity_live_room_manager_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveRoomManagerSetBinding bind(@NonNull View rootView) {
        int id;
        // Each check sets id before searching, so the exception below names the lookup that
        // failed; later lookups are skipped.
        missingId: {
            id = R.id.btnSetting;
            Button btnSetting = rootView.findViewById(id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.editText;
            // This is android.widget.EditText; a subclass in the layout also passes this
            // assignment.
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout.
            return new ActivityLiveRoomManagerSetBinding((LinearLayout) rootView, btnSetting, editText, recyclerView);
        }
        // A layout lacking recyclerView, for example, passes two checks and reports the name of
        // R.id.recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
