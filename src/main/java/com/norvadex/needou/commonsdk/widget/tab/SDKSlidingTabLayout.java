/*
 * Builds one tab per title inside a horizontally scrolling row and keeps the highlighted tab,
 * currentTab and a ViewPager in step. setViewPager must come first: it builds the tabs and
 * registers a page listener whose onPageSelected calls select. select recolours the titles and
 * reports changes to the OnIndexChangeListener. Tab taps and the setCurrentTab methods move the
 * pager, while the badge methods find a tab's badge view by position.
 */
package com.norvadex.needou.commonsdk.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.voice.OnIndexChangeListener;

/**
 * A row of text tabs bound to a ViewPager: tapping a tab turns the pager, turning the pager moves
 * the selection. A tab can carry a red dot or a small count badge.
 */
public class SDKSlidingTabLayout extends HorizontalScrollView {

    /**
     * Holds one FrameLayout per tab, whose child 0 is the title TextView and child 1 the badge;
     * select and badgeAt cast by those indexes.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnIndexChangeListener listener;
    /**
     * Starts at 0, so binding a pager that is already on page 0 selects it without an
     * onIndexChanged call.
     */
    private int currentTab;
    /**
     * 0 means each new tab takes an equal weighted share of the width; a positive value gives tabs
     * that fixed pixel width.
     */
    private int tabWidth;
    private int textSelectColor = Color.parseColor("#333333");
    private int textUnselectColor = Color.parseColor("#999999");

    public SDKSlidingTabLayout(Context context) {
        this(context, null);
    }

    public SDKSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        // Detaches the previous pager's listener, so an old pager no longer drives the selection
        // after a rebind.
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            tabsContainer.addView(newTab(i, titles[i]));
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position, false);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        select(viewPager.getCurrentItem(), false);
    }

    private View newTab(int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        tab.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView badge = new TextView(getContext());
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable red = new GradientDrawable();
        red.setColor(Color.parseColor("#FF4B4B"));
        red.setCornerRadius(dp(8));
        badge.setBackground(red);
        badge.setMinWidth(dp(6));
        badge.setMinHeight(dp(6));
        badge.setVisibility(GONE);
        tab.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        tab.setPadding(dp(12), 0, dp(12), 0);
        // Tapping the selected tab only reports onIndexSelected; tapping another tab selects it
        // and turns the pager.
        tab.setOnClickListener(v -> {
            if (position == currentTab) {
                if (listener != null) {
                    listener.onIndexSelected(position);
                }
            } else {
                setCurrentTab(position);
            }
        });
        LinearLayout.LayoutParams params = tabWidth > 0
                ? new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        tab.setLayoutParams(params);
        return tab;
    }

    private int dp(int dp) {
        // Converts dp to pixels, rounding to the nearest whole pixel: at density 2.75, dp(6) is
        // 16.5 + 0.5 = 17 pixels.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void select(int position, boolean notifyPager) {
        // Computed before currentTab is overwritten. It gates onIndexChanged, so the second select
        // that onPageSelected makes after a tap sees no change and does not report twice.
        boolean changed = position != currentTab;
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView text = (TextView) ((FrameLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            text.setTextColor(i == position ? textSelectColor : textUnselectColor);
        }
        // Moves the pager without animation only when asked and only when it shows another page;
        // the select calls from onPageSelected pass false.
        if (notifyPager && viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
        if (changed && listener != null) {
            listener.onIndexChanged(position);
        }
    }

    public void setCurrentTab(int position) {
        // select already jumps the pager to position, so the setCurrentItem that follows finds it
        // on that page.
        select(position, true);
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public void setCurrentTab(int position, boolean smoothScroll) {
        // Leaves the pager to the single setCurrentItem below, so smoothScroll decides whether the
        // page change animates; onPageSelected then re-runs select without a second report.
        select(position, false);
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public void setOnTabSelectListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }

    public void setTabWidth(int tabWidth) {
        // New tabs read this field in newTab, and the loop resizes the tabs already built.
        this.tabWidth = tabWidth;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(
                    new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        // Re-running select on the current tab repaints all titles with the new colour.
        select(currentTab, false);
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        select(currentTab, false);
    }

    private TextView badgeAt(int position) {
        // Returns null for any position outside the built tabs, so the badge methods then do
        // nothing.
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return null;
        }
        return (TextView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    /**
     * Shows or hides the red dot of the tab at position.
     */
    public void showDot(int position, boolean visible) {
        TextView badge = badgeAt(position);
        if (badge != null) {
            // Clearing the text leaves an empty badge at its 6dp minimum size, drawn as a red dot.
            badge.setText("");
            badge.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Another name for showDot, with the same effect.
     */
    public void setDotVisible(int position, boolean visible) {
        showDot(position, visible);
    }

    public void setTabDot(int position, boolean visible) {
        showDot(position, visible);
    }

    /**
     * Puts text (a count) in the badge of the tab at position.
     */
    public void setMsgText(int position, String text) {
        TextView badge = badgeAt(position);
        if (badge != null) {
            // Only sets the text; call showMsgDot to make the badge visible.
            badge.setText(text);
        }
    }

    public void showMsgDot(int position, boolean visible) {
        TextView badge = badgeAt(position);
        if (badge != null) {
            // Unlike showDot, this keeps the badge's text, so a count set by setMsgText shows.
            badge.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void selectTab(int position, boolean smoothScroll) {
        setCurrentTab(position, smoothScroll);
    }
}
