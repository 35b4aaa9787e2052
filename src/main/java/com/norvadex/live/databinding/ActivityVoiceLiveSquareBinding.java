/*
 * Binds activity_voice_live_square: a LinearLayout root with a RecyclerView, an
 * SDKSlidingTabLayout, a TextView and a ViewPager. inflate produces the tree and hands it to bind,
 * which resolves the four children in order and throws a NullPointerException naming the first ID
 * not found.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;

public final class ActivityVoiceLiveSquareBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SDKSlidingTabLayout tabLayout;

    @NonNull
    public final TextView tvFollow;

    /**
     * This is the androidx.viewpager ViewPager; the layout element with R.id.viewPager must be
     * that class or a subclass.
     */
    @NonNull
    public final ViewPager viewPager;

    public ActivityVoiceLiveSquareBinding(@NonNull LinearLayout rootView,
        @NonNull RecyclerView recyclerView, @NonNull SDKSlidingTabLayout tabLayout,
        @NonNull TextView tvFollow, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.tvFollow = tvFollow;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoiceLiveSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoiceLiveSquareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the new root; the addView below attaches it only on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_voice_live_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVoiceLiveSquareBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search; a null result breaks out with that ID still in id.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            SDKSlidingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView tvFollow = rootView.findViewById(id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // All four are present here; the cast requires a LinearLayout root.
            return new ActivityVoiceLiveSquareBinding((LinearLayout) rootView, recyclerView, tabLayout, tvFollow, viewPager);
        }
        // With tvFollow missing, for example, two lookups pass and the message names
        // R.id.tvFollow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
