/*
 * Fills a carousel with advert images and titles, and reports clicks and first-time page views to
 * the tracking reporter. setData builds parallel image and title lists from the adverts, installs
 * a loader that draws each image, and wires a click listener that goes through openAdvert, which
 * picks a web page or an in-app scheme by advert type. Exposure is remembered by a flag on each
 * advert object, so it lasts as long as those same objects are bound again.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import app.tracking.events.ErrorReporter;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.jess.arms.base.BaseHolder;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.trend.R;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends BaseHolder<List<AdvertBean>> {

    public Banner bannerView;


    public BannerViewHolder(View itemView) {
        super(itemView);
        bannerView = (Banner) itemView.findViewById(R.id.trendsBanner);
    }

    /**
     * Logs the click, then opens the advert at the tapped carousel position; index is the holder's
     * own list position and is passed on only for reporting. A position at or past the list size
     * returns before anything is logged.
     */
    private void openAdvert(List<AdvertBean> data, int index, int position) {
        if (position >= data.size()) {
            return;
        }
        AdvertBean bean = data.get(position);
        ErrorReporter.reportClick(bannerView.getContext(), "trendBanner", bean.getId(), index, bean.getTitle(), bean.getUrl());

        // Type "1" opens the URL in the in-app web page with the advert title, and type "2" hands
        // the URL to the scheme dispatcher; any other type is logged as a click but opens nothing.
        switch (bean.getType()) {
            case "1":
                RouteNavigator.openWebUrl(bannerView.getContext(), bean.getUrl(), bean.getTitle());
                break;
            case "2":
                SchemeDispatcher.dispatch(bannerView.getContext(), bean.getUrl(), "", "trendBanner");
                break;
        }
    }


    @Override
    public void setData(@NonNull List<AdvertBean> data, int index) {
        if (data == null) {
            return;
        }
        // A new loader replaces the previous one on every bind; it casts each path back to a
        // String, matching the image URLs passed to setImages below.
        bannerView.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path1, ImageView view) {
                view.setAdjustViewBounds(true);
                GlideUtil.load(view, (String) path1);
            }
        });

        List<String> tittles = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        // Titles and image paths are added in the same order, so carousel page i maps back to
        // data.get(i) in both listeners.
        for (AdvertBean advert : data) {
            tittles.add(advert.getTitle());
            paths.add(advert.getImg());
        }
        bannerView.setImages(paths);
        bannerView.setBannerTitles(tittles);
        bannerView.setOnBannerListener(position -> openAdvert(data, index, position));
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                AdvertBean bean = data.get(i);
                // Report the exposure only once per advert
                if (!bean.isExport()) {
                    ErrorReporter.reportExposure(bannerView.getContext(), "trendBanner", bean.getId(), i, bean.getTitle(), bean.getUrl());
                    bean.setExport(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        bannerView.start();
    }
}
