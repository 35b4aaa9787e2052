/*
 * Wraps the root of the spinner_item_text layout, which exposes no child views. inflate builds the
 * tree, attaches it to a parent on request and passes it to bind, which null-checks the root and
 * casts it to LinearLayout.
 */
package com.norvadex.needou.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.R;

public final class SpinnerItemTextBinding implements ViewBinding {

    @NonNull
    public LinearLayout rootLayout;

    public SpinnerItemTextBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpinnerItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerItemTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here. When attachToParent is true it must
        // be non-null, because the view is added by hand.
        View root = inflater.inflate(R.layout.spinner_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerItemTextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new SpinnerItemTextBinding((LinearLayout) rootView);
    }
}
