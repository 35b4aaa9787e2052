/*
 * Wraps the root of the popup_sign_today layout, which exposes no child views. inflate builds the
 * tree, attaches it to a parent on request and hands it to bind, which only checks the root for
 * null and casts it to ConstraintLayout.
 */
package com.norvadex.needou.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.R;

public final class PopupSignTodayBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout rootLayout;

    public PopupSignTodayBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PopupSignTodayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSignTodayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters without attaching. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.popup_sign_today, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSignTodayBinding bind(@NonNull View rootView) {
        // The explicit check gives a named exception even when a caller ignores the NonNull
        // annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PopupSignTodayBinding((ConstraintLayout) rootView);
    }
}
