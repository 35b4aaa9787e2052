/*
 * Holds the recharge screen response: gold counts, several lists of CommonTopUp offers, add-on
 * purchase offers, an optional banner object, payment-method notes and assorted switches. The
 * @SerializedName annotations show Gson fills it, matching other fields to JSON keys by their
 * exact names. Every getter and setter only reads or writes one field, so anything never set stays
 * null for objects and lists, 0 for numbers and false for booleans. CommonTopUp implements
 * MultiItemEntity for a multi-type adapter; most other nested types are inner classes reached
 * through fields.
 */
package com.norvadex.needou.user.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RechargeData {
    private int golds;// 用户钻石
    /**
     * Null when the response has no note object, so check getNote() before reading either payment
     * text.
     */
    private Note note;// 界面描述
    private String payNone;
    /**
     * Kept as a raw long; this class neither converts nor validates it, and 0 is what a missing
     * value leaves.
     */
    private long expireTime;// 周星卡时间
    /**
     * Held as an int; defaults to 0 when absent.
     */
    private int goldCurrency;// 金币名称
    private List<AddBuyTopUp> addBuyTopUp;//活动
    /**
     * An int switch rather than a boolean, so callers compare it to a number; an absent value
     * reads as 0.
     */
    private int cashCouponSwitch;// cashCoupon 开关
    /**
     * firstTopUp, commonTopUp, firstTopUpByWx, commonTopUpByWx and newAllTopUp all share the
     * CommonTopUp element type, so one adapter can show any of them; each is null, not empty, when
     * missing.
     */
    private List<CommonTopUp> firstTopUp;// 首包列表
    private List<CommonTopUp> commonTopUp;// 常规充值列表
    /**
     * Declared as ArrayList rather than List, so any setter argument must be an ArrayList.
     */
    private ArrayList<String> chatExaltedBanner;// 聊天页面王者图片
    /**
     * An int separate from golds; both default to 0 when absent.
     */
    private int freeGolds;// 赠送免费金额
    private List<CommonTopUp> firstTopUpByWx;//微信首包列表
    private List<CommonTopUp> commonTopUpByWx;//微信常规充值列表
    /**
     * A single object, not a list; null when the response carries no such banner.
     */
    private SkipGoldVipBanner skipGoldVipBanner;// 跳过黄金充值界面上面的小条
    private int chatFreelyVipType;// 随聊会员图标类型
    /**
     * False unless set, so a missing value reads the same as an explicit false.
     */
    private boolean wxPayNotGiveGoldUser;// 微信支付的首包是否已赠送过金币
    private List<CommonTopUp> newAllTopUp;//营销页面

    public List<AddBuyTopUp> getAddBuyTopUp() {
        return addBuyTopUp;
    }

    public int getCashCouponSwitch() {
        return cashCouponSwitch;
    }

    public ArrayList<String> getChatExaltedBanner() {
        return chatExaltedBanner;
    }

    public int getChatFreelyVipType() {
        return chatFreelyVipType;
    }

    public List<CommonTopUp> getCommonTopUp() {
        return commonTopUp;
    }

    public List<CommonTopUp> getCommonTopUpByWx() {
        return commonTopUpByWx;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public List<CommonTopUp> getFirstTopUp() {
        return firstTopUp;
    }

    public List<CommonTopUp> getFirstTopUpByWx() {
        return firstTopUpByWx;
    }

    public int getFreeGolds() {
        return freeGolds;
    }

    public int getGoldCurrency() {
        return goldCurrency;
    }

    public int getGolds() {
        return golds;
    }

    public List<CommonTopUp> getNewAllTopUp() {
        return newAllTopUp;
    }

    public Note getNote() {
        return note;
    }

    public String getPayNone() {
        return payNone;
    }

    public SkipGoldVipBanner getSkipGoldVipBanner() {
        return skipGoldVipBanner;
    }

    public boolean isWxPayNotGiveGoldUser() {
        return wxPayNotGiveGoldUser;
    }

    public void setAddBuyTopUp(List<AddBuyTopUp> addBuyTopUp) {
        this.addBuyTopUp = addBuyTopUp;
    }

    public void setCashCouponSwitch(int cashCouponSwitch) {
        this.cashCouponSwitch = cashCouponSwitch;
    }

    public void setChatExaltedBanner(ArrayList<String> chatExaltedBanner) {
        this.chatExaltedBanner = chatExaltedBanner;
    }

    public void setChatFreelyVipType(int chatFreelyVipType) {
        this.chatFreelyVipType = chatFreelyVipType;
    }

    public void setCommonTopUp(List<CommonTopUp> commonTopUp) {
        this.commonTopUp = commonTopUp;
    }

    public void setCommonTopUpByWx(List<CommonTopUp> commonTopUpByWx) {
        this.commonTopUpByWx = commonTopUpByWx;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFirstTopUp(List<CommonTopUp> firstTopUp) {
        this.firstTopUp = firstTopUp;
    }

    public void setFirstTopUpByWx(List<CommonTopUp> firstTopUpByWx) {
        this.firstTopUpByWx = firstTopUpByWx;
    }

    public void setFreeGolds(int freeGolds) {
        this.freeGolds = freeGolds;
    }

    public void setGoldCurrency(int goldCurrency) {
        this.goldCurrency = goldCurrency;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setNewAllTopUp(List<CommonTopUp> newAllTopUp) {
        this.newAllTopUp = newAllTopUp;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    public void setPayNone(String payNone) {
        this.payNone = payNone;
    }

    public void setSkipGoldVipBanner(SkipGoldVipBanner skipGoldVipBanner) {
        this.skipGoldVipBanner = skipGoldVipBanner;
    }

    public void setWxPayNotGiveGoldUser(boolean wxPayNotGiveGoldUser) {
        this.wxPayNotGiveGoldUser = wxPayNotGiveGoldUser;
    }

    /**
     * Prints golds, note, payNone, expireTime, goldCurrency, chatFreelyVipType,
     * wxPayNotGiveGoldUser and the five CommonTopUp lists; addBuyTopUp, cashCouponSwitch,
     * chatExaltedBanner, freeGolds and skipGoldVipBanner are left out. Each list element prints
     * through CommonTopUp.toString, while note prints in Object.toString's class-and-hash form
     * because Note does not override it.
     */
    @Override
    public String toString() {
        return "RechargeData{" +
                "golds=" + golds +
                ", note=" + note +
                ", payNone='" + payNone + '\'' +
                ", expireTime=" + expireTime +
                ", goldCurrency=" + goldCurrency +
                ", chatFreelyVipType=" + chatFreelyVipType +
                ", firstTopUp=" + firstTopUp +
                ", commonTopUp=" + commonTopUp +
                ", firstTopUpByWx=" + firstTopUpByWx +
                ", commonTopUpByWx=" + commonTopUpByWx +
                ", wxPayNotGiveGoldUser=" + wxPayNotGiveGoldUser +
                ",newAllTopUp" + newAllTopUp +
                '}';
    }

    /**
     * Non-static inner class, so plain Java code must create it as outer.new CashCouponInfo() with
     * a RechargeData instance; it is reached through CommonTopUp.getCashCouponInfo().
     */
    public class CashCouponInfo {
        /**
         * The money amounts are strings, so they must be parsed before any comparison, e.g.
         * checking a price against at_least_money; nothing here validates the format.
         */
        private String at_least_money;
        private String less_money;
        private String title;
        private String price;
        /**
         * The one numeric field in this class; defaults to 0 when absent.
         */
        private int couponPayID;

        public int getCouponPayID() {
            return couponPayID;
        }

        public void setCouponPayID(int couponPayID) {
            this.couponPayID = couponPayID;
        }

        public String getAt_least_money() {
            return at_least_money;
        }

        public String getLess_money() {
            return less_money;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public void setAt_least_money(String at_least_money) {
            this.at_least_money = at_least_money;
        }

        public void setLess_money(String less_money) {
            this.less_money = less_money;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Inner class for one add-on purchase entry held in addBuyTopUp; like the other inner classes,
     * it needs an enclosing RechargeData to be created with new.
     */
    public class AddBuyTopUp {
        private int id; //              Int -- ID
        private String title; //        String -- 标题
        private int type; //              Int -- 类型
        private int sort_id;//           Int -- 活动产品ID
        private String copy; //         String -- 文案
        private String label;  //       String -- 标签
        private String tips;    //      String -- 箭头文字
        /**
         * Prices here are ints, unlike the string prices of CommonTopUp, so n_price and o_price
         * compare directly without parsing.
         */
        private int n_price;  //        Int -- 新价格
        private int o_price; //         Int -- 老价格
        private int duration; //         Int -- 增值时长(天)
        private String device;   //     String -- 设备类型
        private int status;  //          Int -- 状态
        /**
         * isMonthly, automaticDeduction and isNew are int flags, not booleans; each defaults to 0
         * when absent.
         */
        private int isMonthly; //       Int -- 是否是月卡
        private int giveGolds;  //       Int -- 赠送金币数
        private int addBuyPrice; //        Int -- 增购价格
        private String addBuyTitle; //        String -- 增购标题
        private int automaticDeduction; // Int -- 是否自动抵扣
        /**
         * sort and sort_id are separate fields; nothing in this class orders entries by either.
         */
        private int sort; //              Int -- 排序
        private int isNew; //            Int --是否是新人限时充值
        

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getSort_id() {
            return sort_id;
        }

        public String getCopy() {
            return copy;
        }

        public String getLabel() {
            return label;
        }

        public String getTips() {
            return tips;
        }

        public int getN_price() {
            return n_price;
        }

        public int getO_price() {
            return o_price;
        }

        public int getDuration() {
            return duration;
        }

        public String getDevice() {
            return device;
        }

        public int getStatus() {
            return status;
        }

        public int getIsMonthly() {
            return isMonthly;
        }

        public int getGiveGolds() {
            return giveGolds;
        }

        public int getAddBuyPrice() {
            return addBuyPrice;
        }

        public String getAddBuyTitle() {
            return addBuyTitle;
        }

        public int getAutomaticDeduction() {
            return automaticDeduction;
        }

        public int getSort() {
            return sort;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setSort_id(int sort_id) {
            this.sort_id = sort_id;
        }

        public void setCopy(String copy) {
            this.copy = copy;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setN_price(int n_price) {
            this.n_price = n_price;
        }

        public void setO_price(int o_price) {
            this.o_price = o_price;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIsMonthly(int isMonthly) {
            this.isMonthly = isMonthly;
        }

        public void setGiveGolds(int giveGolds) {
            this.giveGolds = giveGolds;
        }

        public void setAddBuyPrice(int addBuyPrice) {
            this.addBuyPrice = addBuyPrice;
        }

        public void setAddBuyTitle(String addBuyTitle) {
            this.addBuyTitle = addBuyTitle;
        }

        public void setAutomaticDeduction(int automaticDeduction) {
            this.automaticDeduction = automaticDeduction;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }
    }

    /**
     * Inner class with two independent texts, one per payment method; either may be null, and it
     * has no toString of its own.
     */
    public class Note {
        private String weiXin;
        private String zhiFuBao;

        public String getWeiXin() {
            return weiXin;
        }

        public String getZhiFuBao() {
            return zhiFuBao;
        }

        public void setWeiXin(String weiXin) {
            this.weiXin = weiXin;
        }

        public void setZhiFuBao(String zhiFuBao) {
            this.zhiFuBao = zhiFuBao;
        }
    }

    /**
     * Static nested class, so it needs no RechargeData instance, and Gson can build it through its
     * implicit no-argument constructor, which runs the field initializers. It implements
     * MultiItemEntity from BaseRecyclerViewAdapterHelper so a multi-type adapter can pick a layout
     * per item.
     */
    public static class CommonTopUp implements MultiItemEntity {
        /**
         * View-type codes compared with getItemType(): RECHARGE 1, BANNER 2, GOLD 3, COUNT_DOWN 4.
         */
        public static int RECHARGE = 1;
        public static int BANNER = 2;
        public static int GOLD = 3;
        public static int COUNT_DOWN = 4;
        /**
         * Public field with no accessor; the annotation makes Gson fill it from the JSON key
         * give_vip_id instead of giveVipId.
         */
        public @SerializedName("give_vip_id") int giveVipId;
        private int id;
        /**
         * golds is a String while give_golds is an int, so adding them needs golds parsed first,
         * e.g. "100" becomes 100 before adding give_golds 20 to get 120.
         */
        private String golds;
        private String img;
        private String price;
        private String o_price;
        private int give_golds;
        private ArrayList<String> banner;
        private String content;
        private String content_2;
        /**
         * Selection flag changed through setSelect(); starts false.
         */
        private boolean isSelect;
        /**
         * Read through getIsMonthCard() and written through setIsMonthCard(), not an is-prefixed
         * getter.
         */
        private boolean isMonthCard;
        private int best;
        private boolean isFirstRecharge;
        private boolean autoRenew;
        /**
         * Reached as isAlipay() and setAlipay(); false unless set.
         */
        private boolean isAlipay;
        /**
         * Maps the JSON key badge_style; without the annotation, Gson would by default look for
         * badgeStyle.
         */
        @SerializedName("badge_style")
        private int badgeStyle;
        private String action;
        /**
         * A boxed Long, so it is null when absent; unboxing it into a long without a null check
         * throws NullPointerException.
         */
        private Long timestamp;
        private CashCouponInfo cashCouponInfo;
        /**
         * Starts at RECHARGE, and since Gson runs the constructor, this stays 1 unless the JSON
         * has an itemType key or setItemType() changes it.
         */
        private int itemType = RECHARGE;
        /**
         * Separate from itemType; getItemType() never reads this field.
         */
        private int type;

        public String getAction() {
            return action;
        }

        public int getBadgeStyle() {
            return badgeStyle;
        }

        public ArrayList<String> getBanner() {
            return banner;
        }

        public int getBest() {
            return best;
        }

        public CashCouponInfo getCashCouponInfo() {
            return cashCouponInfo;
        }

        public String getContent() {
            return content;
        }

        public String getContent_2() {
            return content_2;
        }

        public int getGive_golds() {
            return give_golds;
        }

        public String getGolds() {
            return golds;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public boolean getIsMonthCard() {
            return isMonthCard;
        }

        public String getO_price() {
            return o_price;
        }

        public String getPrice() {
            return price;
        }

        public boolean isAlipay() {
            return isAlipay;
        }

        public boolean isAutoRenew() {
            return autoRenew;
        }

        public boolean isFirstRecharge() {
            return isFirstRecharge;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setAlipay(boolean alipay) {
            isAlipay = alipay;
        }

        public void setAutoRenew(boolean autoRenew) {
            this.autoRenew = autoRenew;
        }

        public void setBadgeStyle(int badgeStyle) {
            this.badgeStyle = badgeStyle;
        }

        public void setBanner(ArrayList<String> banner) {
            this.banner = banner;
        }

        public void setBest(int best) {
            this.best = best;
        }

        public void setCashCouponInfo(CashCouponInfo cashCouponInfo) {
            this.cashCouponInfo = cashCouponInfo;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent_2(String content_2) {
            this.content_2 = content_2;
        }

        public void setFirstRecharge(boolean firstRecharge) {
            isFirstRecharge = firstRecharge;
        }

        public void setGive_golds(int give_golds) {
            this.give_golds = give_golds;
        }

        public void setGolds(String golds) {
            this.golds = golds;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsMonthCard(boolean monthCard) {
            isMonthCard = monthCard;
        }

        public void setO_price(String o_price) {
            this.o_price = o_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public Long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Returns itemType for the adapter's layout choice, e.g. 1 for a freshly built item, or 2
         * after setItemType(BANNER).
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Prints id, golds, img, price, give_golds, content, isSelect, isMonthCard, best and
         * isFirstRecharge; other fields such as banner, o_price, action, timestamp and
         * cashCouponInfo are not printed. RechargeData.toString() shows list elements through
         * this.
         */
        @Override
        public String toString() {
            return "CommonTopUp{" +
                    "id=" + id +
                    ", golds=" + golds +
                    ", img='" + img + '\'' +
                    ", price=" + price +
                    ", give_golds=" + give_golds +
                    ", content='" + content + '\'' +
                    ", isSelect=" + isSelect +
                    ", isMonthCard=" + isMonthCard +
                    ", best=" + best +
                    ", isFirstRecharge=" + isFirstRecharge +
                    '}';
        }
    }

    /**
     * Inner class for the single banner object held in skipGoldVipBanner; all prices and texts are
     * strings, so numeric use needs parsing.
     */
    public class SkipGoldVipBanner {
        private String o_price;
        private String price;
        private String title;
        private String content;
        private String content_2;
        private String priceDetail;
        private String priceDays;
        private String action;
        /**
         * Maps the JSON key badge_style, as CommonTopUp's field does.
         */
        @SerializedName("badge_style")
        private int badgeStyle;
        private int type;

        public String getAction() {
            return action;
        }

        public int getBadgeStyle() {
            return badgeStyle;
        }

        public String getContent() {
            return content;
        }

        public String getContent_2() {
            return content_2;
        }

        public String getO_price() {
            return o_price;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceDays() {
            return priceDays;
        }

        public String getPriceDetail() {
            return priceDetail;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setBadgeStyle(int badgeStyle) {
            this.badgeStyle = badgeStyle;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent_2(String content_2) {
            this.content_2 = content_2;
        }

        public void setO_price(String o_price) {
            this.o_price = o_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceDays(String priceDays) {
            this.priceDays = priceDays;
        }

        public void setPriceDetail(String priceDetail) {
            this.priceDetail = priceDetail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * Inner class whose fields are public and also have getters and setters, so both routes reach
     * the same two values.
     */
    public class BannerItem {
        public String title;
        public String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
