/*
 * Binds the views of the popup_sign_item layout. inflate builds the view tree and passes its root
 * to bind. bind finds the image view and the two text views by id and stores them with the root in
 * one holder, so callers read ivSign, tvSignDay and tvSignTitle directly instead of searching the
 * tree. If any child is absent, bind throws, so a built holder never carries a null view.
 */
package com.norvadex.needou.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.R;

public final class PopupSignItemBinding implements ViewBinding {

    /**
     * Assigned only in the constructor, and getRoot returns it.
     */
    @NonNull
    public ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivSign;

    @NonNull
    public final TextView tvSignDay;

    @NonNull
    public final TextView tvSignTitle;

    public PopupSignItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivSign,
        @NonNull TextView tvSignDay, @NonNull TextView tvSignTitle) {
        this.rootLayout = rootLayout;
        this.ivSign = ivSign;
        this.tvSignDay = tvSignDay;
        this.tvSignTitle = tvSignTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the inflater has no parent to resolve the root's layout parameters against.
     */
    @NonNull
    public static PopupSignItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSignItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater use the parent's layout parameters
        // without attaching. Attachment is done by hand, and parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.popup_sign_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSignItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id set to the first view
        // that was not found.
        missingId: {
            id = R.id.ivSign;
            ImageView ivSign = rootView.findViewById(id);
            if (ivSign == null) {
                break missingId;
            }

            id = R.id.tvSignDay;
            TextView tvSignDay = rootView.findViewById(id);
            if (tvSignDay == null) {
                break missingId;
            }

            id = R.id.tvSignTitle;
            TextView tvSignTitle = rootView.findViewById(id);
            if (tvSignTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new PopupSignItemBinding((ConstraintLayout) rootView, ivSign, tvSignDay, tvSignTitle);
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
