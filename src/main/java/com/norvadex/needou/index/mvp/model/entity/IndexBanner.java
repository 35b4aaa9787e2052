package com.norvadex.needou.index.mvp.model.entity;

import com.norvadex.needou.expose.model.AdvertBean;

import java.util.List;

/**
 * 首页列表里插入的 banner (/user/list-banner): bannerList 的第 i 组插在 bannerPosition[i] (从 1 数) 处
 */
public class IndexBanner {
    private List<List<AdvertBean>> bannerList;
    private List<Integer> bannerPosition;

    public List<List<AdvertBean>> getBannerList() {
        return bannerList;
    }

    public List<Integer> getBannerPosition() {
        return bannerPosition;
    }
}
