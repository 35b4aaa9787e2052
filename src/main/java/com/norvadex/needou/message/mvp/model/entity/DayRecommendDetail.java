/*
 * Holds three public strings: the day's people, successful people and points.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class DayRecommendDetail implements Serializable {
    public String dayPeople;
    public String successDayPeople;
    public String points;
}
