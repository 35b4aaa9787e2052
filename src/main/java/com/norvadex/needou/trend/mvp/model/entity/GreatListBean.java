/*
 * Holds a like list as Gson reads it: firstLike and each entry of logs share the Great shape, and
 * gift holds one Gift. Absent keys leave the objects and the list null and the primitives at 0 or
 * false, so callers must check before use.
 */
package com.norvadex.needou.trend.mvp.model.entity;

import java.util.List;

/** Trend bean (Gson): the fields its callers read and write. */
public class GreatListBean {
    private Great firstLike;
    private Gift gift;
    /**
     * Null rather than empty when the key is missing; Gson builds the list from the declared List
     * type.
     */
    private List<Great> logs;

    public Great getFirstLike() {
        return firstLike;
    }

    public void setFirstLike(Great firstLike) {
        this.firstLike = firstLike;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public List<Great> getLogs() {
        return logs;
    }

    public void setLogs(List<Great> logs) {
        this.logs = logs;
    }

    /**
     * Static, so Gson can create it without an enclosing GreatListBean; the same holds for Gift.
     */
    public static class Great {
        private String avatar;
        private String nickname;
        /**
         * An int here, unlike the String sex of CommentBean.
         */
        private int sex;
        private int old;
        private int isRealVerify;
        private int num;
        /**
         * firstGreat and listTop are primitive booleans, so absent keys read as false. Under
         * default naming their JSON keys are the field names, not the isX getter names.
         */
        private boolean firstGreat;
        private boolean listTop;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getOld() {
            return old;
        }

        public void setOld(int old) {
            this.old = old;
        }

        public int getIsRealVerify() {
            return isRealVerify;
        }

        public void setIsRealVerify(int isRealVerify) {
            this.isRealVerify = isRealVerify;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isFirstGreat() {
            return firstGreat;
        }

        public void setFirstGreat(boolean firstGreat) {
            this.firstGreat = firstGreat;
        }

        public boolean isListTop() {
            return listTop;
        }

        public void setListTop(boolean listTop) {
            this.listTop = listTop;
        }
    }

    public static class Gift {
        private String id;
        private String img;
        /**
         * A String, as the server sends it; no arithmetic is done on it here.
         */
        private String price;
        /**
         * Only stored; nothing here loads or checks the URL.
         */
        private String svgaUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSvgaUrl() {
            return svgaUrl;
        }

        public void setSvgaUrl(String svgaUrl) {
            this.svgaUrl = svgaUrl;
        }
    }
}
