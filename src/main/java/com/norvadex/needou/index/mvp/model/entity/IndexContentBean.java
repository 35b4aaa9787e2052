/*
 * Each row is built by one of two constructors, which set type to 1 for a user or 2 for a banner.
 * The helper getters return null or false for banner rows instead of throwing.
 */
package com.norvadex.needou.index.mvp.model.entity;

import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.expose.model.AdvertBean;

import java.util.List;

/**
 * 首页推荐列表的一行: type 1 是用户 (userInfoBean), type 2 是 banner (bannerLists)
 */
public class IndexContentBean {
    /**
     * The fields are public, so type can be changed later without matching userInfoBean or
     * bannerLists.
     */
    public int type;
    public UserInfoBean userInfoBean;
    public List<AdvertBean> bannerLists;

    public IndexContentBean(UserInfoBean userInfoBean) {
        this.type = 1;
        this.userInfoBean = userInfoBean;
    }

    public IndexContentBean(List<AdvertBean> bannerLists) {
        this.type = 2;
        this.bannerLists = bannerLists;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public List<VideoImgBean> getUserInfoBeanAlbumList() {
        return userInfoBean == null ? null : userInfoBean.getAlbumList();
    }

    public DressUp getAvatarFrame() {
        return userInfoBean == null ? null : userInfoBean.getAvatarFrame();
    }

    public boolean isShowVipTag() {
        return userInfoBean != null && userInfoBean.isShowVipTag();
    }
}
