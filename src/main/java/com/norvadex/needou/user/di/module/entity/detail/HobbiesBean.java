/*
 * Holds a user's interest tags grouped into seven categories, each a list of CommonBean entries,
 * as plain fields that Gson can fill from JSON and write back. Getters and setters pass the lists
 * through as they are, so a category missing from the input stays null rather than empty.
 */
package com.norvadex.needou.user.di.module.entity.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HobbiesBean {

    private List<CommonBean> movie;
    private List<CommonBean> bookAndAnime;
    private List<CommonBean> music;
    private List<CommonBean> sport;
    private List<CommonBean> travelCity;
    private List<CommonBean> food;
    private List<CommonBean> custom;

    public List<CommonBean> getMovie() {
        return movie;
    }

    public void setMovie(List<CommonBean> movie) {
        this.movie = movie;
    }

    public List<CommonBean> getBookAndAnime() {
        return bookAndAnime;
    }

    public void setBookAndAnime(List<CommonBean> bookAndAnime) {
        this.bookAndAnime = bookAndAnime;
    }

    public List<CommonBean> getMusic() {
        return music;
    }

    public void setMusic(List<CommonBean> music) {
        this.music = music;
    }

    public List<CommonBean> getSport() {
        return sport;
    }

    public void setSport(List<CommonBean> sport) {
        this.sport = sport;
    }

    public List<CommonBean> getTravelCity() {
        return travelCity;
    }

    public void setTravelCity(List<CommonBean> travelCity) {
        this.travelCity = travelCity;
    }

    public List<CommonBean> getFood() {
        return food;
    }

    public void setFood(List<CommonBean> food) {
        this.food = food;
    }

    public List<CommonBean> getCustom() {
        return custom;
    }

    public void setCustom(List<CommonBean> custom) {
        this.custom = custom;
    }

    /**
     * One tag entry, used by every category here and by LabelTagBean; it carries the tag text, a
     * selected flag stored as an int, and a type string.
     */
    public static class CommonBean {
        /**
         * Gson reads the tag text from either the "tagName" or the "title" key and writes it back
         * under "tagName"; if a JSON object has both keys, the one that appears last wins.
         */
        @SerializedName(value = "tagName", alternate = "title")
        private String title;
        private int selected;
        private String type;

        public int getSelected() {
            return selected;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
