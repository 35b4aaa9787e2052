/*
 * Binds the item_voice_party layout, exposing only its ConstraintLayout root; bind does no child
 * lookups, just a null check and a cast.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ItemVoicePartyBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    public ItemVoicePartyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVoicePartyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoicePartyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the item root; attaching is the addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_voice_party, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVoicePartyBinding bind(@NonNull View rootView) {
        // The sole validation: a null root throws NullPointerException with message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the root is not a ConstraintLayout.
        return new ItemVoicePartyBinding((ConstraintLayout) rootView);
    }
}
