package com.norvadex.needou.commonres.bean;

import java.util.List;

/** The guard packages a user can buy for another (/user-guard/list-v2). */
public class BuyGuardBean {
    private List<BuyGuardItemBean> list;

    public List<BuyGuardItemBean> getList() {
        return list;
    }

    public void setList(List<BuyGuardItemBean> list) {
        this.list = list;
    }
}
