/*
 * Carries a gift invitation: sender and recipient ids, a text message, and a nested Data block
 * naming the gift by id, image, price and title. All fields are private and reached through
 * getters and setters; the outer accessors keep the snake_case of the field names.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class CustomInviteSendGiftBean {

    private Data data;
    private String from_user_id;
    private String msg;
    private String to_user_id;

    public Data getData() {
        return data;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public String getMsg() {
        return msg;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    /**
     * Static nested, so it can be created on its own and attached via setData; giftId and price
     * are ints and read 0 when never set.
     */
    public static class Data {

        private int giftId;
        private String img;
        private int price;
        private String title;

        public int getGiftId() {
            return giftId;
        }

        public String getImg() {
            return img;
        }

        public int getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
