/*
 * Ties the activity_voice_live_room layout to typed fields: three Buttons, a LiveChatLayout, a
 * LinearLayout, a RadioGroup, an SVGAImageView, a TextView and a ViewPager2 under a FrameLayout
 * root. inflate builds the tree and calls bind, which looks up the nine children one by one in
 * declaration order. Only when all nine are non-null does it construct the holder; the first gap
 * aborts with a NullPointerException naming the missing ID.
 */
package com.norvadex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norvadex.live.R;
import com.norvadex.uikit.chat.LiveChatLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityVoiceLiveRoomBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @NonNull
    public final Button btnEnd;

    @NonNull
    public final Button btnReport;

    @NonNull
    public final Button btnSetting;

    /**
     * A custom chat view class; the lookup in bind casts to it, so a view of another class under
     * R.id.chatLayout throws ClassCastException.
     */
    @NonNull
    public final LiveChatLayout chatLayout;

    @NonNull
    public final LinearLayout llGuide;

    @NonNull
    public final RadioGroup radio;

    @NonNull
    public final SVGAImageView svgaToutiao;

    @NonNull
    public final TextView tvMemberNum;

    /**
     * This is ViewPager2; the layout element with this ID must be that class or a subclass.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public ActivityVoiceLiveRoomBinding(@NonNull FrameLayout rootView, @NonNull Button btnEnd,
        @NonNull Button btnReport, @NonNull Button btnSetting, @NonNull LiveChatLayout chatLayout,
        @NonNull LinearLayout llGuide, @NonNull RadioGroup radio,
        @NonNull SVGAImageView svgaToutiao, @NonNull TextView tvMemberNum,
        @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnEnd = btnEnd;
        this.btnReport = btnReport;
        this.btnSetting = btnSetting;
        this.chatLayout = chatLayout;
        this.llGuide = llGuide;
        this.radio = radio;
        this.svgaToutiao = svgaToutiao;
        this.tvMemberNum = tvMemberNum;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoiceLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent; the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoiceLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides only layout params; attachToRoot false keeps the return value the
        // inflated root.
        View root = inflater.inflate(R.layout.activity_voice_live_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVoiceLiveRoomBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup records its ID first, so a break leaves id on the missing view; the nine
        // run in field order and stop at the first failure.
        missingId: {
            id = R.id.btnEnd;
            Button btnEnd = rootView.findViewById(id);
            if (btnEnd == null) {
                break missingId;
            }

            id = R.id.btnReport;
            Button btnReport = rootView.findViewById(id);
            if (btnReport == null) {
                break missingId;
            }

            id = R.id.btnSetting;
            Button btnSetting = rootView.findViewById(id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.chatLayout;
            LiveChatLayout chatLayout = rootView.findViewById(id);
            if (chatLayout == null) {
                break missingId;
            }

            // findViewById tests the root before its children, but the root here is cast to
            // FrameLayout, so a match on the root itself would fail this LinearLayout assignment.
            id = R.id.ll_guide;
            LinearLayout llGuide = rootView.findViewById(id);
            if (llGuide == null) {
                break missingId;
            }

            id = R.id.radio;
            RadioGroup radio = rootView.findViewById(id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.svgaToutiao;
            SVGAImageView svgaToutiao = rootView.findViewById(id);
            if (svgaToutiao == null) {
                break missingId;
            }

            id = R.id.tvMemberNum;
            TextView tvMemberNum = rootView.findViewById(id);
            if (tvMemberNum == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // All nine locals are non-null here; the root must also be a FrameLayout or the cast
            // throws.
            return new ActivityVoiceLiveRoomBinding((FrameLayout) rootView, btnEnd, btnReport, btnSetting, chatLayout,
                llGuide, radio, svgaToutiao, tvMemberNum, viewPager);
        }
        // A layout without viewPager, for example, passes eight lookups, then breaks with id =
        // R.id.viewPager, whose resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
