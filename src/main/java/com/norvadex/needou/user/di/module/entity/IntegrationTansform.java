package com.norvadex.needou.user.di.module.entity;

import java.util.List;

/** What points can be exchanged for: money and gold options, and the rule text. */
public class IntegrationTansform {
    private String content;
    private List<Type> money;
    private List<Type> gold;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Type> getMoney() {
        return money;
    }

    public void setMoney(List<Type> money) {
        this.money = money;
    }

    public List<Type> getGold() {
        return gold;
    }

    public void setGold(List<Type> gold) {
        this.gold = gold;
    }

    /** One exchange option: the points it costs and the money or gold it gives. */
    public static class Type {
        private int id;
        private int points;
        private String price;
        private int gold;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }
    }
}
