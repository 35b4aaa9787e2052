/*
 * Serves a fixed list of ready-made views to a ViewPager. Each page is added to the container when
 * it is created and removed when it is destroyed, and the view itself is the page key. The list is
 * kept by reference, so its current size is the page count.
 */
package com.norvadex.needou.message.mvp.ui.popup.SuperPopup;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private List<View> mViews;

    public MyPagerAdapter(List<View> list) {
        mViews = list;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    //初始化
    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    //销毁
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
