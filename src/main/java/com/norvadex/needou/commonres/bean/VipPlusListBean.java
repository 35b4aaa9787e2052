package com.norvadex.needou.commonres.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipPlusListBean implements Serializable {
    private ArrayList<Item> listAll;
    private String orderNewPrice;
    private String orderPrice;
    private List<String> orderTitle;
    private String savePrice;

    public ArrayList<Item> getListAll() {
        return listAll;
    }

    public String getOrderNewPrice() {
        return orderNewPrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public List<String> getOrderTitle() {
        return orderTitle;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public static class Item implements Serializable {
        private String id;
        private int isMonthly;

        public String getId() {
            return id;
        }

        public int getIsMonthly() {
            return isMonthly;
        }
    }
}
