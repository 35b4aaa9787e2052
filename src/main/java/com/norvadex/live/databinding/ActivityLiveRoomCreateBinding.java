/*
 * Binds the activity_live_room_create layout: a LinearLayout root with a Button, two CheckBoxes, a
 * TextInputEditText, a RecyclerView and two TextViews. inflate turns the layout into views and
 * hands the root to bind; bind fetches the seven children by ID in a fixed order and builds the
 * holder only when none is missing, otherwise it throws naming the first absent ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norvadex.live.R;

public final class ActivityLiveRoomCreateBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    public final Button btnCreate;

    @NonNull
    public final CheckBox checkBoxNotice;

    @NonNull
    public final CheckBox checkBoxRule;

    /**
     * Typed as the Material TextInputEditText, so the layout's view with this ID must be that
     * class or a subclass.
     */
    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvTipsTopic;

    public ActivityLiveRoomCreateBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreate,
        @NonNull CheckBox checkBoxNotice, @NonNull CheckBox checkBoxRule,
        @NonNull TextInputEditText editText, @NonNull RecyclerView recyclerView,
        @NonNull TextView tvRule, @NonNull TextView tvTipsTopic) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.checkBoxNotice = checkBoxNotice;
        this.checkBoxRule = checkBoxRule;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.tvRule = tvRule;
        this.tvTipsTopic = tvTipsTopic;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveRoomCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with null and false, so no addView happens.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here; the addView below is the one place the root gets
        // attached.
        View root = inflater.inflate(R.layout.activity_live_room_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveRoomCreateBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id left on the ID being searched; the seven checks run
        // in field order.
        missingId: {
            id = R.id.btnCreate;
            Button btnCreate = rootView.findViewById(id);
            if (btnCreate == null) {
                break missingId;
            }

            id = R.id.checkBoxNotice;
            CheckBox checkBoxNotice = rootView.findViewById(id);
            if (checkBoxNotice == null) {
                break missingId;
            }

            id = R.id.checkBoxRule;
            CheckBox checkBoxRule = rootView.findViewById(id);
            if (checkBoxRule == null) {
                break missingId;
            }

            // A plain EditText or other view under R.id.editText would throw ClassCastException at
            // this assignment rather than reach the null check.
            id = R.id.editText;
            TextInputEditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvRule;
            TextView tvRule = rootView.findViewById(id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tvTipsTopic;
            TextView tvTipsTopic = rootView.findViewById(id);
            if (tvTipsTopic == null) {
                break missingId;
            }

            // Only reachable once all seven locals are non-null; the root must be a LinearLayout.
            return new ActivityLiveRoomCreateBinding((LinearLayout) rootView, btnCreate, checkBoxNotice, checkBoxRule,
                editText, recyclerView, tvRule, tvTipsTopic);
        }
        // With checkBoxRule missing, btnCreate and checkBoxNotice pass, id is R.id.checkBoxRule,
        // and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
