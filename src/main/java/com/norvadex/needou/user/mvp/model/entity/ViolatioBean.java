package com.norvadex.needou.user.mvp.model.entity;

import java.util.List;

/** The accounts banned for violations, rolled on the Mine page. */
public class ViolatioBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    /** One banned account. */
    public static class Items {
        private String toUserId;

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }
    }
}
