/*
 * Shows a mixed feed of IndexContentBean rows where type 2 is a banner carousel and any other type
 * is a user row; getItemViewType returns the type, and getLayoutId and getHolder map it the same
 * way. A shared autoPlay flag is pushed into each user holder before it binds, and avatar frame
 * animation starts on attach and stops on detach. Banner rows turn their adverts into an image
 * carousel, route clicks by advert type and report each advert's exposure once.
 */
package com.norvadex.needou.index.mvp.ui.adapter;

import app.tracking.events.ErrorReporter;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.index.R;
import com.norvadex.needou.index.mvp.model.entity.IndexContentBean;
import com.norvadex.needou.index.util.IndexPlayVideoObserver;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 首页的listadap
 */
public class IndexUserAdapter extends DefaultAdapter<IndexContentBean> {

    /**
     * 是否自动播放
     */
    public volatile boolean autoPlay = false;

    /**
     * 视频播放观察者
     */
    public IndexPlayVideoObserver playVideoObserver;

    /**
     * The observer is shared by every user holder that getHolder creates.
     */
    public IndexUserAdapter(IndexPlayVideoObserver indexPlayVideoObserver, List<IndexContentBean> infos, boolean auto) {
        super(infos);
        this.playVideoObserver = indexPlayVideoObserver;
        this.autoPlay = auto;
    }

    /**
     * 设置公共自动播放
     * @param autoPlay 是否自动播放
     */
    public void setAutoPlay(boolean autoPlay){
        // The flag is read in onBindViewHolder, so a change reaches only rows bound afterwards;
        // volatile makes a write from another thread visible there.
        this.autoPlay = autoPlay;
    }

    @Override
    public int getItemViewType(int position) {
        IndexContentBean contentBean = getItem(position);
        return contentBean.type;
    }

    @Override
    public int getLayoutId(int i) {
        if (i == 1) {//用户
            return R.layout.item_index_user;
        } else if (i == 2) {
            return R.layout.item_index_banner;
        }
        return R.layout.item_index_user;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseHolder<IndexContentBean> holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof IndexUserHolder) {
            IndexUserHolder userHolder = (IndexUserHolder) holder;
            // Animation restarts only when the frame carries a tag, and the stop in
            // onViewDetachedFromWindow keeps rows that are off screen from animating.
            if(userHolder.avatarFrame.getTag() != null){
                userHolder.avatarFrame.startAnimation();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseHolder<IndexContentBean> holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof IndexUserHolder) {
            IndexUserHolder userHolder = (IndexUserHolder) holder;
            if (userHolder.avatarFrame.isAnimating()) {
                userHolder.avatarFrame.stopAnimation();
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder<IndexContentBean> holder, int position) {
        // The flag is set before the base bind, so it is already in place when the row's data is
        // applied.
        if (holder instanceof IndexUserHolder) {
            ((IndexUserHolder) holder).setPlayAvatarFrame(autoPlay);
        }

        super.onBindViewHolder(holder, position);

        //下一项是banner时回收当前用户项
        if(position > 1 && position < getItemCount() - 1){
            // Reached only for positions from 2 up to the second to last, so position + 1 always
            // exists; with 10 rows, a user row at 4 followed by a banner at 5 is recycled right
            // after binding.
            IndexContentBean contentBean = getItem(position + 1);
            if (contentBean.type == 2 && holder instanceof IndexUserHolder) {
                ((IndexUserHolder) holder).onRecycled();
            }
        }

    }

    @NonNull
    @Override
    public BaseHolder<IndexContentBean> getHolder(@NonNull View view, int i) {
        // Must stay in step with getLayoutId: an unknown type gets a user holder with the user
        // layout.
        if (i == 1) {
            return new IndexUserHolder(playVideoObserver, view);//用户
        } else if (i == 2) {
            return new IndexBannerHolder(view);
        }
        return new IndexUserHolder(playVideoObserver, view);
    }


    public static class IndexBannerHolder extends BaseHolder<IndexContentBean> {

        public Banner
                banner;//banner

        public IndexBannerHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }

        @Override
        public void setData(@NonNull IndexContentBean item, int position) {

            Context context = itemView.getContext();

            //banner
            List<AdvertBean> bannerLists = item.bannerLists;

            // The path and title lists keep the same order as bannerLists, so a carousel index
            // maps back to its advert on click and on page change.
            List<String> photoPaths = new ArrayList();
            List<String> photoTitles = new ArrayList();
            for (int i = 0; i < bannerLists.size(); i++) {
                photoPaths.add(bannerLists.get(i).getImg());
                photoTitles.add(bannerLists.get(i).getTitle());
            }

            banner.update(photoPaths, photoTitles);
            banner.setBannerStyle(1);
            // Pages advance every 5000 milliseconds.
            banner.setDelayTime(5000);

            //设置图片加载器
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object o, ImageView imageView) {
                    Glide.with(context).load((String) o).into(imageView);
                }
            });

            //banner点击
            banner.setOnBannerListener(position1 -> {
                // position1 is the advert index inside the carousel, while position is this row's
                // place in the feed; both are reported.
                AdvertBean item1 = bannerLists.get(position1);
                ErrorReporter.reportClick(context, "indexItemBanner", item1.getId(), position, item1.getTitle(), item1.getUrl());
                //1.外部web，跳转到外部浏览器
                //2.scheme, 跳入到app页面，跳转到承接页面
                //3.弹窗
                switch (item1.getType()) {
                    // Types are compared as strings; a type other than these three does nothing
                    // after the click is reported.
                    case "1"://跳到web
                        RouteNavigator.openWebUrl(context, item1.getUrl(), item1.getTitle());
                        break;
                    case "2"://打开scheme
                        SchemeDispatcher.dispatch(context, item1.getUrl(), "", "indexItemBanner");
                        break;
                    case "3"://打开弹窗
                        // Type 3 only posts the advert URL on the EventBus under the
                        // event_show_popup_window tag, for a subscriber to handle.
                        EventBus.getDefault().post(item1.getUrl(), "event_show_popup_window");
                        break;
                }
            });

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    AdvertBean item1 = bannerLists.get(i);
                    // The exported flag lives on the advert object, so exposure is reported once
                    // per object even when the row is bound again.
                    if (!item1.isExport()) {
                        ErrorReporter.reportExposure(context, "indexItemBanner", item1.getId(), i, item1.getTitle(), item1.getUrl());
                        item1.setExport(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            banner.start();//开始轮播
            banner.startAutoPlay();
        }
    }

}
