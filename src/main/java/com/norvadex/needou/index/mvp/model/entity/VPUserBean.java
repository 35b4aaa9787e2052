/*
 * Holds one user-list payload: a base list of users, nested banner advert lists, a live-room
 * recommendation list, and Integer arrays for banner and live positions. Only getters are
 * declared, so nothing here fills the fields, and each stays null until it is set by other means.
 */
package com.norvadex.needou.index.mvp.model.entity;

import com.norvadex.needou.expose.model.AdvertBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表数据
 */
public class VPUserBean {

    /**
     * 基础用户列表
     */
    private ArrayList<UserInfoBean> lists;

    /**
     * Banner列表
     */
    private List<List<AdvertBean>> banner_list;

    /**
     * Banner位置
     */
    private Integer[] userlist_banner_postion;

    /**
     * 直播列表
     */
    private ArrayList<UserInfoBean> vpRoomRecommend;

    /**
     * Live位置
     */
    private Integer[] vpRoomRecommend_postion;

    /**
     * Banner列表
     */
    public List<List<AdvertBean>> getBanner_list() {
        return banner_list;
    }

    /**
     * 基础用户列表
     */
    public ArrayList<UserInfoBean> getLists() {
        return lists;
    }

    /**
     * Banner位置
     */
    public Integer[] getUserlist_banner_postion() {
        // Returns the array itself, so changing its elements changes this bean.
        return userlist_banner_postion;
    }

    /**
     * 直播列表
     */
    public ArrayList<UserInfoBean> getVpRoomRecommend() {
        return vpRoomRecommend;
    }

    /**
     * Live位置
     */
    public Integer[] getVpRoomRecommend_postion() {
        return vpRoomRecommend_postion;
    }
}
