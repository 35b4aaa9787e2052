/*
 * Pages a fixed list of ready-made views in a ViewPager. instantiateItem attaches the view at that
 * position and returns the view itself as the page key, so isViewFromObject compares by identity
 * and destroyItem detaches it again.
 */
package com.norvadex.needou.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {

    private List<View> mViews;

    public GiftPagerAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // addView throws IllegalStateException if the view already has a parent.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

}
