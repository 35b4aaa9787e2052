/*
 * Read-only model of a province with its cities, each city holding area names. There are no
 * setters, so instances are filled through the private fields by the JSON reader.
 */
package com.norvadex.needou.commonsdk.model;

import java.util.List;

/**
 * 省份 (assets 里的 province.json / city.json): 名字和它的城市
 */
public class AreaBean {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean {
        private String name;
        /**
         * Lists stay null, not empty, when nothing filled them, so check them before iterating.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
