/*
 * A list of offers (listAll) with order price strings, a savings string and a list of title lines,
 * all read-only; each Item carries its own id, sort_id, texts, price strings and monthly flag. Of
 * all the fields, only an Item's select and show can be changed, through their setters.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipPlusListBean implements Serializable {
    /**
     * Declared as ArrayList rather than List, so callers get the concrete type back; it is null
     * when unset.
     */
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
        private int sort_id;
        private String title;
        private String tips;
        private String copy;
        private String n_price;
        private String automaticDeduction;
        private int plus_buy_price;
        /** The pay result page's state of the offer: ticked, and the variant of its row shown. */
        private transient boolean select;
        /**
         * Both flags are transient, so Java serialization and Gson leave them out, and an Item
         * copied by serializing it comes back with both set to false.
         */
        private transient boolean show;

        public int getSort_id() {
            return sort_id;
        }

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }

        public String getCopy() {
            return copy;
        }

        public String getN_price() {
            return n_price;
        }

        public String getAutomaticDeduction() {
            return automaticDeduction;
        }

        public int getPlus_buy_price() {
            return plus_buy_price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public String getId() {
            return id;
        }

        public int getIsMonthly() {
            return isMonthly;
        }
    }
}
