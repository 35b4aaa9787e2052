/*
 * Shows a popup with two swipeable rule pages, airdrop rules and red-packet rules, linked to a
 * sliding tab bar, plus a close icon. The constructor stores the requested start tab and then
 * calls setupViews, which inflates both pages, attaches them through MyPagerAdapter and selects
 * that tab. The page list and the titles array are built in the same order, so index 0 is the
 * airdrop page and index 1 the red-packet page.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.ui.popup.SuperPopup.MyPagerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * @description Call空投红包标签栏
 */
public class CallAirdropRulePopup extends BasePopupWindow{

    public ImageView closeButton;
    public ViewPager viewPager;
    public SDKSlidingTabLayout tabLayout;
    /**
     * Index of the tab selected on open: 0 for airdrop rules, 1 for red-packet rules.
     */
    public int initialTab;

    public CallAirdropRulePopup(Context context, int initialTab) {
        super(context);
        setContentView(createPopupById(R.layout.popup_red_packet_rule));
        // Must be set before setupViews, because its last step reads this field.
        this.initialTab = initialTab;
        setupViews();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setupViews() {
        closeButton = findViewById(R.id.iv_close);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        closeButton.setOnClickListener(closeView -> onCloseClick(closeView));

        PagerAdapter pagerAdapter;
        String titles[];

        List<View> views = new ArrayList<>();
        // Both pages are inflated from the same layout with no parent and differ only in the rule
        // text written into tv_rule.
        View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.layout_airdrop_redpacket_rule, null, false);
        TextView ruleTitle = layoutView.findViewById(R.id.tv_rule);
        ruleTitle.setText(R.string.airdrop_rule_detail);
        views.add(layoutView);
        layoutView = LayoutInflater.from(getContext()).inflate(R.layout.layout_airdrop_redpacket_rule, null, false);
        ruleTitle = layoutView.findViewById(R.id.tv_rule);
        ruleTitle.setText(R.string.red_packet_rule_detail);
        views.add(layoutView);
        pagerAdapter = new MyPagerAdapter(views);

        titles = new String[]{
                getContext().getResources().getString(R.string.airdrop_rule),
                getContext().getResources().getString(R.string.red_packet_rule)
        };
        viewPager.setAdapter(pagerAdapter);
        // Titles are matched to pages by position, so any added page needs a title at the same
        // index.
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setCurrentTab(initialTab);
    }
}
