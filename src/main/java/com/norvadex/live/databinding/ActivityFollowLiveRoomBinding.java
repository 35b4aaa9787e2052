/*
 * Gives typed access to the activity_follow_live_room layout: a LinearLayout root, a RecyclerView
 * and a SmartRefreshLayout. inflate creates the tree and delegates to bind, which fetches both
 * children by ID and either builds the holder or throws a NullPointerException naming the ID that
 * was not found.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.live.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFollowLiveRoomBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public ActivityFollowLiveRoomBinding(@NonNull LinearLayout rootView,
        @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFollowLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFollowLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachToParent true needs a non-null parent for the
        // addView below.
        View root = inflater.inflate(R.layout.activity_follow_live_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFollowLiveRoomBinding bind(@NonNull View rootView) {
        int id;
        // If recyclerView is absent the block exits at once with id = R.id.recyclerView and
        // refreshLayout is never looked up.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout root.
            return new ActivityFollowLiveRoomBinding((LinearLayout) rootView, recyclerView, refreshLayout);
        }
        // getResourceName maps the int ID to its package:id/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
