/*
 * Binds the item_game_list layout: an ImageView and a TextView under a ConstraintLayout root.
 * inflate creates the item and calls bind, which looks up both children by ID and throws a
 * NullPointerException naming the first missing one.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;

public final class ItemGameListBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGame;

    @NonNull
    public final TextView tvName;

    public ItemGameListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGame,
        @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivGame = ivGame;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the item root; attachToParent true adds it with addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_game_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameListBinding bind(@NonNull View rootView) {
        int id;
        // If iv_game is absent the block exits with id = R.id.iv_game and tv_name is not searched.
        missingId: {
            id = R.id.iv_game;
            ImageView ivGame = rootView.findViewById(id);
            if (ivGame == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Built only with both views; the root must be a ConstraintLayout.
            return new ItemGameListBinding((ConstraintLayout) rootView, ivGame, tvName);
        }
        // getResourceName gives the package:id/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
