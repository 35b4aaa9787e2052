package com.norvadex.needou.expose.utils;

import com.norvadex.needou.expose.model.TrendsBean;

/**
 * Holds the trend the user just posted, so that the trend lists can show it at the top before the
 * server lists it.
 */
public class TrendUtils {
    private static final TrendUtils INSTANCE = new TrendUtils();

    private TrendsBean trendsBean;

    public static TrendUtils getInstance() {
        return INSTANCE;
    }

    public TrendsBean getTrendsBean() {
        return trendsBean;
    }

    public void saveTrendsBean(TrendsBean trendsBean) {
        this.trendsBean = trendsBean;
    }
}
