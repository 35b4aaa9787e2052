/*
 * Binds the item_call_income layout with no child fields; bind only rejects a null root and casts
 * it to LinearLayout.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ItemCallIncomeBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    public ItemCallIncomeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallIncomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the new root, not parent, since attachToRoot is false; attaching is the addView
        // below.
        View root = inflater.inflate(R.layout.item_call_income, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCallIncomeBinding bind(@NonNull View rootView) {
        // A null root gives NullPointerException with message rootView; no other check is made.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout throws ClassCastException.
        return new ItemCallIncomeBinding((LinearLayout) rootView);
    }
}
